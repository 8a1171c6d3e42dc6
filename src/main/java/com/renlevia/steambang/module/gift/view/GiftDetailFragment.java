/*
 * Android screen for one giveaway. It shows the poster, the time left until the draw, a game card
 * or a "+1" card, a join or claim button, and a paged comment list, all inside one
 * NestedScrollView. initData attaches the presenter, reads the stored cart and wishlist id sets,
 * and calls loadData, which requests the detail and the current comment page. Results arrive
 * through showGiftDetail, showComments and showError. The action button sends collectGift or
 * claimGift with a Handler, whose message code picks the reaction. The shared field actionType,
 * set while rendering the detail, decides which request a click sends.
 */
package com.renlevia.steambang.module.gift.view;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.activity.SimpleBackActivity;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.gift.model.GiftDetailBean;
import com.renlevia.steambang.module.gift.model.GiftJoinBean;
import com.renlevia.steambang.module.gift.presenter.GiftContract;
import com.renlevia.steambang.module.gift.presenter.GiftDetailPresenter;
import com.renlevia.steambang.module.news.model.CommentItemBean;
import com.renlevia.steambang.module.news.model.CommentListBean;
import com.renlevia.steambang.module.news.presenter.CommentItemCallback;
import com.renlevia.steambang.module.news.presenter.adapter.CommentListAdapter;
import com.renlevia.steambang.module.news.view.CommentListFragment;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.utils.NetUtils;
import com.renlevia.steambang.widget.CircleImageView;
import com.renlevia.steambang.widget.EmptyLayout;
import com.renlevia.steambang.widget.TriangleLabelView;
import com.renlevia.steambang.widget.footer.FooterHelper;
import com.renlevia.steambang.widget.footer.FooterView;
import com.renlevia.steambang.widget.footer.WrapperAdapter;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Scrolling belongs to the outer NestedScrollView, so its scroll listener, not the RecyclerView,
 * triggers page loads. The base list fields (adapter, dataList, currentPage, totalPage,
 * loadingMore) come from BaseListFragment.
 */
public class GiftDetailFragment extends BaseListFragment<CommentItemBean> implements View.OnClickListener, GiftContract.View2 {
    /**
     * Bundle key that handleArguments reads the giveaway id from.
     */
    public static String giftIdKey = "EXTRA_GIFT_ID";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_empty)
    EmptyLayout empty;
    @BindView(R.id.iv_listbase_game_img)
    ImageView iv_listbase_img;
    @BindView(R.id.rl_listbase_game_info)
    RelativeLayout rl_listbase_game_info;
    @BindView(R.id.tlv_listbase_game_type)
    TriangleLabelView tlv_listbase_type;
    @BindView(R.id.tv_listbase_game_title)
    TextView tv_listbase_title;
    @BindView(R.id.tv_listbase_game_price)
    TextView tv_listbase_price;
    @BindView(R.id.tv_listbase_game_discount)
    TextView tv_listbase_discount;
    @BindView(R.id.tv_listbase_game_chinese_historylow)
    TextView tv_listbase_ischinese_historylow;
    @BindView(R.id.tv_listbase_game_time)
    TextView tv_listbase_time;
    @BindView(R.id.tv_listbase_game_rating)
    TextView tv_listbase_rating;
    @BindView(R.id.tv_listbase_game_steam_state)
    TextView tv_listbase_state;
    @BindView(R.id.tv_listbase_game_bundle_num)
    TextView tv_listbase_bundle_num;
    @BindView(R.id.pb_loading)
    AVLoadingIndicatorView pb_loading;
    @BindView(R.id.nsv_gift_detail)
    NestedScrollView nsv_gift_detail;
    @BindView(R.id.tv_gift_user_name)
    TextView tv_gift_user_name;
    @BindView(R.id.tv_gift_user_steam_name)
    TextView tv_gift_user_steam_name;
    @BindView(R.id.tv_gift_time)
    TextView tv_gift_time;
    @BindView(R.id.civ_gift_user_avatar)
    CircleImageView civ_gift_user_avatar;
    @BindView(R.id.tv_joined_count)
    TextView tv_joined_count;
    @BindView(R.id.tv_gift_summary)
    TextView tv_gift_summary;
    @BindView(R.id.tv_gift_cost)
    TextView tv_gift_cost;
    @BindView(R.id.tv_detail_comment_num)
    TextView tv_detail_comment_num;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_bottom_send_comment)
    TextView tv_bottom_send_comment;
    @BindView(R.id.iv_pen)
    ImageView iv_pen;
    @BindView(R.id.line_bottom_comment)
    View line_bottom_comment;
    /**
     * Both sets start empty and are replaced in initData by the stored sets. They are matched
     * against String.valueOf(appid) to tag the game card as in cart or in wishlist.
     */
    private Set<String> cartAppIds = new HashSet<>();
    private Set<String> wishlistAppIds = new HashSet<>();
    /**
     * Holds only the most recently received comment page, not the whole list. The scroll listener
     * reads its size to guess whether more pages exist.
     */
    List<CommentItemBean> comments = new ArrayList<>();
    /**
     * Id of the giveaway. It is sent with every detail, comment, join and claim request.
     */
    int giftId;
    /**
     * These three values go into actionType and decide what a tap on the cost button sends:
     * nothing, a join request or a key claim.
     */
    final int actionNone = 0;
    final int actionJoin = 1;
    final int actionGetKey = 2;
    /**
     * Join count from the last detail load. After a successful join the handler shows joinCount +
     * 1 without reloading.
     */
    int joinCount = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_detail;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        // Returns the single presenter held in giftPresenter, which is created by its field
        // initializer.
        return new BasePresenter[]{giftPresenter};
    }

    @Override
    protected void initData() {
        // The view must be attached before loadData below, because loadData immediately calls the
        // presenter.
        giftPresenter.attachView(this);
        // The new empty sets are the fallback when nothing is stored under these keys.
        cartAppIds = BaseApplication.get("KEY_USER_STEAM_CART", new HashSet<String>());
        wishlistAppIds = BaseApplication.get("KEY_USER_STEAM_WISHLIST", new HashSet<String>());
        // Restyles the shared bottom comment bar for this screen: title-colored background, white
        // pen icon and text, no divider line.
        ll_bottom.setBackgroundColor(getResources().getColor(R.color.title_bg));
        iv_pen.setImageResource(R.mipmap.icon_pen_white);
        tv_bottom_send_comment.setTextColor(getResources().getColor(R.color.editor_white));
        line_bottom_comment.setVisibility(View.GONE);
        // With nested scrolling off, the list does not scroll on its own inside the
        // NestedScrollView; the outer view scrolls everything.
        recyclerView.setNestedScrollingEnabled(false);
        loadData();
    }

    @Override
    public void initView() {
        // Calls measure with 0 specs, which MeasureSpec reads as UNSPECIFIED, before the refresh
        // layout is configured.
        swipeRefreshLayout.measure(0, 0);
        setupSwipeRefresh(swipeRefreshLayout);
        // Keeps an existing adapter and wrapper when the view is rebuilt, so loaded comments
        // survive. The wrapper adds the footer row that FooterHelper drives.
        if (adapter == null) {
            adapter = createAdapter();
        }
        if (wrapperAdapter == null) {
            wrapperAdapter = new WrapperAdapter<CommentItemBean>(adapter);
        } else {
            wrapperAdapter.setInnerAdapter(adapter);
        }
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // This final manager replaces the one set just above. The scroll listener captures it to
        // read child counts and positions.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the RecyclerView size itself to its content inside the scroll view.
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        //加载更多
        nsv_gift_detail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only at the exact bottom: scrollY must equal content height minus viewport
                // height. For example, content 3000 and viewport 1800 trigger at scrollY 1200
                // only.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    //获取最后一个可见的ItemPosition
                    int visibleItemCount = linearLayoutManager.getChildCount();
                    int totalItemCount = linearLayoutManager.getItemCount();
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    Logger.logDebug("onLoadNextPage", "lastVisibleItemPosition=" + lastVisibleItemPosition
                            + " visibleItemCount=" + visibleItemCount + " totalItemCount=" + totalItemCount);
                    // Needs at least one laid-out child and the last visible position at or past
                    // the final index. For example, total 15 with last visible 14 passes, and last
                    // visible 13 does not.
                    if (visibleItemCount > 0 && lastVisibleItemPosition >= totalItemCount - 1) {
                        FooterView.FooterState footerState = FooterHelper.getFooterState(recyclerView);
                        // A footer already in Loading state means a page request is in flight, so
                        // a second one is not sent.
                        if (footerState == FooterView.FooterState.Loading) {
                            return;
                        }
                        // A page shorter than 15 means the end was reached, since comments holds
                        // only the last page. currentPage < totalPage also stops at the last page.
                        if (comments.size() >= 15 && currentPage < totalPage) {
                            loadingMore = true;
                            FooterHelper.showFooterState(getActivity(), recyclerView, 15, FooterView.FooterState.Loading, null);
                            //判断有无网络
                            if (NetUtils.isNetworkConnected(activity)) {
                                // currentPage is advanced before loadData because loadData sends
                                // currentPage to the presenter.
                                currentPage++;
                                loadData();
                            } else {
                                if (isAdded()) {
                                    AppUtils.showToast(activity, activity.getResources().getString(R.string.no_network));
                                    // When offline the page number is still advanced, and the
                                    // footer switches to the error state through showLoadError(1).
                                    currentPage++;
                                    showLoadError(1);
                                }
                            }
                        } else {
                            // Either the last page was short or currentPage reached totalPage, so
                            // the footer shows the end state.
                            FooterHelper.showFooterState(getActivity(), recyclerView, 15, FooterView.FooterState.TheEnd, null);
                        }
                    }
                }
            }
        });
    }

    public GiftDetailFragment() {

    }

    /**
     * 处理Arguments
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is absent, so a missing argument yields giftId 0.
        giftId = bundle.getInt(giftIdKey);
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void showGiftDetail(GiftDetailBean itemBean) {
        // The callback may arrive after the fragment is detached; the guard skips all view work
        // then.
        if (isAdded()) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            // Stored for later use by onClick (game navigation) and by the handler
            // (giftDetail.getId() for the key dialog).
            giftDetail = itemBean;
            ImageLoader.loadImage(requestManager, giftDetail.getUser().getImage_url(), civ_gift_user_avatar, 4);
            tv_gift_user_name.setText(giftDetail.getUser().getUsername());
            if (TextUtils.isEmpty(giftDetail.getUser().getSteam_user_name())) {
                tv_gift_user_steam_name.setVisibility(View.GONE);
            } else {
                tv_gift_user_steam_name.setVisibility(View.VISIBLE);
                tv_gift_user_steam_name.setText(giftDetail.getUser().getSteam_user_name());
            }
            // Shows the deadline formatted by formatRemainingUntilDraw.
            tv_gift_time.setText(CommonUtils.formatRemainingUntilDraw(giftDetail.getDeadline()));
            // Status 1 is handled as a finished draw: the winner gets the claim action, others see
            // the winner's name or a no-winner text. Any other status offers joining unless
            // is_join() is already true.
            if (giftDetail.getStatus() == 1) {
                if (giftDetail.is_winner()) {
                    actionType = actionGetKey;
                    tv_gift_cost.setClickable(true);
                    tv_gift_cost.setText(activity.getString(R.string.gift_get_steamkey));
                } else {
                    actionType = actionNone;
                    tv_gift_cost.setClickable(false);
                    if (giftDetail.getWinner() != null) {
                        tv_gift_cost.setText(String.format(getString(R.string.gift_winner), giftDetail.getWinner().getUsername()));
                    } else {
                        tv_gift_cost.setText(activity.getString(R.string.gift_no_winner));
                    }
                }
            } else {
                if (giftDetail.is_join()) {
                    actionType = actionNone;
                    tv_gift_cost.setClickable(false);
                    tv_gift_cost.setText(getString(R.string.gift_joined));
                } else {
                    actionType = actionJoin;
                    tv_gift_cost.setClickable(true);
                    tv_gift_cost.setText(getString(R.string.gift_unjoin));
                }
            }
            ((SimpleBackActivity) getActivity()).titleView.setVisibility(View.VISIBLE);
            // Kept in a field so a later successful join can display joinCount + 1.
            joinCount = giftDetail.getJoin_user_count();
            tv_joined_count.setText(String.format(getString(R.string.gift_partake), joinCount));
            if (!TextUtils.isEmpty(giftDetail.getSummary())) {
                tv_gift_summary.setText(giftDetail.getSummary());
            } else {
                tv_gift_summary.setText(getString(R.string.gift_no_introduction));
            }
            // Type 0 fills the game card from getSteamgame(). Every other type takes the else
            // branch, which never reads getSteamgame().
            if (giftDetail.getGiftgame_type() == 0) {
                ImageLoader.loadImage(requestManager, giftDetail.getSteamgame().getThumbnail(), iv_listbase_img, 8);
                // The Chinese name is used only when the stored preference (default true) allows
                // it and a Chinese name exists. The same text also becomes the activity title.
                if (BaseApplication.get("KEY_DISPLAY_CHINESE_NAME", true) && !TextUtils.isEmpty(giftDetail.getSteamgame().getChinese_appname())) {
                    tv_listbase_title.setText(giftDetail.getSteamgame().getChinese_appname());
                    ((SimpleBackActivity) getActivity()).titleView.setText(giftDetail.getSteamgame().getChinese_appname());
                } else {
                    tv_listbase_title.setText(giftDetail.getSteamgame().getAppname());
                    ((SimpleBackActivity) getActivity()).titleView.setText(giftDetail.getSteamgame().getAppname());
                }
                if (giftDetail.getSteamgame().is_dlc()) {
                    tlv_listbase_type.setVisibility(View.VISIBLE);
                    tlv_listbase_type.setTriangleBackgroundColorResource(R.color.game_item_dlc_bg);
                    tlv_listbase_type.setPrimaryText("DLC");
                } else {
                    tlv_listbase_type.setVisibility(View.GONE);
                }
                // The cart is checked first, so a game in both sets is shown as in cart.
                if (cartAppIds.contains(String.valueOf(giftDetail.getSteamgame().getAppid()))) {//购物车
                    tv_listbase_state.setVisibility(View.VISIBLE);
                    tv_listbase_state.setBackgroundResource(R.color.game_item_in_cart_bg);
                    Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_game_in_cart);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_listbase_state.setCompoundDrawables(drawable, null, null, null);
                    tv_listbase_state.setText(activity.getString(R.string.game_state_in_cart));
                } else if (wishlistAppIds.contains(String.valueOf(giftDetail.getSteamgame().getAppid()))) {//愿望单
                    tv_listbase_state.setVisibility(View.VISIBLE);
                    tv_listbase_state.setBackgroundResource(R.color.game_item_in_wishlist_bg);
                    Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_game_in_wishlist);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_listbase_state.setCompoundDrawables(drawable, null, null, null);
                    tv_listbase_state.setText(activity.getString(R.string.game_state_in_wishlist));
                } else {
                    tv_listbase_state.setVisibility(View.GONE);
                }
                rl_listbase_game_info.setVisibility(View.VISIBLE);
                // A discount of 0 hides the label; otherwise 25 shows as "-25%".
                if (giftDetail.getSteamgame().getDiscount() == 0) {
                    tv_listbase_discount.setVisibility(View.GONE);
                } else {
                    tv_listbase_discount.setVisibility(View.VISIBLE);
                    tv_listbase_discount.setText("-" + giftDetail.getSteamgame().getDiscount() + "%");
                }
                // setPriceText also receives the discount view, together with the on-sale and
                // coming-soon flags and the price as a string.
                AppUtils.setPriceText(tv_listbase_price, tv_listbase_discount, giftDetail.getSteamgame().is_onsale(), giftDetail.getSteamgame().isComing_soon(), String.valueOf(giftDetail.getSteamgame().getCurrent_price()));
                // Four cases: Chinese plus history low, Chinese only, history low only, or the
                // label hidden.
                if (giftDetail.getSteamgame().is_chinese()) {
                    tv_listbase_ischinese_historylow.setVisibility(View.VISIBLE);
                    if (giftDetail.getSteamgame().is_highest_discount()) {
                        tv_listbase_ischinese_historylow.setText(getString(R.string.chinese_history_lowest));
                    } else {
                        tv_listbase_ischinese_historylow.setText(getString(R.string.chinese));
                    }
                } else {
                    if (giftDetail.getSteamgame().is_highest_discount()) {
                        tv_listbase_ischinese_historylow.setVisibility(View.VISIBLE);
                        tv_listbase_ischinese_historylow.setText(getString(R.string.history_lowest));
                    } else {
                        tv_listbase_ischinese_historylow.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(giftDetail.getSteamgame().getRelease_datetime())) {
                    tv_listbase_time.setVisibility(View.VISIBLE);
                    Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_game_date);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_listbase_time.setCompoundDrawables(drawable, null, null, null);
                    tv_listbase_time.setText(CommonUtils.formatDate2(giftDetail.getSteamgame().getRelease_datetime()));
                } else {
                    tv_listbase_time.setVisibility(View.GONE);
                }
                tv_listbase_rating.setVisibility(View.VISIBLE);
                tv_listbase_rating.setText(giftDetail.getSteamgame().getTotally_rating() + "%");
                // Bands: 1–59 red, 60–79 yellow, 80–100 green. A rating of 0, or above 100, hides
                // the label, for example 75 gives yellow and 0 gives hidden.
                if (giftDetail.getSteamgame().getTotally_rating() > 0 && giftDetail.getSteamgame().getTotally_rating() < 60) {
                    tv_listbase_rating.setBackgroundResource(R.color.rating_red);
                } else if (giftDetail.getSteamgame().getTotally_rating() >= 60 && giftDetail.getSteamgame().getTotally_rating() < 80) {
                    tv_listbase_rating.setBackgroundResource(R.color.rating_yellow);
                } else if (giftDetail.getSteamgame().getTotally_rating() >= 80 && giftDetail.getSteamgame().getTotally_rating() <= 100) {
                    tv_listbase_rating.setBackgroundResource(R.color.rating_green);
                } else {
                    tv_listbase_rating.setVisibility(View.GONE);
                }
            } else {//+1礼包
                ((SimpleBackActivity) getActivity()).titleView.setText(getString(R.string.gift_plus_one));
                // The "+1" card has no game, so its price shows the "unknown" text through
                // setPriceText with on-sale true and coming-soon false.
                ImageLoader.loadImage(requestManager, "", iv_listbase_img, 11);
                tv_listbase_title.setText(getString(R.string.gift_plus_one));
                tlv_listbase_type.setVisibility(View.GONE);
                tv_listbase_state.setVisibility(View.GONE);
                rl_listbase_game_info.setVisibility(View.VISIBLE);
                tv_listbase_discount.setVisibility(View.GONE);
                AppUtils.setPriceText(tv_listbase_price, tv_listbase_discount, true, false, getString(R.string.unknown));
                tv_listbase_ischinese_historylow.setVisibility(View.GONE);
                tv_listbase_time.setVisibility(View.GONE);
            }
            // A count of 0 leaves the comment-number text as it was.
            if (itemBean.getComment_count() > 0) {
                tv_detail_comment_num.setText(String.valueOf(itemBean.getComment_count()));
            }
        }
    }

    @Override
    public void showComments(CommentListBean commentListBean) {
        // An empty result page leaves both comments and the adapter data unchanged, so
        // onPageLoaded is not called for it.
        swipeRefreshLayout.setRefreshing(false);
        if (commentListBean.getResults().size() > 0) {
            comments = commentListBean.getResults();
            // onPageLoaded merges the page into dataList and receives the next-page link from the
            // response.
            onPageLoaded(comments, dataList, commentListBean.getNext());
        }
    }

    @Override
    public void showError() {
        // The refresh spinner is stopped only while attached. The footer error is shown only when
        // the failure came from a load-more started by the scroll listener.
        if (isAdded()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (loadingMore) {
            loadingMore = false;
            if (isAdded()) {
                showLoadError(1);
            }
        }
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // Comment type 1 and the gift id are the same values this fragment passes to
        // CommentListFragment and the comment dialog.
        CommentListAdapter newsListAdapter = new CommentListAdapter(giftId, 1, dataList, activity, requestManager, false, this, 0);
        newsListAdapter.setClickListener(this);
        return newsListAdapter;
    }

    @Override
    protected void loadData() {
        // Each call requests both the detail and the comment page for currentPage, including
        // load-more calls, so paging also refreshes the header.
        swipeRefreshLayout.setRefreshing(true);
        giftPresenter.loadGiftDetail(giftId);
        // Parent id -1 matches the EXTRA_PARENT_ID_KEY value used when opening the full comment
        // list.
        giftPresenter.loadComments(currentPage, giftId, -1);
    }

    @Override
    @OnClick({R.id.ll_bottom, R.id.tv_gift_cost, R.id.view_gift_detail_game, R.id.rl_tabbar_comment_container})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_gift_detail_game:
                // Only type-0 gifts have a Steam game to open; a tap before the detail arrives
                // (giftDetail null) does nothing.
                if (giftDetail != null && giftDetail.getGiftgame_type() == 0) {
                    Navigator.startGameDetail(activity, giftDetail.getSteamgame().getAppid(), 0);
                }
                break;
            case R.id.rl_tabbar_comment_container:
                // Opens the full comment list with the same object id, type 1, display-all-child 0
                // and parent -1.
                Bundle bundle = new Bundle();
                bundle.putInt(CommentListFragment.EXTRA_OBJECT_ID_KEY, giftId);
                bundle.putInt(CommentListFragment.EXTRA_COMMENT_TYPE_KEY, 1);
                bundle.putInt(CommentListFragment.EXTRA_DISPLAY_ALL_CHILD_KEY, 0);
                bundle.putInt(CommentListFragment.EXTRA_PARENT_ID_KEY, -1);
                Navigator.startSimpleBackPage(getActivity(), FragmentType.COMMENT_LIST, bundle);
                break;
            case R.id.ll_bottom:
                // Users who are not logged in are sent to login instead of seeing the dialog.
                if (BaseApplication.getInstance().isLogin()) {
                    // The first dismiss listener opens the full comment list page before running
                    // handleCommentDialogDismiss. The second listener only runs
                    // handleCommentDialogDismiss.
                    DialogUtils.showCommentDialog(getActivity(), null, giftId, 1, -1, -1, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            Bundle bundle = new Bundle();
                            bundle.putInt(CommentListFragment.EXTRA_OBJECT_ID_KEY, giftId);
                            bundle.putInt(CommentListFragment.EXTRA_COMMENT_TYPE_KEY, 1);
                            bundle.putInt(CommentListFragment.EXTRA_DISPLAY_ALL_CHILD_KEY, 0);
                            bundle.putInt(CommentListFragment.EXTRA_PARENT_ID_KEY, -1);
                            Navigator.startSimpleBackPage(getActivity(), FragmentType.COMMENT_LIST, bundle);
                            AppInfoUtils.handleCommentDialogDismiss(activity);
                        }
                    }, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            AppInfoUtils.handleCommentDialogDismiss(activity);
                        }
                    }, new CommentItemCallback() {
                        @Override
                        public void onCommentItemClicked(CommentItemBean commentItem) {

                        }
                    });
                } else {
                    Navigator.openLoginForResult(getActivity());
                }
                break;
            case R.id.tv_gift_cost:
                // The progress dialog is shown on every tap; the handler dismisses it when any
                // message arrives.
                DialogUtils.showProgressDialog(activity, "", "");
                if (actionType == actionJoin) {
                    //加入抽奖
                    ApiRequests.collectGift(giftId, handler, 1);
                } else if (actionType == actionGetKey) {
                    //领取KEY
                    ApiRequests.claimGift(giftId, handler, 2);
                }
                break;
        }
    }

    GiftDetailBean giftDetail;
    private GiftDetailPresenter giftPresenter = new GiftDetailPresenter();

    /**
     * Created with the no-argument constructor, so it runs on the thread that builds the fragment.
     * It receives replies from ApiRequests and from the gift code dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every reply, success or error, first closes the progress dialog and the refresh
            // spinner.
            DialogUtils.dismissCurrentDialog();
            swipeRefreshLayout.setRefreshing(false);
            switch (msg.what) {
                // Codes 0 and 404 both show the generic request-error toast.
                case 0:
                case 404:
                    if (isAdded()) {
                        AppUtils.showToast(activity, getString(R.string.request_error));
                    }
                    break;
                // 401 sends the user to login.
                case 401:
                    if (isAdded()) {
                        Navigator.openLoginForResult(getActivity());
                    }
                    break;
                case 1:
                    // msg.obj holds the reply JSON text, parsed into BaseBean; getInfo() carries
                    // the payload.
                    BaseBean joinBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (joinBaseBean.isStatus()) {
                        GiftJoinBean giftJoinBean = JSON.parseObject(joinBaseBean.getInfo().toString(), GiftJoinBean.class);
                        BaseApplication.getInstance().setUser(giftJoinBean.getInfo());//更新用户状态
                        // After a successful join the button becomes inert, and the count shows
                        // one more without a reload.
                        actionType = actionNone;
                        if (isAdded()) {
                            tv_gift_cost.setClickable(false);
                            tv_gift_cost.setText(getString(R.string.gift_joined));
                            tv_joined_count.setText(String.format(getString(R.string.gift_partake), joinCount + 1));
                        }
                    }
                    // The server message is shown whether the join succeeded or not.
                    if (isAdded()) {
                        AppUtils.showToast(activity, joinBaseBean.getMessage());
                    }
                    break;
                case 2:
                    BaseBean getKeyBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (getKeyBean.isStatus()) {
                        // The key is read from the "game_key" field of the info object. giftDetail
                        // is set here, because the claim action is only possible after
                        // showGiftDetail ran.
                        String key = ((JSONObject) getKeyBean.getInfo()).getString("game_key");
                        // The dialog gets this handler and code 3, so its reply comes back to case
                        // 3 below.
                        DialogUtils.showGiftCodeDialog(activity, key, giftDetail.getId(), handler, 3);//领码成功，弹出领码弹窗
                    } else {
                        if (isAdded()) {
                            AppUtils.showToast(activity, getKeyBean.getMessage());
                        }
                    }
                    break;
                // Reply forwarded by the gift code dialog; only its message is shown as a toast.
                case 3:
                    if (isAdded()) {
                        BaseBean reportBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                        AppUtils.showToast(activity, reportBaseBean.getMessage());
                    }
                    break;
            }
        }
    };
    /**
     * Stays actionNone until showGiftDetail picks an action, and the join success case resets it
     * to actionNone.
     */
    int actionType = actionNone;
}
