/*
 * Shows a game's achievements as a list split into unlocked and locked sections with pinned
 * headers, and opens a detail page when an achievement row is tapped. loadAchieveData asks the
 * presenter for the game's full achievement list. When the current user has a linked account id,
 * it also asks for that player's own stats. The two replies arrive through showAchievements and
 * showMyAchievements in either order. Each reply stores its data in a field, and whichever reply
 * finds both the list and the stats rebuilds dataList, so the final list does not depend on
 * arrival order.
 */
package com.renlevia.steambang.module.game.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.fragment.BaseFragment;
import com.renlevia.steambang.module.game.model.GameAchieveListItemBean;
import com.renlevia.steambang.module.game.model.MyGameAchieveBean;
import com.renlevia.steambang.module.game.presenter.GameAchieveContract;
import com.renlevia.steambang.module.game.presenter.GameAchievePresenterImpl;
import com.renlevia.steambang.module.game.presenter.adapter.MultiTypeAdapter;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.widget.EmptyLayout;
import com.renlevia.steambang.widget.footer.FooterHelper;
import com.renlevia.steambang.widget.footer.FooterView;

import java.util.ArrayList;
import java.util.List;

public class GameAchieveListFragment extends BaseFragment implements
    GameAchieveContract.GameAchieveView {

  /**
   * Argument key under which the caller passes the game id that handleArguments reads.
   */
  public static String EXTRA_GAME_ID_KEY = "EXTRA_GAME_ID";
  @BindView(R.id.view_empty) EmptyLayout empty;
  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  MultiTypeAdapter achieveAdapter;

  private GameAchievePresenterImpl achievePresenter = new GameAchievePresenterImpl();
  /**
   * achieveList holds the latest full list from the presenter. dataList is what the adapter shows:
   * header beans, each followed by its rows. achievedList and notAchievedList are scratch lists
   * that are cleared and refilled on each merge.
   */
  List<GameAchieveListItemBean> achieveList = new ArrayList<>();
  List<GameAchieveListItemBean> dataList = new ArrayList<>();
  List<GameAchieveListItemBean> achievedList = new ArrayList<>();
  List<GameAchieveListItemBean> notAchievedList = new ArrayList<>();
  private int gameId;

  /**
   * Latest player stats. It is null until showMyAchievements runs, and showAchievements reads it
   * to decide whether to split the list into two sections.
   */
  MyGameAchieveBean myGameAchieveBean;

  @Override protected BasePresenter[] getPresenters() {
    return new BasePresenter[] { achievePresenter };
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_base_section_list;
  }

  @Override public void onReady() {
  }

  @Override public void initView() {
    swipeRefreshLayout.measure(0, 0);

    setupSwipeRefresh(swipeRefreshLayout);

    achieveAdapter =
        new MultiTypeAdapter<GameAchieveListItemBean>(dataList) {

          @Override protected void convert(BaseViewHolder helper, GameAchieveListItemBean item) {
            bindAchieveItem(helper, item);
          }

          @Override protected void init() {
            // View type 1 is the section header layout and type 2 is the achievement row.
            // bindAchieveItem, the click handler and the pinned decoration all rely on these same
            // numbers.
            addItemType(1, R.layout.item_game_achieve_section);
            addItemType(2, R.layout.item_game_achieve);
          }

          protected void bindAchieveItem(BaseViewHolder helper, GameAchieveListItemBean item) {

            switch (helper.getItemViewType()) {
              case 1:
                helper.setText(R.id.tv_listbase_game_achieve_section, item.getDisplayname());
                helper.setText(R.id.tv_listbase_game_achieve_section_count,
                        item.getCount()+getString(R.string.count));
                break;
              case 2:

                helper.setText(R.id.tv_listbase_game_title, item.getDisplayname());
                helper.setText(R.id.tv_listbase_game_content, item.getDescription());
                // A comment count of zero or less hides the badge. The else branch must make it
                // visible again, because a recycled holder may have hidden it for an earlier row.
                if(item.getComment_count()<=0) {
                  helper.getView(R.id.tv_listbase_game_comment_count).setVisibility(View.GONE);
                }else{
                  helper.getView(R.id.tv_listbase_game_comment_count).setVisibility(View.VISIBLE);
                  helper.setText(R.id.tv_listbase_game_comment_count,
                          String.valueOf(item.getComment_count()));
                }
                // Unlocked rows prefer the colored icon and locked rows prefer the gray one. Each
                // falls back to the other URL when its preferred one is empty, so a row that has
                // only one icon still shows an image.
                ImageLoader.loadImage(requestManager,
                        (item.isAchieved())
                                ? (TextUtils.isEmpty(item.getIcon()) ? item.getIcongray()
                                : item.getIcon())
                                : (TextUtils.isEmpty(item.getIcongray()) ? item.getIcon()
                                        : item.getIcongray()),
                        helper.getView(R.id.iv_listbase_game_img), 9);
                break;
              default:
                break;
            }
          }
        };
    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,
        false));
    recyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only achievement rows (type 2) navigate; tapping a header does nothing.
        switch (achieveAdapter.getItemViewType(position)) {
          case 1:
            GameAchieveListItemBean sectionBean =
                (GameAchieveListItemBean) achieveAdapter.getData().get(position);
            break;
          case 2:
            GameAchieveListItemBean entity =
                (GameAchieveListItemBean) achieveAdapter.getData().get(position);
            Bundle bundle = new Bundle();
            // The detail page receives the achievement's id under the detail fragment's own
            // argument key.
            bundle.putInt(AchieveDetailFragment.ACHIEVE_ID_EXTRA, entity.getId());
            Navigator.startSimpleBackPage(getActivity(), FragmentType.ACHIEVE_DETAIL,
                bundle);
            break;
          default:
            break;
        }
      }
    });
    com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener listener =
        new com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener() {
      @Override public void onHeaderClick(View view, int pos, final int position) {
      }

      @Override public void onHeaderLongClick(View view, int pos, final int position) {

      }

      @Override public void onHeaderDoubleClick(View view, int pos, final int position) {

      }
    };
    // Builder(1) is given the header view type, so section rows pin to the top while scrolling.
    // Dividers are enabled.
    recyclerView.addItemDecoration(
        new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(1).setDividerId(R.drawable.divider).enableDivider(true).setHeaderClickListener(listener).create());
    recyclerView.setAdapter(achieveAdapter);
  }

  @Override protected void initData() {
    // The view is attached before the first load so that the presenter's callbacks have a target.
    achievePresenter.attachView(this);

    swipeRefreshLayout.setRefreshing(true);
    loadAchieveData();
  }

  @Override protected void handleArguments(Bundle bundle) {
    // Bundle.getInt returns 0 when the key is absent, so gameId is 0 if no id was passed.
    this.gameId = bundle.getInt(EXTRA_GAME_ID_KEY);
    Logger.logDebug("parseArgumentsFromBundle", "gameId=" + gameId);
  }

  @Override public void showAchievements(List<GameAchieveListItemBean> list) {
    Logger.logDebug("setGameAchieveList", "gameAchieveBean=" + list.size());

    // Replies that arrive after the fragment is detached are dropped, since getString and the
    // views below need it attached.
    if (!isAdded()) return;

    achieveList = list;

    if (achieveList.size() > 0) {

      // When player stats with at least one entry are present, the list is split into unlocked and
      // locked sections. Otherwise every achievement goes under a single locked header.
      if (myGameAchieveBean != null && myGameAchieveBean.getPlayerstats() != null &&
          myGameAchieveBean.getPlayerstats().getAchievements() != null &&
          myGameAchieveBean.getPlayerstats().getAchievements().size() > 0) {

        Logger.logDebug("setList", "setGameAchieveList");
        dataList.clear();
        achievedList.clear();
        notAchievedList.clear();

        // mark the achievements the player has unlocked
        for (int i = 0; i < myGameAchieveBean.getPlayerstats().getAchievements().size(); i++) {
          // Each unlocked player entry is matched to list entries by apiname. The work is the
          // stats count times the list size, and this pass only ever sets flags to true.
          if (myGameAchieveBean.getPlayerstats().getAchievements().get(i).getAchieved() == 1) {
            for (int j = 0; j < achieveList.size(); j++) {
              if (myGameAchieveBean.getPlayerstats()
                  .getAchievements()
                  .get(i)
                  .getApiname()
                  .equals(achieveList.get(j).getApiname())) {
                achieveList.get(j).setAchieved(true);
              }
            }
          }
        }

        for (int i = 0; i < achieveList.size(); i++) {
          if (achieveList.get(i).isAchieved()) {
            achievedList.add(achieveList.get(i));
          } else {
            notAchievedList.add(achieveList.get(i));
          }
        }

        // Example: 5 achievements with 2 unlocked give header(2), two rows, header(3) and three
        // rows, so dataList has 7 items. The unlocked header is skipped when nothing is unlocked,
        // but the locked header is always added, even with a count of 0.
        if (achievedList != null && achievedList.size() > 0) {
          GameAchieveListItemBean firstSectionBean = new GameAchieveListItemBean();
          firstSectionBean.setDisplayname(getString(R.string.achievement_get));
          firstSectionBean.setIsHeader(true);
          firstSectionBean.setCount(achievedList.size());
          dataList.add(firstSectionBean);
          dataList.addAll(achievedList);
        }

        GameAchieveListItemBean secondSectionBean = new GameAchieveListItemBean();
        secondSectionBean.setDisplayname(getString(R.string.achievement_not_get));
        secondSectionBean.setIsHeader(true);
        secondSectionBean.setCount(notAchievedList.size());
        dataList.add(secondSectionBean);
        dataList.addAll(notAchievedList);
      } else {

        dataList.clear();
        GameAchieveListItemBean firstSectionBean = new GameAchieveListItemBean();
        firstSectionBean.setDisplayname(getString(R.string.achievement_not_get));
        firstSectionBean.setIsHeader(true);
        firstSectionBean.setCount(achieveList.size());
        dataList.add(firstSectionBean);
        dataList.addAll(achieveList);
      }

      // The adapter receives the same dataList object that the merge just refilled.
      achieveAdapter.setNewData(dataList);
      if (swipeRefreshLayout != null) {
        swipeRefreshLayout.setRefreshing(false);
      }

      if (empty != null) {
        // Empty-layout type 0 is set whenever rows were built. The else branch below sets type 2
        // when the achievement list came back empty.
        empty.setType(0);
      }

      Logger.logDebug("refreshOnLoadDataSuccess",
          "refreshOnLoadDataSuccess dataList=" + dataList.size());

      if (recyclerView != null) {
        FooterHelper.setFooterState(recyclerView, FooterView.FooterState.Normal);
      }
    } else {
      if (swipeRefreshLayout != null) {
        swipeRefreshLayout.setRefreshing(false);
      }

      if (empty != null) {
        empty.setType(2);
      }

      if (recyclerView != null) {
        FooterHelper.setFooterState(recyclerView, FooterView.FooterState.Normal);
      }
    }
  }

  /**
   * Repeats the merge in showAchievements. If the achievement list has already arrived, it builds
   * the same two sections. If not, it only stores the stats and stops the spinner, and
   * showAchievements merges them when the list arrives.
   */
  @Override public void showMyAchievements(MyGameAchieveBean myGameAchieveBean) {

    if (!isAdded()) return;

    this.myGameAchieveBean = myGameAchieveBean;

    if (this.myGameAchieveBean.getPlayerstats() != null &&
        this.myGameAchieveBean.getPlayerstats().getAchievements() != null &&
        this.myGameAchieveBean.getPlayerstats().getAchievements().size() > 0) {

      if (achieveList != null && achieveList.size() > 0) {

        Logger.logDebug("setList", "setMyGameAchieveList 2=" + achieveList.size());
        dataList.clear();
        achievedList.clear();
        notAchievedList.clear();

        // mark the achievements the player has unlocked
        for (int i = 0; i < this.myGameAchieveBean.getPlayerstats().getAchievements().size();
            i++) {
          if (this.myGameAchieveBean.getPlayerstats().getAchievements().get(i).getAchieved() == 1) {
            for (int j = 0; j < achieveList.size(); j++) {
              if (this.myGameAchieveBean.getPlayerstats()
                  .getAchievements()
                  .get(i)
                  .getApiname()
                  .equals(achieveList.get(j).getApiname())) {
                achieveList.get(j).setAchieved(true);
              }
            }
          }
        }

        for (int i = 0; i < achieveList.size(); i++) {
          if (achieveList.get(i).isAchieved()) {
            achievedList.add(achieveList.get(i));
          } else {
            notAchievedList.add(achieveList.get(i));
          }
        }

        if (achievedList != null && achievedList.size() > 0) {
          GameAchieveListItemBean firstSectionBean = new GameAchieveListItemBean();
          firstSectionBean.setDisplayname(getString(R.string.achievement_get));
          firstSectionBean.setIsHeader(true);
          firstSectionBean.setCount(achievedList.size());
          dataList.add(firstSectionBean);
          dataList.addAll(achievedList);
        }

        GameAchieveListItemBean secondSectionBean = new GameAchieveListItemBean();
        secondSectionBean.setDisplayname(getString(R.string.achievement_not_get));
        secondSectionBean.setIsHeader(true);
        secondSectionBean.setCount(notAchievedList.size());
        dataList.add(secondSectionBean);
        dataList.addAll(notAchievedList);

        achieveAdapter.setNewData(dataList);
        if (swipeRefreshLayout != null) {
          swipeRefreshLayout.setRefreshing(false);
        }

        if (empty != null) {
          empty.setType(0);
        }

        Logger.logDebug("refreshOnLoadDataSuccess",
            "refreshOnLoadDataSuccess dataList=" + dataList.size());

        if (recyclerView != null) {
          FooterHelper.setFooterState(recyclerView, FooterView.FooterState.Normal);
        }
      } else {
        if (swipeRefreshLayout != null) {
          swipeRefreshLayout.setRefreshing(false);
        }

        // The achievement list is not in yet here, so the empty layout switches to type 0 only if
        // rows are already shown.
        if (empty != null && dataList.size() > 0) {
          empty.setType(0);
        }
      }
    } else {
      // The player has no achievement entries. The rows already built by showAchievements, if any,
      // stay as they are.
      if (swipeRefreshLayout != null) {
        swipeRefreshLayout.setRefreshing(false);
      }

      if (empty != null) {
        empty.setType(0);
      }
    }
  }

  @Override public void showEmptyState() {
    if (!isAdded()) return;
    if (swipeRefreshLayout != null) {
      swipeRefreshLayout.setRefreshing(false);
    }

    // Type 4 is shown only when nothing has been displayed, so a list that loaded earlier stays on
    // screen.
    if (empty != null && dataList.size() == 0) {

      empty.setType(4);
    }

    if (recyclerView != null) {
      FooterHelper.setFooterState(recyclerView, FooterView.FooterState.Normal);
    }
  }

  @Override public void showError(String message) {
    if (!isAdded()) return;
    AppUtils.showToast(activity, message);
  }

  protected void loadAchieveData() {

    // Both requests start together and may complete in either order. The player request is made
    // only when there is a current user with a third-party record and a non-empty getSteam value,
    // so otherwise only the achievement list loads.
    swipeRefreshLayout.setRefreshing(true);
    achievePresenter.loadAchievements(gameId);
    if (BaseApplication.getInstance().getCurrentUser() != null &&
        BaseApplication.getInstance().getCurrentUser().getThirdparty() != null &&
        !TextUtils.isEmpty(BaseApplication.getInstance().getCurrentUser().getThirdparty().getSteam())) {
      achievePresenter.loadMyAchievements(gameId,  BaseApplication.getInstance().getCurrentUser().getThirdparty().getSteam());
    }
  }

  protected void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
    swipeRefreshLayout.setColorSchemeResources(R.color.main_black);
    // The spinner starts 45 dp above its resting position and ends at offset 0. The dp value is
    // converted to pixels for the screen density: at density 2.0 it is -90 px.
    swipeRefreshLayout.setProgressViewOffset(true,
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -45,
            getResources().getDisplayMetrics()), 0);

    // The pull distance needed to trigger a refresh.
    swipeRefreshLayout.setDistanceToTriggerSync(200);
    swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // A pull repeats the same two-request load as the first display.
        loadAchieveData();
      }
    });
  }
}
