/*
 * Shows a paged game list with one of two filter bars, chosen by the page type read from the
 * fragment arguments. Page type 0 shows the hot/own/wish bar and requests billboard pages; page
 * type 1 shows the Chinese, category, platform and sort controls and requests filtered game pages.
 * Filter state lives in fields: every control updates those fields and then calls refresh, and
 * loadData reads them when it builds each presenter request. The presenter answers through
 * showFilters, showGameList and showError, each of which checks isAdded before touching resources
 * or the list.
 */
package com.renlevia.steambang.module.game.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.game.model.GameFilterBean;
import com.renlevia.steambang.module.game.model.GameListBean;
import com.renlevia.steambang.module.game.model.GameListItemBean;
import com.renlevia.steambang.module.game.presenter.GameFilterListContract;
import com.renlevia.steambang.module.game.presenter.GameFilterListPresenterImpl;
import com.renlevia.steambang.module.game.presenter.adapter.GameListAdapter;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.GameFilterListener;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view and as the click handler for every filter control, so every
 * filter change and every response passes through this one object.
 */
public class GameFilterListFragment extends BaseListFragment<GameListItemBean>
        implements View.OnClickListener, GameFilterListContract.GameFilterListView {

    /**
     * Key under which newInstance stores the page type and handleArguments reads it back, so both
     * sides must use this same constant.
     */
    public static final String BUNDLE_TYPE_KEY = "BUNDLE_TYPE";
    public int pageType;            //0为榜单页，1为全部页
    @BindView(R.id.layout_filter)
    LinearLayout ll_filter;
    @BindView(R.id.ll_game_filter)
    LinearLayout ll_game_filter;
    @BindView(R.id.iv_filter_chinese)
    ImageView iv_filter_chinese;
    @BindView(R.id.tv_filter_chinese)
    TextView tv_filter_chinese;
    @BindView(R.id.iv_filter_category)
    ImageView iv_filter_category;
    @BindView(R.id.tv_filter_category)
    TextView tv_filter_category;
    @BindView(R.id.iv_filter_category_arrow)
    ImageView iv_filter_category_arrow;
    @BindView(R.id.iv_filter_platform)
    ImageView iv_filter_platform;
    @BindView(R.id.tv_filter_platform)
    TextView tv_filter_platform;
    @BindView(R.id.iv_filter_platform_arrow)
    ImageView iv_filter_platform_arrow;
    @BindView(R.id.iv_filter_sort)
    ImageView iv_filter_sort;
    @BindView(R.id.tv_filter_sort)
    TextView tv_filter_sort;
    @BindView(R.id.iv_filter_sort_arrow)
    ImageView iv_filter_sort_arrow;

    @BindView(R.id.ll_game_billboard_filter)
    LinearLayout ll_game_billboard_filter;
    @BindView(R.id.iv_filter_game_hot)
    ImageView iv_filter_game_hot;
    @BindView(R.id.tv_filter_game_hot)
    TextView tv_filter_game_hot;
    @BindView(R.id.iv_filter_game_own)
    ImageView iv_filter_game_own;
    @BindView(R.id.tv_filter_game_own)
    TextView tv_filter_game_own;
    @BindView(R.id.iv_filter_game_wish)
    ImageView iv_filter_game_wish;
    @BindView(R.id.tv_filter_game_wish)
    TextView tv_filter_game_wish;

    /**
     * Toggled by the Chinese control and sent as-is to loadGameList; it starts false, so the first
     * tap switches it on.
     */
    private boolean chineseOnly = false;
    private int sortType = 0;    //热门，评分、发售时间、折扣
    /**
     * Numeric category ids paired with localized labels; the dialog listener may replace this
     * reference with the list it returns, and showFilters edits whatever list is current in place.
     */
    private List<GameFilterBean> categoryFilters = new ArrayList<>();
    /**
     * Starts empty, unlike categoryFilters, so the platform dialog and the first game-list request
     * receive an empty list until the user picks platforms.
     */
    private List<GameFilterBean> platformFilters = new ArrayList<>();
    private int listMode = 0;    //0: hot 1:own 2:wish

    /**
     * Created with the fragment and returned from getPresenters, so the base class manages the
     * same instance that initData attaches.
     */
    private GameFilterListPresenterImpl filterPresenter = new GameFilterListPresenterImpl();

    /**
     * The type ends up in pageType, which picks the filter bar, the adapter variant and which
     * presenter request loadData makes.
     */
    public static Fragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_TYPE_KEY, type);
        GameFilterListFragment filterListFragment = new GameFilterListFragment();
        filterListFragment.setArguments(bundle);
        return filterListFragment;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{filterPresenter};
    }

    /**
     * The view is attached before loadData so the first presenter response already has a view to
     * call back into.
     */
    @Override
    protected void initData() {
        filterPresenter.attachView(this);
        // Default category list built from local ids and labels; on page type 1, showFilters later
        // replaces it with the presenter's list.
        categoryFilters.add(new GameFilterBean(1, getString(R.string.game_filter_action), "", false));
        categoryFilters.add(new GameFilterBean(37, getString(R.string.game_filter_free), "", false));
        categoryFilters.add(new GameFilterBean(25, getString(R.string.game_filter_adventure), "", false));
        categoryFilters.add(new GameFilterBean(23, getString(R.string.game_filter_indie), "", false));
        categoryFilters.add(new GameFilterBean(2, getString(R.string.game_filter_strategy), "", false));
        categoryFilters.add(new GameFilterBean(3, getString(R.string.game_filter_role_play), "", false));
        categoryFilters.add(new GameFilterBean(4, getString(R.string.game_filter_casual), "", false));
        categoryFilters.add(new GameFilterBean(28, getString(R.string.game_filter_simulation), "", false));
        categoryFilters.add(new GameFilterBean(9, getString(R.string.game_filter_race), "", false));
        categoryFilters.add(new GameFilterBean(29, getString(R.string.game_filter_online), "", false));
        categoryFilters.add(new GameFilterBean(18, getString(R.string.game_filter_sport), "", false));
        // The All entry, id -1, is inserted at index 0 after the defaults, so with the 11 defaults
        // above the list holds 12 entries with All first.
        categoryFilters.add(0, new GameFilterBean(-1, getString(R.string.game_filter_all), "All Category", false));
        // The first request goes out as soon as the defaults exist, so a page type 1 request at
        // this point carries the local category list, not the loaded one.
        loadData();
    }

    /**
     * The base class handles the bundle first; pageType is then read from it, and it stays 0 when
     * the key is absent, because getInt returns 0 for a missing key.
     */
    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        pageType = bundle.getInt(BUNDLE_TYPE_KEY);
    }

    /**
     * Shows only the filter bar that matches the page type; any other pageType leaves both inner
     * bars as the layout set them.
     */
    @Override
    public void onReady() {
        ll_filter.setVisibility(View.VISIBLE);
        if (pageType == 0) {
            ll_game_billboard_filter.setVisibility(View.VISIBLE);
            ll_game_filter.setVisibility(View.GONE);
        } else if (pageType == 1) {
            ll_game_billboard_filter.setVisibility(View.GONE);
            ll_game_filter.setVisibility(View.VISIBLE);
            // Only page type 1 asks for the category list from the presenter, so the billboard
            // page keeps its local defaults.
            filterPresenter.loadFilters();
        }
    }

    /**
     * Runs only while attached, because the toast text comes from getString, which needs an
     * attached fragment.
     */
    @Override
    public void showError() {
        if(isAdded()){
            AppUtils.showToast(activity, getString(R.string.request_error));
            showLoadError(2);
        }
    }

    @OnClick({R.id.rl_filter_chinese, R.id.rl_filter_platform, R.id.rl_filter_category,
            R.id.rl_filter_sort, R.id.rl_filter_game_hot,
            R.id.rl_filter_game_own, R.id.rl_filter_game_wish})
    @Override
    public void onClick(View v) {
        // Every branch changes some filter state and leads to a refresh, either directly or when
        // its dialog is dismissed.
        switch (v.getId()) {
            case R.id.rl_filter_chinese:
                // Flips the flag and swaps the icon and text colour between the chosen and
                // unchosen selectors, so the look always matches chineseOnly.
                if (chineseOnly) {
                    MobclickAgent.onEvent(activity, Constants.EVENT_GAME_FILTER, "not chinese");
                    chineseOnly = false;
                    iv_filter_chinese.setImageResource(R.drawable.filter_chinese_unchoosen_selector);
                    tv_filter_chinese.setTextColor(getResources().getColorStateList(R.color.filter_unchoosen_text_selector));
                } else {
                    MobclickAgent.onEvent(activity, Constants.EVENT_GAME_FILTER, "chinese");
                    chineseOnly = true;
                    iv_filter_chinese.setImageResource(R.drawable.filter_chinese_choosen_selector);
                    tv_filter_chinese.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));
                }
                // The Chinese filter has no dialog, so the list reloads right after each toggle.
                refresh();
                break;
            case R.id.rl_filter_category:
                MobclickAgent.onEvent(activity, Constants.EVENT_GAME_FILTER, "category");
                // The arrow points up while the dialog is open and is turned back down in
                // onDismiss.
                iv_filter_category_arrow.setImageResource(R.drawable.filter_arrowup_choosen_selector);
                DialogUtils.showCategoryFilterDialog(getActivity(), categoryFilters, new GameFilterListener() {
                    @Override
                    public void onFilterBeansLoaded(List<GameFilterBean> choosenGameCategoryBeanList) {
                        // Replaces the field reference instead of copying, so later loadData calls
                        // send the list the dialog returned.
                        categoryFilters = choosenGameCategoryBeanList;
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // On dismiss the category control is always styled as chosen and the list
                        // reloads, even when the selection did not change.
                        iv_filter_category_arrow.setImageResource(R.drawable.filter_arrowdown_chossen_selector);
                        tv_filter_category.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));
                        iv_filter_category.setImageResource(R.drawable.filter_category_choosen_selector);
                        refresh();
                    }
                });
                break;
            case R.id.rl_filter_platform:
                MobclickAgent.onEvent(activity, Constants.EVENT_GAME_FILTER, "platform");
                iv_filter_platform_arrow.setImageResource(R.drawable.filter_arrowup_choosen_selector);
                // Receives the current platformFilters, which stays empty until a platform
                // selection has been stored here.
                DialogUtils.showPlatformFilterDialog(getActivity(), platformFilters, new GameFilterListener() {
                    @Override
                    public void onFilterBeansLoaded(List<GameFilterBean> choosenGameCategoryBeanList) {
                        platformFilters = choosenGameCategoryBeanList;
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        iv_filter_platform_arrow.setImageResource(R.drawable.filter_arrowdown_chossen_selector);
                        tv_filter_platform.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));
                        iv_filter_platform.setImageResource(R.drawable.filter_platform_choosen_selector);
                        // Logs only sortType and chineseOnly; the platform selection itself is not
                        // logged.
                        Logger.logDebug("rl_filter_platform", "request sortType=" + sortType + " isChinese=" + chineseOnly);
                        refresh();
                    }
                });
                break;
            case R.id.rl_filter_sort:
                MobclickAgent.onEvent(activity, Constants.EVENT_GAME_FILTER, "sort");
                iv_filter_sort_arrow.setImageResource(R.drawable.filter_arrowup_choosen_selector);
                // The dialog gets the current sortType so it can show the active option.
                DialogUtils.showSortDialog(getActivity(), sortType, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Maps each option view to a sortType from 0 to 3 in the order heat,
                        // score, sale time, discount; any other view id leaves sortType unchanged.
                        switch (v.getId()) {
                            case R.id.tv_filter_sort_heat:
                                sortType = 0;
                                break;
                            case R.id.tv_filter_sort_score:
                                sortType = 1;
                                break;
                            case R.id.tv_filter_sort_saletime:
                                sortType = 2;
                                break;
                            case R.id.tv_filter_sort_discount:
                                sortType = 3;
                                break;
                        }
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // The reload reads sortType when the dialog closes, so it uses the last
                        // option stored by the click listener above.
                        iv_filter_sort_arrow.setImageResource(R.drawable.filter_arrowdown_chossen_selector);
                        tv_filter_sort.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));
                        iv_filter_sort.setImageResource(R.drawable.filter_sort_choosen_selector);
                        Logger.logDebug("rl_filter_sort", "request sortType=" + sortType + " isChinese=" + chineseOnly);
                        refresh();
                    }
                });
                break;
            // The three list-mode controls go through selectListMode, which keeps listMode and the
            // highlight in step.
            case R.id.rl_filter_game_hot:
                selectListMode(0);
                break;
            case R.id.rl_filter_game_own:
                selectListMode(1);
                break;
            case R.id.rl_filter_game_wish:
                selectListMode(2);
                break;
        }
    }

    /**
     * Replaces the contents, not the reference, then adds All at index 0 again, so a 10-item
     * response gives 11 entries with All first.
     */
    @Override
    public void showFilters(List<GameFilterBean> gameCategoryBeanList) {
        // Same detached-fragment guard as showError: getString needs an attached fragment.
        if (!isAdded()) return;
        categoryFilters.clear();
        categoryFilters.addAll(gameCategoryBeanList);
        categoryFilters.add(0, new GameFilterBean(-1, getString(R.string.game_filter_all), "All Category", false));
    }

    /**
     * The detached case is dropped, so a late response does not touch a fragment that is no longer
     * added.
     */
    @Override
    public void showGameList(GameListBean gameListBean) {
        if (isAdded()) {
            // Passes the results, the dataList the adapter renders and the next-page value from
            // the response to the base class.
            onPageLoaded(gameListBean.getResults(), dataList, gameListBean.getNext());
        }
    }

    /**
     * Reads pageType, so if this runs before handleArguments, pageType is still 0 and the page
     * type 0 variant is built.
     */
    @Override
    protected BaseListAdapter createAdapter() {
        GameListAdapter gameAdapter;
        if (pageType == 0) {
            gameAdapter = new GameListAdapter(dataList, activity, requestManager, 5);
        } else {
            gameAdapter = new GameListAdapter(dataList, activity, requestManager, 0);
        }
        // The fragment handles item clicks itself through onItemClick, which opens the game at
        // that position.
        gameAdapter.setOnItemClickListener(this);
        return gameAdapter;
    }

    /**
     * Shows the refresh spinner, then sends the request that matches the page type with
     * currentPage; any other pageType sends no request.
     */
    @Override
    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        if (pageType == 0) {
            // Billboard requests send only listMode and the page; the Chinese, category, platform
            // and sort fields are not used on this page.
            filterPresenter.loadBillboardList(listMode, currentPage);
        } else if (pageType == 1) {
            filterPresenter.loadGameList(chineseOnly, categoryFilters, platformFilters,
                    sortType, currentPage);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Negative positions such as -1 are ignored, so only real rows open the game detail.
        if(position>=0) {
            Navigator.startGameDetail(getActivity(), dataList.get(position).getAppid(), 0);
        }
    }

    /**
     * Sets listMode, marks that control as chosen and the other two as unchosen, so exactly one of
     * the three is highlighted.
     */
    void selectListMode(int index) {
        switch (index) {
            case 0:
                listMode = 0;
                iv_filter_game_hot.setImageResource(R.drawable.filter_game_hot_choosen_selector);
                tv_filter_game_hot.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));
                iv_filter_game_own.setImageResource(R.drawable.filter_game_own_unchoosen_selector);
                tv_filter_game_own.setTextColor(getResources().getColorStateList(R.color.filter_unchoosen_text_selector));
                iv_filter_game_wish.setImageResource(R.drawable.filter_game_wish_unchoosen_selector);
                tv_filter_game_wish.setTextColor(getResources().getColorStateList(R.color.filter_unchoosen_text_selector));
                break;
            case 1:
                listMode = 1;
                iv_filter_game_hot.setImageResource(R.drawable.filter_game_hot_unchoosen_selector);
                tv_filter_game_hot.setTextColor(getResources().getColorStateList(R.color.filter_unchoosen_text_selector));
                iv_filter_game_own.setImageResource(R.drawable.filter_game_own_choosen_selector);
                tv_filter_game_own.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));
                iv_filter_game_wish.setImageResource(R.drawable.filter_game_wish_unchoosen_selector);
                tv_filter_game_wish.setTextColor(getResources().getColorStateList(R.color.filter_unchoosen_text_selector));
                break;
            case 2:
                listMode = 2;
                iv_filter_game_hot.setImageResource(R.drawable.filter_game_hot_unchoosen_selector);
                tv_filter_game_hot.setTextColor(getResources().getColorStateList(R.color.filter_unchoosen_text_selector));
                iv_filter_game_own.setImageResource(R.drawable.filter_game_own_unchoosen_selector);
                tv_filter_game_own.setTextColor(getResources().getColorStateList(R.color.filter_unchoosen_text_selector));
                iv_filter_game_wish.setImageResource(R.drawable.filter_game_wish_choosen_selector);
                tv_filter_game_wish.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));
                break;
        }
        // Always reloads, even for an index outside 0 to 2, in which case listMode and the
        // highlights stay unchanged.
        refresh();
    }
}
