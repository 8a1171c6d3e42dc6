/*
 * Shows the games in one promotion as a paged list with filter bars for Chinese-only, category,
 * sort and platform. handleArguments reads the promotion id and name. initData attaches the
 * presenter, seeds a default category list and starts the first load. onReady reveals the filters,
 * asks the presenter for categories and sets the activity title. Filter taps change the shared
 * state in chineseOnly, sortType, categoryFilters and platformFilters, then call refresh. loadData
 * sends that state to the presenter, which answers through showGameList, showCategories or
 * showError. Item taps open the game or bundle detail.
 */
package com.renlevia.steambang.module.promotion.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.SimpleBackActivity;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.game.model.GameFilterBean;
import com.renlevia.steambang.module.promotion.model.PromotionGameListBean;
import com.renlevia.steambang.module.promotion.model.PromotionGameListItemBean;
import com.renlevia.steambang.module.promotion.presenter.GameListContract;
import com.renlevia.steambang.module.promotion.presenter.GameListPresenterImpl;
import com.renlevia.steambang.module.promotion.presenter.adapter.PromotionGameListAdapter;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.GameFilterListener;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

public class PromotionGameListFragment extends BaseListFragment<PromotionGameListItemBean> implements View.OnClickListener, GameListContract.GameListView {

    /**
     * Bundle keys read in handleArguments; callers use the same constants when building this
     * fragment's arguments.
     */
    public static String promotionIdExtra = "EXTRA_PROMOTION_ID";
    public static String promotionNameExtra = "EXTRA_PROMOTION_NAME";

    @BindView(R.id.layout_filter)
    LinearLayout ll_filter;

    @BindView(R.id.ll_game_filter)
    LinearLayout ll_game_filter;
    /** 中文 */
    @BindView(R.id.rl_filter_chinese)
    RelativeLayout rl_filter_chinese;
    @BindView(R.id.iv_filter_chinese)
    ImageView iv_filter_chinese;
    @BindView(R.id.tv_filter_chinese)
    TextView tv_filter_chinese;
    /** 类型 */
    @BindView(R.id.rl_filter_category)
    RelativeLayout rl_filter_category;
    @BindView(R.id.iv_filter_category)
    ImageView iv_filter_category;
    @BindView(R.id.tv_filter_category)
    TextView tv_filter_category;
    @BindView(R.id.iv_filter_category_arrow)
    ImageView iv_filter_category_arrow;
    /** 排序 */
    @BindView(R.id.rl_filter_sort)
    RelativeLayout rl_filter_sort;
    @BindView(R.id.iv_filter_sort)
    ImageView iv_filter_sort;
    @BindView(R.id.tv_filter_sort)
    TextView tv_filter_sort;
    @BindView(R.id.iv_filter_sort_arrow)
    ImageView iv_filter_sort_arrow;
    /** 平台 */
    @BindView(R.id.iv_filter_platform)
    ImageView iv_filter_platform;
    @BindView(R.id.tv_filter_platform)
    TextView tv_filter_platform;
    @BindView(R.id.iv_filter_platform_arrow)
    ImageView iv_filter_platform_arrow;

    private boolean chineseOnly = false; // 默认全量
    /**
     * Set by the sort dialog: heat 0, score 1, sale time 2, discount 3. Stays 0 until the user
     * picks another.
     */
    private int sortType = 0;
    /**
     * Stays -1 when the arguments carry no id, and is passed to the presenter unchanged.
     */
    private int promotionId = -1;
    private String promotionName = "";

    /**
     * Both lists are sent whole to the presenter on each load. The platform list starts empty and
     * is filled only by the platform dialog.
     */
    private List<GameFilterBean> categoryFilters = new ArrayList<>();
    private List<GameFilterBean> platformFilters = new ArrayList<>();
    private GameListPresenterImpl presenter = new GameListPresenterImpl();

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void initData() {
        presenter.attachView(this);
        // Local defaults that let the first load run before the presenter supplies categories;
        // showCategories later replaces them.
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
        // Inserted at index 0 after the eleven others, so the list holds twelve entries with the
        // id -1 "all" entry first.
        categoryFilters.add(0, new GameFilterBean(-1, getString(R.string.game_filter_all), "All Category", false));
        // First request uses the defaults: chineseOnly false, sortType 0, the seeded categories
        // and no platforms.
        loadData();
    }

    @Override
    public void onReady() {
        ll_filter.setVisibility(View.VISIBLE);
        ll_game_filter.setVisibility(View.VISIBLE);
        // The reply arrives in showCategories, which replaces the seeded category list.
        presenter.loadCategories();
        ((SimpleBackActivity)getActivity()).setTitleText(promotionName);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        promotionId = arguments.getInt(promotionIdExtra, -1);
        // Falls back to the localized promotion title when no name is passed, so the title set in
        // onReady is never missing.
        promotionName = arguments.getString(promotionNameExtra, getString(R.string.fragment_title_promotion));
        Logger.logDebug("parseArgumentsFromBundle", "promotionId=" + promotionId);
    }

    @Override
    public void showError() {
        // getString and the toast need the fragment attached, so a late callback after detach is
        // ignored.
        if (isAdded()) {
            AppUtils.showToast(activity, getString(R.string.request_error));
            showLoadError(2);
        }
    }

    @OnClick({R.id.rl_filter_chinese, R.id.rl_filter_category, R.id.rl_filter_sort, R.id.rl_filter_platform})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_filter_chinese :
                // Each tap flips the flag and swaps the icon and text colour between the chosen
                // and unchosen selectors, then reloads.
                if (chineseOnly) {
                    // 原来是中文
                    chineseOnly = false;
                    iv_filter_chinese.setImageResource(R.drawable.filter_chinese_unchoosen_selector);
                    tv_filter_chinese.setTextColor(getResources().getColorStateList(R.color.filter_unchoosen_text_selector));
                } else {
                    chineseOnly = true;
                    iv_filter_chinese.setImageResource(R.drawable.filter_chinese_choosen_selector);
                    tv_filter_chinese.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));
                }
                refresh();
                break;
            case R.id.rl_filter_category :
                // 类别筛选
                iv_filter_category_arrow.setImageResource(R.drawable.filter_arrowup_choosen_selector);
                DialogUtils.showCategoryFilterDialog(getActivity(), categoryFilters, new GameFilterListener() {
                    @Override
                    public void onFilterBeansLoaded(List<GameFilterBean> choosenGameCategoryBeanList) {
                        // Replaces the field with the list the dialog returns, so the next
                        // loadData sends the user's choice.
                        categoryFilters = choosenGameCategoryBeanList;
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Dismissal always restyles the row as chosen, whether or not the
                        // selection changed.
                        iv_filter_category_arrow.setImageResource(R.drawable.filter_arrowdown_chossen_selector);
                        tv_filter_category.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));
                        iv_filter_category.setImageResource(R.drawable.filter_category_choosen_selector);
                        Logger.logDebug("rl_filter_category", "request sortType=" + sortType + " isChinese=" + chineseOnly);
                        // The reload runs on dismissal, not in the selection callback, so it
                        // happens once per dialog shown.
                        refresh();
                    }
                });
                break;
            case R.id.rl_filter_sort :
                iv_filter_sort_arrow.setImageResource(R.drawable.filter_arrowup_choosen_selector);
                DialogUtils.showSortDialog(getActivity(), sortType, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An id matching none of the cases leaves sortType unchanged.
                        switch (view.getId()) {
                            case R.id.tv_filter_sort_heat:
                                sortType = 0;
                                break;
                            case R.id.tv_filter_sort_score:
                                sortType = 1;
                                break;
                            case R.id.tv_filter_sort_saletime :
                                sortType = 2;
                                break;
                            case R.id.tv_filter_sort_discount:
                                sortType = 3;
                                break;
                        }
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        iv_filter_sort_arrow.setImageResource(R.drawable.filter_arrowdown_chossen_selector);
                        tv_filter_sort.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));
                        iv_filter_sort.setImageResource(R.drawable.filter_sort_choosen_selector);
                        // As with category, the list reloads on every dismissal even if sortType
                        // did not change.
                        refresh();
                    }
                });
                break;
            case R.id.rl_filter_platform:
                iv_filter_platform_arrow.setImageResource(R.drawable.filter_arrowup_choosen_selector);
                DialogUtils.showPlatformFilterDialog(getActivity(), platformFilters, new GameFilterListener() {
                    @Override
                    public void onFilterBeansLoaded(List<GameFilterBean> choosenGameCategoryBeanList) {
                        // Same pattern as category: the dialog's list replaces platformFilters and
                        // is used on the refresh in onDismiss.
                        platformFilters = choosenGameCategoryBeanList;
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        iv_filter_platform_arrow.setImageResource(R.drawable.filter_arrowdown_chossen_selector);
                        tv_filter_platform.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));
                        iv_filter_platform.setImageResource(R.drawable.filter_platform_choosen_selector);
                        refresh();
                    }
                });
                break;
        }
    }

    @Override
    public void showCategories(List<GameFilterBean> gameCategoryBeanList) {
        // A reply that arrives after detach is dropped, because getString below needs an attached
        // fragment.
        if (isAdded()) {
            // Clears and refills in place, then re-adds the id -1 "all" entry first. Three
            // categories from the presenter leave four entries, with "all" at index 0.
            categoryFilters.clear();
            categoryFilters.addAll(gameCategoryBeanList);
            categoryFilters.add(0, new GameFilterBean(-1, getString(R.string.game_filter_all), "All Category", false));
        }
    }

    @Override
    public void showGameList(PromotionGameListBean promotionGameListBean) {
        if (isAdded()) {
            // Hands this page's results and the next-page marker to the base class, which merges
            // them into dataList.
            onPageLoaded(promotionGameListBean.getResults(), dataList, promotionGameListBean.getNext());
        }
    }

    @Override
    protected BaseListAdapter createAdapter() {
        PromotionGameListAdapter gameAdapter = new PromotionGameListAdapter(dataList, activity, requestManager);
        // Item taps from the adapter come back to onItemClick on this fragment.
        gameAdapter.setOnItemClickListener(this);
        return gameAdapter;
    }

    @Override
    protected void loadData() {
        // The refresh spinner is shown before the request is sent.
        swipeRefreshLayout.setRefreshing(true);
        // currentPage is inherited from the base list fragment. The request always carries every
        // filter value together, so one change reloads with all the others kept.
        presenter.loadGames(chineseOnly, categoryFilters, platformFilters, sortType, currentPage, promotionId);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Negative positions are ignored.
        if (position >= 0) {
            // Type 0 opens a single game by its steamgame appid, and type 1 opens a bundle by its
            // steambundle appid. Any other type does nothing. The type is passed on so the detail
            // screen receives it as well.
            if (dataList.get(position).getPromotion_type() == 0) { // 单品
                Navigator.startGameDetail(getActivity(), dataList.get(position).getSteamgame().getAppid(), dataList.get(position).getPromotion_type());
            } else if (dataList.get(position).getPromotion_type() == 1) { // 游戏包
                Navigator.startGameDetail(getActivity(), dataList.get(position).getSteambundle().getAppid(), dataList.get(position).getPromotion_type());
            }

        }
    }
}
