/*
 * Shows a game's configuration requirements grouped by platform in a sectioned list with pinned
 * headers. The data comes from the fragment's arguments, not from a load. handleArguments reads up
 * to three lists, headed "win", "linux" and "mac", and flattens them into sectionedList with a
 * header bean before each non-empty list. initView then builds the adapter over that same list.
 * There is no presenter and nothing to reload, so pulling to refresh only stops the spinner.
 */
package com.renlevia.steambang.module.game.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.fragment.BaseFragment;
import com.renlevia.steambang.module.game.model.GameConfigurationItemBean;
import com.renlevia.steambang.module.game.presenter.adapter.MultiTypeAdapter;
import com.renlevia.steambang.widget.EmptyLayout;

import java.util.ArrayList;

public class GameConfListFragment extends BaseFragment {

  /**
   * The list under EXTRA_GAME_CONF_TYPE_KEY is shown under the "win" header; the key does not
   * carry a type value.
   */
  public static String EXTRA_GAME_CONF_TYPE_KEY = "EXTRA_GAME_CONF_TYPE";
  public static String EXTRA_GAME_CONF_LINUX_KEY = "EXTRA_GAME_CONF_LINUX";
  public static String EXTRA_GAME_CONF_MAC_KEY = "EXTRA_GAME_CONF_MAC";
  @BindView(R.id.view_empty) EmptyLayout empty;
  @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  MultiTypeAdapter confAdapter;
  ArrayList<GameConfigurationItemBean> winList = new ArrayList<>();
  ArrayList<GameConfigurationItemBean> linuxList = new ArrayList<>();
  ArrayList<GameConfigurationItemBean> macList = new ArrayList<>();
  /**
   * The flattened rows the adapter displays: each header bean followed by its platform's items.
   */
  ArrayList<GameConfigurationItemBean> sectionedList = new ArrayList<>();

  @Override protected BasePresenter[] getPresenters() {
    // No presenters are supplied; this fragment loads nothing itself.
    return null;
  }

  @Override protected void initData() {
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_base_section_list;
  }

  @Override protected void handleArguments(Bundle bundle) {

    // Each list is optional. getSerializable returns null for a missing key, and the checks below
    // skip null lists the same way as empty ones.
    winList = (ArrayList<GameConfigurationItemBean>) bundle.getSerializable(EXTRA_GAME_CONF_TYPE_KEY);
    linuxList = (ArrayList<GameConfigurationItemBean>) bundle.getSerializable(EXTRA_GAME_CONF_LINUX_KEY);
    macList = (ArrayList<GameConfigurationItemBean>) bundle.getSerializable(EXTRA_GAME_CONF_MAC_KEY);

    // Sections are appended in the fixed order win, linux, mac, and empty lists get no header. For
    // example, 3 win items and 2 mac items give 7 rows: a header, 3 items, a header, 2 items.
    if (winList != null && winList.size() > 0) {
      GameConfigurationItemBean firstSectionBean = new GameConfigurationItemBean();
      // Header beans carry only a title and the header flag, unlike the achievement headers, which
      // also carry a count.
      firstSectionBean.setTitle("win");
      firstSectionBean.setHeader(true);
      sectionedList.add(firstSectionBean);
      sectionedList.addAll(winList);
    }

    if (linuxList != null && linuxList.size() > 0) {
      GameConfigurationItemBean firstSectionBean = new GameConfigurationItemBean();
      firstSectionBean.setTitle("linux");
      firstSectionBean.setHeader(true);
      sectionedList.add(firstSectionBean);
      sectionedList.addAll(linuxList);
    }

    if (macList != null && macList.size() > 0) {
      GameConfigurationItemBean firstSectionBean = new GameConfigurationItemBean();
      firstSectionBean.setTitle("mac");
      firstSectionBean.setHeader(true);
      sectionedList.add(firstSectionBean);
      sectionedList.addAll(macList);
    }

  }

  @Override public void initView() {
    swipeRefreshLayout.measure(0, 0);

    setupSwipeRefresh(swipeRefreshLayout);

    // The adapter wraps the same sectionedList object that handleArguments filled, so those rows
    // are what it displays.
    confAdapter = new MultiTypeAdapter<GameConfigurationItemBean>(sectionedList) {
      @Override protected void convert(BaseViewHolder helper, GameConfigurationItemBean item) {
        bindConfItem(helper, item);
      }

      protected void bindConfItem(BaseViewHolder helper, GameConfigurationItemBean item) {
        switch (helper.getItemViewType()) {
          case 1:
            GameConfigurationItemBean gameItemBean = item;

            helper.setText(R.id.tv_listbase_game_conf_section, gameItemBean.getTitle());
            break;
          case 2:
            helper.setText(R.id.tv_listbase_game_conf_title, item.getTitle());
            // Content is shown with a single leading space added.
            helper.setText(R.id.tv_listbase_game_conf_content, " "+item.getContent());
            break;
          default:
            break;
        }
      }

      @Override protected void init() {
        // Type 1 is the platform header and type 2 is a requirement row. The pinned decoration
        // below is built with the same header type.
        addItemType(1, R.layout.item_game_conf_section);
        addItemType(2, R.layout.item_game_conf);
      }
    };
    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,
        false));
    recyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // No row type reacts to taps, so every position falls through to the default branch.
        switch (confAdapter.getItemViewType(position)) {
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
    recyclerView.addItemDecoration(
        new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(1).setDividerId(R.drawable.divider).enableDivider(false).setHeaderClickListener(listener).create());
    recyclerView.setAdapter(confAdapter);
  }

  protected void stopRefreshing() {
    swipeRefreshLayout.setRefreshing(false);
  }

  protected void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
    swipeRefreshLayout.setColorSchemeResources(R.color.main_black);
    // Same spinner offset as the achievement list: it starts 45 dp above its resting position,
    // converted to pixels for the screen density.
    swipeRefreshLayout.setProgressViewOffset(true,
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -45,
            getResources().getDisplayMetrics()), 0);

    swipeRefreshLayout.setDistanceToTriggerSync(200);
    swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // There is nothing to reload, so a pull stops the spinner at once.
        stopRefreshing();
      }
    });
  }
}
