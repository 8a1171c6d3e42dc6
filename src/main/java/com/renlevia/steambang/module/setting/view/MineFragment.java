/*
 * Shows the signed-in user's profile, sign streak, coins and Steam binding, plus a non-scrolling
 * list of recently played Steam games, and switches to a logged-out panel when no user is cached.
 * Server replies come back to one Handler keyed by msg.what: 2 user info, 3 Steam library, 4 sign
 * reply, 5 bind reply, 0 and 404 errors, 401 unauthorized. Successful replies store the user in
 * BaseApplication and then repaint through updateUserViews. Recent games go through the presenter:
 * loadRecentGames answers in showRecentGames, which asks for a page of game details that arrives
 * in showGameList. The bindResultPending flag, set in onActivityResult and cleared in onPause or
 * on the bind reply, holds back onResume and loadData while a login or bind result is being
 * handled.
 */
package com.renlevia.steambang.module.setting.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.api.ApiUrls;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.game.model.GameListBean;
import com.renlevia.steambang.module.game.model.GameListItemBean;
import com.renlevia.steambang.module.game.presenter.adapter.GameListAdapter;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.setting.model.SignBean;
import com.renlevia.steambang.module.setting.model.SteamGameCartBean;
import com.renlevia.steambang.module.setting.model.SteamGameRecentBean;
import com.renlevia.steambang.module.setting.model.UserBean_v2;
import com.renlevia.steambang.module.setting.presenter.SteamGameRecentContract;
import com.renlevia.steambang.module.setting.presenter.SteamGameRecentPresenterImpl;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.NetUtils;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.widget.CircleImageView;
import com.renlevia.steambang.widget.tabhost.TabHostListener;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;

public class MineFragment extends BaseListFragment<GameListItemBean> implements
		View.OnClickListener,  SteamGameRecentContract.SteamGameRecentView, TabHostListener {
	@BindView(R.id.ll_steam_game_recent)
	LinearLayout ll_steam_game_recent;
	@BindView(R.id.ci_user_avatar)
	CircleImageView ci_user_avatar;
	@BindView(R.id.rl_unlogin)
	RelativeLayout rl_unlogin;
	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout srl_logined;
	@BindView(R.id.recycler_view)
	RecyclerView recycler_view;
	@BindView(R.id.ll_user_binded)
	LinearLayout ll_user_binded;
	@BindView(R.id.tv_play_hours_recent_2week)
	TextView tv_play_hours_recent_2week;
	@BindView(R.id.tv_user_name)
	TextView tv_user_name;
	@BindView(R.id.tv_binded_user_continue_days)
	TextView tv_binded_user_continue_days;
	@BindView(R.id.tv_binded_user_sign)
	TextView tv_binded_user_sign;
	@BindView(R.id.tv_binded_user_coin)
	TextView tv_binded_user_coin;
	@BindView(R.id.rl_user_unbind)
	RelativeLayout rl_user_unbind;
	@BindView(R.id.tv_user_steam_name)
	TextView tv_user_steam_name;
	/**
	 * Last recent-games reply, kept so showGameList can copy its play times onto the detail rows;
	 * null until the first reply.
	 */
	SteamGameRecentBean steamGameRecent;
	// 从登录或绑定页面返回时为 true，此时 onResume 不再重复刷新
	boolean bindResultPending = false;
	/**
	 * Loads recent games and their detail pages; attached to this view in initData and handed to
	 * the base class by getPresenters.
	 */
	private SteamGameRecentPresenterImpl steamPresenter = new SteamGameRecentPresenterImpl();

	/**
	 * Receives replies from ApiRequests calls made with this handler; msg.what is the code passed
	 * with the request, and msg.obj is the reply body, or for 0 and 404 the request type as an
	 * Integer.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Every message closes the current progress dialog first, whatever its code.
			DialogUtils.dismissCurrentDialog();
			switch (msg.what) {
				case 2:
					Logger.logDebug("getUserInfoBaseBean", ""
							+ msg.obj.toString());

					BaseBean getUserInfoBaseBean = JSON.parseObject(msg.obj
							.toString(), BaseBean.class);
					// The reply is parsed before this check; once the fragment is detached nothing
					// more is done with it.
					if(!isAdded()) break;
					if (getUserInfoBaseBean.isStatus()) {
						UserBean_v2 userBean = JSON.parseObject(
								getUserInfoBaseBean.getInfo().toString(),
								UserBean_v2.class);
						// The parsed user replaces the cached one, so updateUserViews and
						// isBindSteam below read the fresh data.
						BaseApplication.getInstance().setUser(userBean);
						updateUserViews();
						// A bound user goes on to refresh the recent games; an unbound one has
						// nothing more to load, so the spinner stops here.
						if(BaseApplication.getInstance().isBindSteam()) {
							refresh();
						} else {
							srl_logined.setRefreshing(false);
							DialogUtils.dismissCurrentDialog();
						}
					} else {
						DialogUtils.dismissCurrentDialog();
						AppUtils.showToast(activity, getUserInfoBaseBean.getMessage());
					}
					break;
				case 401:
					DialogUtils.dismissCurrentDialog();
					onUnauthorized();
					break;
				case 0:
				case 404:
					DialogUtils.dismissCurrentDialog();
					// msg.obj must hold the request type as an Integer, or this cast fails;
					// showError picks its reaction from it.
					showError((int) msg.obj);
					break;
				case 3:
					Logger.logDebug("gameCartJO", "" + msg.obj.toString());
					// The game list sits under the reply's "response" field, which is turned back
					// into a string and parsed as its own object.
					SteamGameCartBean steamGameCartBean = JSON.parseObject(String.valueOf(JSON
									.parseObject(msg.obj.toString()).get("response")),
							SteamGameCartBean.class);
					// App ids are stored as strings; with no games, an empty set still replaces
					// the stored one.
					Set<String> set = new HashSet<String>();
					if(steamGameCartBean != null && steamGameCartBean.getGames() != null && steamGameCartBean.getGames().size() > 0) {
						for(int i = 0; i < steamGameCartBean.getGames().size(); i++) {
							set.add(String.valueOf(steamGameCartBean.getGames().get(i).getAppid()));
						}
					}
					BaseApplication.set("KEY_USER_STEAM_CART", set);
					updateUserViews();
					break;
				case 4:
					Logger.logDebug("sign", "" + msg.obj.toString());
					BaseBean signBaseBean = JSON.parseObject(msg.obj
							.toString(), BaseBean.class);
					if(!isAdded()) break;
					// Only a successful reply updates the user, whose new state comes nested in
					// the sign info; the server message is toasted in both cases.
					if (signBaseBean.isStatus()) {
						SignBean signBean = JSON.parseObject(
								signBaseBean.getInfo().toString(), SignBean.class);
						BaseApplication.getInstance().setUser(
								signBean.getInfo());
						updateUserViews();
					}
					AppUtils.showToast(activity, signBaseBean.getMessage());
					break;
				// Steam bind reply: the bound user, stored like case 2. Once the user is bound, the
				// recent games, the wishlist and the library (what 3) are loaded.
				case 5:
					BaseBean bindBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
					if(!isAdded()) break;
					if (bindBaseBean.isStatus()) {
						BaseApplication.getInstance().setUser(JSON.parseObject(bindBaseBean.getInfo().toString(), UserBean_v2.class));
					} else {
						AppUtils.showToast(activity, bindBaseBean.getMessage());
					}
					// Lets refresh load the recent games again.
					bindResultPending = false;
					updateUserViews();
					if(BaseApplication.getInstance().isBindSteam()) {
						MobclickAgent.onEvent(activity, Constants.EVENT_BIND_STEAM_SUCCESS);
						refresh();
						// A bound user whose Steam name is still empty gets the long waiting
						// notice.
						if(TextUtils.isEmpty(BaseApplication.getInstance().getCurrentUser().getSteam_user_name())) {
							Toast.makeText(activity, getString(R.string.bind_steam_success_but_need_wait), Toast.LENGTH_LONG).show();
						}
						BaseApplication.parseWishList(BaseApplication.getInstance().getCurrentUser().getThirdparty().getSteam());
						// The Steam id from the new binding drives both the wishlist parse and the
						// library load, whose reply comes back as what 3.
						ApiRequests.loadSteamProfile(BaseApplication.getInstance().getCurrentUser().getThirdparty().getSteam(), handler, 3);
					}
					break;
				default:
					break;
			}
		}

	};

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mine;
	}

	@Override
	protected BaseListAdapter<GameListItemBean> createAdapter() {
		// Item clicks reach onItemClick below, with this fragment as listener.
		GameListAdapter gameListAdapter = new GameListAdapter(dataList, activity, requestManager, 4);
		gameListAdapter.setOnItemClickListener(this);
		return gameListAdapter;
	}
	@Override
	protected void loadData() {
		// While a login or bind result is pending nothing loads and the spinner only stops; case 5
		// runs refresh once it clears the flag.
		if (BaseApplication.getInstance().isLogin()&& !bindResultPending) {
			// Assumes the logged-in user has a thirdparty object.
			steamPresenter.loadRecentGames(BaseApplication.getInstance().getCurrentUser().getThirdparty().getSteam());
		} else {
			swipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	protected BasePresenter[] getPresenters() {
		return new BasePresenter[]{steamPresenter};
	}
	@Override
	protected void initData() {
		// Attaching here lets the presenter answer through the view methods below.
		steamPresenter.attachView(this);
	}

	@Override
	public void onReady() {
		CustomLinearLayoutManager linearLayoutManager =  new CustomLinearLayoutManager(getActivity());
		// The list itself never scrolls vertically.
		linearLayoutManager.setScrollEnabled(false);
		recycler_view.setLayoutManager(linearLayoutManager);
		srl_logined.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh re-fetches the user info, reply as what 2, only when online and
				// logged in; every other path stops the spinner at once, and offline also toasts.
				if(NetUtils.isNetworkConnected(activity)) {
					if(BaseApplication.getInstance().isLogin()) {
						srl_logined.setRefreshing(true);
						ApiRequests.logout(handler, 2);
					} else {
						srl_logined.setRefreshing(false);
					}
				} else {
					srl_logined.setRefreshing(false);
					AppUtils.showToast(activity, activity.getResources().getString(R.string.no_network));
				}
			}
		});
	}
	/**
	 * Needs getCurrentUser to be non-null whenever isLogin is true. When logged out, only the two
	 * top-level containers are switched, and the other views keep their old text.
	 */
	private void updateUserViews() {
		if(BaseApplication.getInstance().isLogin()) {
			srl_logined.setVisibility(View.VISIBLE);
			rl_unlogin.setVisibility(View.GONE);
			ImageLoader.loadImage(requestManager,BaseApplication.getInstance().getCurrentUser().getImage_url(), ci_user_avatar, 4);
			tv_user_name.setText(BaseApplication.getInstance().getCurrentUser().getUsername());
			tv_binded_user_continue_days.setText(String.format(getString(R.string.sign_continuous_days), BaseApplication.getInstance().getCurrentUser().getCheckin_continuous_count()));
			tv_binded_user_sign.setText(BaseApplication.getInstance().getCurrentUser().isCheckin_for_day() ? getString(R.string.sign_signed) : getString(R.string.sign_unsign));
			tv_binded_user_coin.setText(String.valueOf(BaseApplication.getInstance().getCurrentUser().getCoin()));
			// Binding decides which of the two Steam panels shows; the Steam name line is
			// rewritten in both cases.
			if(BaseApplication.getInstance().isBindSteam()) {
				ll_user_binded.setVisibility(View.VISIBLE);
				rl_user_unbind.setVisibility(View.GONE);
				tv_user_steam_name.setText("Steam: " + BaseApplication.getInstance().getCurrentUser().getSteam_user_name());
			} else {
				ll_user_binded.setVisibility(View.GONE);
				rl_user_unbind.setVisibility(View.VISIBLE);
				tv_user_steam_name.setText("Steam: " + getString(R.string.mine_unbind));
			}
		} else {
			srl_logined.setVisibility(View.GONE);
			rl_unlogin.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Repaints from the cached user first, so the page is right before the user-info reply
		// arrives.
		updateUserViews();

		// 刷新我的页面的状态并更新签到状态
		if (BaseApplication.getInstance().isLogin()) {
			// onActivityResult runs before onResume, so a flag set there is already seen here and
			// the refresh is skipped.
			if (NetUtils.isNetworkConnected(activity) && !bindResultPending) {
				srl_logined.setRefreshing(true);
				ApiRequests.logout(handler, 2);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clears the pending flag on leaving, so the next resume refreshes as usual.
		bindResultPending = false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than a login clears the flag; a bind result sets it again below.
		if (requestCode == Constants.REQUEST_CODE_LOGIN && resultCode == Constants.RESULT_CODE_LOGIN) {
			bindResultPending = true;
		} else {
			bindResultPending = false;
		}
		Logger.logDebug("onActivityResult", "mineFragment onActivityResult  requestCode="
				+ requestCode + " resultCode=" + resultCode);
		if(requestCode == Constants.REQUEST_CODE_BIND_STEAM && resultCode == Constants.RESULT_CODE_BIND_STEAM) {
			// The progress dialog stays until the handler receives the bind reply.
			DialogUtils.showProgressDialog(getActivity(), "", "");
			bindResultPending = true;
			// data must be non-null for a bind result; both extras are passed on as they are.
			String paramOpenId = data.getStringExtra(Constants.EXTRA_OPEN_ID);
			String paramToken = data.getStringExtra(Constants.EXTRA_TOKEN);
			Logger.logDebug("onActivityResult", "paramOpenId=" + paramOpenId + " paramToken=" + (TextUtils.isEmpty(paramToken) ? "" : "***"));
			// Binds the Steam id to the user, as the account page does; the reply arrives as what 5.
			ApiRequests.bindAccount(BaseApplication.getInstance().getCurrentUser().getMobile(), "", paramOpenId, paramToken, 4, handler, 5, true);
		}
	}
	@Override
	@OnClick({R.id.btn_login, R.id.rl_unbind_user_collection, R.id.btn_register,R.id.rl_binded_user_collection, R.id.rl_binded_user_coin,
			R.id.rl_binded_user_wishlist,R.id.rl_binded_user_gamecart, R.id.btn_setting_bind_steam,
			R.id.rl_binded_user_group, R.id.rl_binded_user_friends, R.id.tv_binded_user_sign, R.id.rl_user_avatar, R.id.rl_binded_user_gift})
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.btn_login:
				Navigator.openLoginForResult(getActivity());
				break;
			case R.id.btn_register:
				Navigator.openRegister(getActivity());
				break;
			case R.id.rl_binded_user_gift:
				Navigator.startSimpleBackPage(getActivity(),FragmentType.MY_GIFT_LIST,null);
				break;
			case R.id.rl_binded_user_collection:
			case R.id.rl_unbind_user_collection:
				MobclickAgent.onEvent(getActivity(), Constants.EVENT_MY_COLLECTION);
				Navigator.startSimpleBackPage(getActivity(),FragmentType.MY_COLLECTION_LIST,null);
				break;
			case R.id.btn_setting_bind_steam:
				MobclickAgent.onEvent(activity, Constants.EVENT_BIND_STEAM);
				Navigator.openThirdLoginWebViewFromFragment(getActivity(), this);
				break;
			case R.id.tv_binded_user_sign:
				// The dialog is closed by the handler once the reply arrives as what 4.
				DialogUtils.showProgressDialog(activity, "", "");
				ApiRequests.loadCollectedGifts(handler, 4);
				break;
			case R.id.rl_binded_user_coin:
				// The coin page URL takes the current user's id in its format slot.
				Navigator.openWebViewWithOrigin(activity, getString(R.string.setting_my_coin), String.format(ApiUrls.USER_COIN_URL, BaseApplication.getInstance().getCurrentUser().getId()),
						false);
				break;
			case R.id.rl_binded_user_wishlist:
				MobclickAgent.onEvent(getActivity(), Constants.EVENT_WISH_LIST);
				Navigator.startSimpleBackPage(getActivity(),FragmentType.GAME_WISH_LIST,null);
				break;
			case R.id.rl_binded_user_gamecart:
				MobclickAgent.onEvent(getActivity(), Constants.EVENT_GAME_CART);
				Bundle steamGameBundle = new Bundle();
				// Needs a thirdparty object on the user; its Steam id goes to
				// SteamGameCartFragment under steamIdKey.
				steamGameBundle.putString(SteamGameCartFragment.steamIdKey, BaseApplication.getInstance().getCurrentUser().getThirdparty().getSteam());
				Navigator.startSimpleBackPage(getActivity(),FragmentType.STEAM_GAME_CART,steamGameBundle);
				break;
			case R.id.rl_user_avatar:
				// Only a user with a non-empty Steam id and a non-private profile opens the Steam
				// card; each other case gets its own toast.
				if(BaseApplication.getInstance().getCurrentUser().getThirdparty() != null && !TextUtils.isEmpty(BaseApplication.getInstance().getCurrentUser().getThirdparty().getSteam())) {
					if(BaseApplication.getInstance().getCurrentUser().getPrivacy()) {
						AppUtils.showToast(activity, activity.getString(R.string.request_profile_private_info));
					} else {
						Navigator.openMySteamCard(activity);
					}
				} else {
					AppUtils.showToast(activity, activity.getString(R.string.bind_steam_tip));
				}
				break;
			case R.id.rl_binded_user_group:
				MobclickAgent.onEvent(getActivity(), Constants.EVENT_STEAM_GROUP);
				// The Steam id fills the group string resource to make the page URL; group and
				// friends both assume a non-null thirdparty.
				Navigator.openWebView(getActivity(), getString(R.string.setting_my_group), getString(R.string.steam_group, BaseApplication.getInstance().getCurrentUser().getThirdparty().getSteam()));
				break;
			case R.id.rl_binded_user_friends:
				MobclickAgent.onEvent(getActivity(), Constants.EVENT_STEAM_FRIENDS);
				Navigator.openWebView(getActivity(), getString(R.string.setting_my_friend),  getString(R.string.steam_friends, BaseApplication.getInstance().getCurrentUser().getThirdparty().getSteam()));
				break;
		}
	}

	@Override
	public void onTabReselected() {

	}
	@Override
	public void onItemClick(View view, int position) {
		// position indexes dataList, the list the adapter was built on.
		Navigator.startGameDetail(getActivity(),dataList.get(position).getAppid(),0);
	}

	@Override
	public void showRecentGames(SteamGameRecentBean steamGameRecentBean) {
		// Presenter replies arriving after detach are dropped.
		if(!isAdded()) return;
		steamGameRecent = steamGameRecentBean;
		if(steamGameRecentBean.getGames() != null && steamGameRecentBean.getGames().size() > 0) {
			// Details for the current page arrive later in showGameList.
			steamPresenter.loadGamesForPage(steamGameRecentBean, currentPage);
			// Play times are minutes; the totals are shown in hours with one decimal, as the rows
			// show them, e.g. playtimes 30 and 60 show as "1.5".
			float hour_recent2week = 0, hour_forever = 0;
			for (int i = 0; i < steamGameRecentBean.getGames().size(); i++) {
				hour_recent2week += steamGameRecentBean.getGames().get(i).getPlaytime_2weeks();
			}
			for (int i = 0; i < steamGameRecentBean.getGames().size(); i++) {
				hour_forever += steamGameRecentBean.getGames().get(i)
						.getPlaytime_forever();
			}
			// Both totals divide minutes by 60 and round to one decimal, e.g. a forever total of
			// 125 minutes shows as 2.1.
			tv_play_hours_recent_2week.setText(String.format(getString(R.string.my_recent_game_time),
							new DecimalFormat("0.0").format(hour_recent2week / 60), new DecimalFormat("0.0").format(hour_forever / 60)));
		} else {
			// With no recent games the spinner stops and the section keeps its current visibility.
			srl_logined.setRefreshing(false);
		}
	}

	@Override
	public void showGameList(GameListBean gameListBean) {
		if(!isAdded()) return;
		// The section shows whenever a recent-games reply is held; play times are copied onto
		// every result whose appid matches a recent game.
		if(steamGameRecent != null && steamGameRecent.getGames() != null) {
			ll_steam_game_recent.setVisibility(View.VISIBLE);
			for(int i = 0; i < steamGameRecent.getGames().size(); i++) {
				for(int j = 0; j < gameListBean.getResults().size(); j++) {
					if(steamGameRecent.getGames().get(i).getAppid() == gameListBean.getResults().get(j).getAppid()) {
						gameListBean.getResults().get(j).setPlaytime_forever(steamGameRecent.getGames().get(i).getPlaytime_forever());
						gameListBean.getResults().get(j).setPlaytime_2weeks(steamGameRecent.getGames().get(i).getPlaytime_2weeks());
					}
				}
			}
		}
		// The next-page value is passed on for the base list's paging.
		onPageLoaded(gameListBean.getResults(), dataList, gameListBean.getNext());
	}

	@Override
	public void showError(int requestType) {
		if(!isAdded()) return;
		// Once attached, every error stops the spinner and dialog; types other than 2, 4, 5 and 6
		// do nothing more.
		srl_logined.setRefreshing(false);
		DialogUtils.dismissCurrentDialog();
		// Types 2 and 4 toast a request error; 2, 5 and 6 hide the recent-games section.
		switch (requestType) {
			case 2:
				ll_steam_game_recent.setVisibility(View.GONE);
				AppUtils.showToast(activity, getString(R.string.request_error));
				break;
			case 4:
				AppUtils.showToast(activity, getString(R.string.request_error));
				break;
			case 5:
				ll_steam_game_recent.setVisibility(View.GONE);
				break;
			case 6:
				ll_steam_game_recent.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public void onUnauthorized() {
		if(!isAdded()) return;
		// An unauthorized reply hides the recent games, stops the spinner and opens the login page
		// from this fragment.
		ll_steam_game_recent.setVisibility(View.GONE);
		srl_logined.setRefreshing(false);
		DialogUtils.dismissCurrentDialog();
		Navigator.openLoginFromFragment(getActivity(),this);
	}
	/**
	 * Layout manager whose vertical scrolling can be switched off; onReady turns it off for the
	 * recent-games list.
	 */
	public class CustomLinearLayoutManager extends LinearLayoutManager {
		private boolean scrollEnabled = true;
		public CustomLinearLayoutManager(Context context) {
			super(context);
		}
		public void setScrollEnabled(boolean flag) {
			this.scrollEnabled = flag;
		}
		@Override
		public boolean canScrollVertically() {
			// Both the flag and the base manager must allow scrolling, so a disabled flag always
			// wins.
			return this.scrollEnabled && super.canScrollVertically();
		}
	}
}
