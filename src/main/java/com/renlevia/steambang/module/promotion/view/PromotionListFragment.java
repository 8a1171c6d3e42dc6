/*
 * Shows one of four promotion lists, chosen by the integer `type` passed in through `newInstance`:
 * 0 is a section list with a banner header, 1 is a gift list with a banner header and a gift
 * filter row, 2 is a game list with a game filter row, and 3 is a news list. `handleArguments`
 * reads `type`, and later steps branch on it: `onReady` builds the header and filter bar,
 * `createAdapter` picks the row adapter, and `onItemClick` casts list items to that adapter's item
 * class. Both `onReady` and `loadData` pass the filter fields to `presenter.loadPromotions`, and
 * the presenter replies through the `show*` callbacks. Those callbacks either fill the banner or
 * hand a page to the base class's `onPageLoaded`. Filter clicks change the shared filter fields
 * and then call `refresh()`, so the next request uses the new values.
 */
package com.renlevia.steambang.module.promotion.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.game.model.GameFilterBean;
import com.renlevia.steambang.module.gift.model.GiftListBean;
import com.renlevia.steambang.module.gift.model.GiftListItemBean;
import com.renlevia.steambang.module.gift.adapter.GiftListAdapter;
import com.renlevia.steambang.module.gift.view.GiftDetailFragment;
import com.renlevia.steambang.module.news.model.NewsListBean;
import com.renlevia.steambang.module.news.model.NewsListItemBean;
import com.renlevia.steambang.module.news.presenter.adapter.NewsListAdapter;
import com.renlevia.steambang.module.promotion.model.PromotionGameListBean;
import com.renlevia.steambang.module.promotion.model.PromotionGameListItemBean;
import com.renlevia.steambang.module.promotion.model.PromotionSectionItemBean;
import com.renlevia.steambang.module.promotion.model.PromotionSectionListBean;
import com.renlevia.steambang.module.promotion.model.PromotionTodayGameListBean;
import com.renlevia.steambang.module.promotion.presenter.PromotionListContract;
import com.renlevia.steambang.module.promotion.presenter.PromotionListPresenterImpl;
import com.renlevia.steambang.module.promotion.presenter.adapter.PromotionGameListAdapter;
import com.renlevia.steambang.module.promotion.presenter.adapter.SectionListAdapter;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.GameFilterListener;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.NetUtils;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.widget.BannerController;
import com.renlevia.steambang.widget.ChildViewPager;
import com.renlevia.steambang.widget.footer.HeaderFooterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the click listener for the filter bar; it also passes itself
 * to each row adapter, so adapter clicks arrive in `onItemClick`.
 */
public class PromotionListFragment extends BaseListFragment implements View.OnClickListener, PromotionListContract.PromotionListView {

    /**
     * `newInstance` stores `type` under this bundle key, and `handleArguments` reads it back from
     * the same key.
     */
    public static final String BUNDLE_TYPE_KEY = "BUNDLE_TYPE";

    /**
     * The whole filter bar is made visible in `onReady` only for types 1 and 2. Its two rows are
     * then toggled so that only the game row (type 2) or only the gift row (type 1) shows.
     */
    @BindView(R.id.layout_filter)
    LinearLayout ll_filter;
    @BindView(R.id.ll_game_filter)
    LinearLayout ll_game_filter;
    //过滤:中文
    @BindView(R.id.iv_filter_chinese)
    ImageView iv_filter_chinese;
    @BindView(R.id.tv_filter_chinese)
    TextView tv_filter_chinese;
    //过滤:类型
    @BindView(R.id.iv_filter_category)
    ImageView iv_filter_category;
    @BindView(R.id.iv_filter_category_arrow)
    ImageView iv_filter_category_arrow;
    @BindView(R.id.tv_filter_category)
    TextView tv_filter_category;
    //过滤:平台
    @BindView(R.id.iv_filter_platform)
    ImageView iv_filter_platform;
    @BindView(R.id.iv_filter_platform_arrow)
    ImageView iv_filter_platform_arrow;
    @BindView(R.id.tv_filter_platform)
    TextView tv_filter_platform;
    //过滤:排序
    @BindView(R.id.iv_filter_sort)
    ImageView iv_filter_sort;
    @BindView(R.id.iv_filter_sort_arrow)
    ImageView iv_filter_sort_arrow;
    @BindView(R.id.tv_filter_sort)
    TextView tv_filter_sort;
    /**
     * The three gift options in this row are exclusive; `updateGiftFilter` highlights the chosen
     * one and greys out the other two.
     */
    @BindView(R.id.ll_gift_filter)
    LinearLayout ll_gift_filter;
    @BindView(R.id.iv_filter_gift_recommend)
    ImageView iv_filter_gift_recommend;
    @BindView(R.id.tv_filter_gift_recommend)
    TextView tv_filter_gift_recommend;
    @BindView(R.id.iv_filter_gift_plusone)
    ImageView iv_filter_gift_plusone;
    @BindView(R.id.tv_filter_gift_plusone)
    TextView tv_filter_gift_plusone;
    @BindView(R.id.iv_filter_gift_timesup)
    ImageView iv_filter_gift_timesup;
    @BindView(R.id.tv_filter_gift_timesup)
    TextView tv_filter_gift_timesup;

    /**
     * `onReady` creates these header views only for types 0 and 1, so for types 2 and 3 they stay
     * null.
     */
    View headerView;
    RelativeLayout headerContainer;
    ChildViewPager headerPager;
    LinearLayout pointsContainer;
    /**
     * Runs the banner pager and its dot indicators. Auto-play is started after a load or on
     * resume, and stopped in `onStop`. It stays null outside types 0 and 1, which is why the
     * lifecycle methods check for null.
     */
    BannerController headerAdapter;
    TextView headerTitle;

    /**
     * Set once in `handleArguments`. It decides the header, the filter row, the adapter, and how a
     * tapped row is handled.
     */
    public int type;//0 今日打折, 1 热门礼物, 2 游戏史低, 3 打折新闻
    /**
     * Static, so one flag is shared by every instance. Only a type-1 fragment reads it, in
     * `onResume`: it refreshes once and then clears the flag, so a later resume does not reload
     * again.
     */
    public static boolean needReload=false;
    private boolean chineseOnly = false;//中文游戏过滤
    /**
     * Takes 0 to 3 from the sort dialog (heat, score, sale time, discount, going by the view ids).
     * It is sent to the presenter with every load.
     */
    private int sortType = 0;//排序
    /**
     * Takes 0, 1 or 2 from `updateGiftFilter` (recommended, plus-one, expiring soon), and is sent
     * with every load.
     */
    private int giftSortType = 0;//礼物排序
    /**
     * `initData` and `showCategories` both put an "all" entry with id -1 at index 0. The category
     * dialog callback can replace the whole list object.
     */
    private List<GameFilterBean> categoryFilters = new ArrayList<GameFilterBean>();//类型
    /**
     * Starts empty; only the platform dialog callback ever fills it.
     */
    private List<GameFilterBean> platformFilters = new ArrayList<GameFilterBean>();//平台

    /**
     * Callers should create the fragment through this method so the arguments bundle holds the
     * type key.
     */
    public static Fragment newInstance(int type){
        Bundle bundle=new Bundle();
        bundle.putInt(BUNDLE_TYPE_KEY,type);
        PromotionListFragment contentFragment = new PromotionListFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected void initData() {
        // Attaches the view before any load is started, so the presenter has a view to call back
        // into.
        presenter.attachView(this);

        //游戏类型过滤项
        categoryFilters.add(new GameFilterBean(1, getString(R.string.game_filter_action), "", false));
        // Built-in category list, used until `showCategories` replaces it with the list loaded for
        // type 2. Each entry is built with an empty third argument and false as its last argument.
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
        // Inserted at index 0 after the others are added, so "all" heads the list whatever order
        // the entries above are in.
        categoryFilters.add(0, new GameFilterBean(-1, getString(R.string.game_filter_all), "All Category", false));
    }

    /**
     * Created when the field is initialised, so `getPresenters` and `initData` always refer to
     * this same instance.
     */
    PromotionListPresenterImpl presenter = new PromotionListPresenterImpl();
    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // `Bundle.getInt` returns 0 when the key is missing, so a fragment created without
        // arguments behaves as type 0.
        type=bundle.getInt(BUNDLE_TYPE_KEY);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * 当view可操作时初始化
     */
    @Override
    public void onReady() {
        // Shows the refresh spinner before the first request is sent.
        swipeRefreshLayout.setRefreshing(true);
        if(type == 0 || type == 1){//今日打折||热门礼物
            // The header is inflated without a parent, so it is not yet part of any list. It is
            // added as a list header later, only when a banner load returns results.
            headerView=LayoutInflater.from(activity).inflate(R.layout.view_headpager,null);
            headerContainer=(RelativeLayout)headerView.findViewById(R.id.rl_headpager_container);
            ViewGroup.LayoutParams headerLayoutParams=headerContainer.getLayoutParams();
            // Makes the banner half as tall as the screen is wide, a 2:1 shape; for example, a
            // 1080-px-wide screen gives a 540-px banner.
            headerLayoutParams.height= AppInfoUtils.getScreenWidth(activity)/2;

            headerPager =(ChildViewPager)headerView.findViewById(R.id.vp_headpager);
            pointsContainer=(LinearLayout)headerView.findViewById(R.id.ll_headepager_points_container);
            headerTitle = (TextView)headerView.findViewById(R.id.tv_header_daily_promotion);
            headerTitle.setVisibility(View.VISIBLE);

            if(type == 0){
                headerTitle.setText(getString(R.string.promotion_today_promotion));
            }else if(type == 1){
                headerTitle.setText(getString(R.string.promotion_hot_gift));
                ll_filter.setVisibility(View.VISIBLE);//过滤栏
                ll_game_filter.setVisibility(View.GONE);//游戏过滤栏
                ll_gift_filter.setVisibility(View.VISIBLE);//礼物内部过滤
            }
            // The controller receives the pager and the dot container that were just looked up, so
            // it must be created after those `findViewById` calls.
            headerAdapter = new BannerController(activity, requestManager, headerPager,pointsContainer);
        } else if (type == 2) {
            // Type 2 shows only the game filter row and asks the presenter for the category list.
            // The answer arrives in `showCategories` and replaces the built-in entries.
            ll_filter.setVisibility(View.VISIBLE);
            ll_game_filter.setVisibility(View.VISIBLE);
            ll_gift_filter.setVisibility(View.GONE);
            presenter.loadCategories();
        }

        // This one call starts the first load for every type. It sends all the filter state
        // together with the base class's `currentPage`.
        presenter.loadPromotions(type, chineseOnly, categoryFilters, platformFilters, sortType, giftSortType, currentPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(type == 0 || type == 1) {
            if(headerAdapter != null) {
                // Stops auto-play first, then restarts it only when the banner already holds
                // items, so an empty banner is never set playing.
                headerAdapter.stopAutoPlay();
                if(headerAdapter.getItems() != null && headerAdapter.getItems().size() > 0){//数据不为空时重启轮播
                    headerAdapter.startAutoPlay(false);
                }
            }
        }

        // Only a type-1 fragment reacts to `needReload`. It clears the flag after `refresh()` so
        // that the next resume does not reload again.
        if(type == 1){
            if(needReload) {
                refresh();
                needReload = false;
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();

    }
    @Override
    public void onStop() {
        super.onStop();
        // Stops the banner whenever the fragment is no longer visible; this pairs with the restart
        // in `onResume`.
        if(type == 0 || type == 1) {
            if(headerAdapter != null) {
                headerAdapter.stopAutoPlay();
            }
        }
    }

    @Override
    public void showTodayGames(PromotionTodayGameListBean promotionTodayGameListBean) {
        // The presenter can answer after the fragment has been detached, and `getString` or
        // `activity` would then fail. Every callback returns early in that case.
        if(!isAdded())
            return;
        // With results, the banner header is shown and filled; with none, it is hidden and taken
        // out of the list.
        if(promotionTodayGameListBean.getResults().size() > 0) {
            HeaderFooterHelper.addHeader(recyclerView, headerView);
            headerView.setVisibility(View.VISIBLE);
            if(headerAdapter != null) {
                // The header is added to the wrapper only when it has none yet, so repeated loads
                // do not stack several copies.
                if(wrapperAdapter.getHeaderView() == null){
                    wrapperAdapter.addHeader(headerView);
                    wrapperAdapter.notifyDataSetChanged();
                }

                headerAdapter.setItems(promotionTodayGameListBean.getResults());
                if (promotionTodayGameListBean.getResults().size() > 0) {
                    headerAdapter.startAutoPlay(true);
                    // A single banner item turns swiping off. For example, 1 result gives a pager
                    // that cannot scroll, while 3 results give one that can.
                    if (promotionTodayGameListBean.getResults().size() == 1) {
                        headerPager.setIsScrollable(false);
                    } else {
                        headerPager.setIsScrollable(true);
                    }
                } else {
                    headerPager.setIsScrollable(false);
                }
            }

            Logger.logDebug("showPromotionHeadView", "promotionTodayGameListBean.getResults()=" + promotionTodayGameListBean.getResults().size());
        }else{
            headerView.setVisibility(View.GONE);
            if(wrapperAdapter.getHeaderView() != null){
                wrapperAdapter.removeView(headerView);
                wrapperAdapter.notifyDataSetChanged();
            }
        }

        //加载店面后无网络显示网络错误界面
        if(!NetUtils.isNetworkConnected(activity)){
            //空页面--》网络错误
            empty.setType(1);
        }
    }

    @Override
    public void showSections(PromotionSectionListBean promotionSectionListBean) {
        if(!isAdded())
            return;

        // Passes the page, the shared `dataList` and the next-page marker on to the base class's
        // paging.
        onPageLoaded(promotionSectionListBean.getResults(), dataList, promotionSectionListBean.getNext());
    }

    @Override
    public void showGameList(PromotionGameListBean historyLowestListBean) {
        if(!isAdded())
            return;

        // Same hand-off as `showSections`, for the type-2 game list.
        onPageLoaded(historyLowestListBean.getResults(), dataList, historyLowestListBean.getNext());
    }

    @Override
    public void showNews(NewsListBean newsListBean) {
        if(!isAdded())
            return;

        // Same hand-off, for the type-3 news list.
        onPageLoaded(newsListBean.getResults(), dataList, newsListBean.getNext());
    }

    @Override
    public void showCategories(List<GameFilterBean> gameCategoryBeanList) {
        if(!isAdded())
            return;
        // Drops the built-in entries, and with them any selection made so far, before adding the
        // loaded categories.
        categoryFilters.clear();
        categoryFilters.addAll(gameCategoryBeanList);
        // Puts the "all" entry back at index 0, matching the layout that `initData` builds.
        categoryFilters.add(0,new GameFilterBean(-1,getString(R.string.game_filter_all),"All Category",false));
    }

    @Override
    public void showGifts(GiftListBean giftListBean) {
        if(!isAdded())
            return;
        // Follows the same banner steps as `showTodayGames`, but uses the gift results for the
        // type-1 header.
        if(giftListBean.getResults().size() > 0) {
            HeaderFooterHelper.addHeader(recyclerView, headerView);
            headerView.setVisibility(View.VISIBLE);
            if(headerAdapter != null) {
                // As in `showTodayGames`, this avoids adding the header a second time when one is
                // already in the wrapper.
                if(wrapperAdapter.getHeaderView() == null){
                    wrapperAdapter.addHeader(headerView);
                    wrapperAdapter.notifyDataSetChanged();
                }

                headerAdapter.setItems(giftListBean.getResults());
                if (giftListBean.getResults().size() > 0) {
                    headerAdapter.startAutoPlay(true);
                    // One gift disables swiping, and two or more enable it.
                    if (giftListBean.getResults().size() == 1) {
                        headerPager.setIsScrollable(false);
                    } else {
                        headerPager.setIsScrollable(true);
                    }
                } else {
                    headerPager.setIsScrollable(false);
                }
            }

            Logger.logDebug("showGiftHeadView", "giftListBean.getResults()=" + giftListBean.getResults().size());
        }else{
            // With no gifts, the header is hidden and, if present, removed from the wrapper.
            headerView.setVisibility(View.GONE);
            if(wrapperAdapter.getHeaderView() != null){
                wrapperAdapter.removeView(headerView);
                wrapperAdapter.notifyDataSetChanged();
            }
        }

        //加载店面后无网络显示网络错误界面
        if(!NetUtils.isNetworkConnected(activity)){
            //空页面--》网络错误
            empty.setType(1);
        }
    }

    @Override
    public void showGiftDetail(GiftListBean giftListBean) {
        if(!isAdded())
            return;

        // Fills the type-1 list body, as opposed to `showGifts`, which fills only the banner
        // header.
        onPageLoaded(giftListBean.getResults(), dataList, giftListBean.getNext());
    }

    @Override
    public void showError() {
        if(!isAdded())
            return;
        // Shows a toast, then hands error code 2 to the base class's error display.
        AppUtils.showToast(activity, getString(R.string.request_error));
        showLoadError(2);
    }

    @Override
    protected BaseListAdapter createAdapter() {
        // Every adapter shares `dataList` with the base class and gets this fragment as its click
        // listener. A type outside 0 to 3 leaves the adapter null.
        BaseListAdapter adapter=null;
        if(type == 0){//今日打折
            SectionListAdapter sectionListAdapter=new SectionListAdapter(dataList,activity,requestManager);
            sectionListAdapter.setOnItemClickListener(this);
            adapter = sectionListAdapter;
        }else if (type == 1) {//热门礼物
            GiftListAdapter giftListAdapter=new GiftListAdapter(dataList,activity,requestManager);
            giftListAdapter.setListener(this);
            adapter = giftListAdapter;
        }else if (type == 2) {//游戏史低
            PromotionGameListAdapter promotionGameListAdapter=new PromotionGameListAdapter(dataList,activity,requestManager);
            promotionGameListAdapter.setOnItemClickListener(this);
            adapter = promotionGameListAdapter;
        }else if (type == 3) {//打折新闻
            NewsListAdapter newsListAdapter = new NewsListAdapter(dataList, activity, requestManager);
            newsListAdapter.setItemClickListener(this);
            adapter = newsListAdapter;
        }
        return adapter;
    }

    @Override
    protected void loadData() {
        // This base-class hook is used for later loads. It issues the same request as `onReady`,
        // with the current filters and `currentPage`.
        Logger.logDebug("requestData", "requestData=");
        swipeRefreshLayout.setRefreshing(true);
        presenter.loadPromotions(type, chineseOnly, categoryFilters, platformFilters, sortType, giftSortType, currentPage);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions count the header rows too, so every lookup below subtracts `getHeaderCount`.
        // For example, with the banner present (1 header), position 3 reads `dataList` index 2.
        if(position < 0)//点击广告返回
            return;
        if(type == 0){//打折列表点击到游戏列表
            Bundle bundle = new Bundle();
            // Opens the section's game list with its promotion id. The Chinese name is passed when
            // it is non-empty; otherwise the plain name is passed.
            bundle.putInt(PromotionGameListFragment.promotionIdExtra, ((PromotionSectionItemBean) dataList.get(position - wrapperAdapter.getHeaderCount())).getPromotion_id());
            if(!TextUtils.isEmpty(((PromotionSectionItemBean) dataList.get(position - wrapperAdapter.getHeaderCount())).getChinese_name())){
                bundle.putString(PromotionGameListFragment.promotionNameExtra, ((PromotionSectionItemBean) dataList.get(position - wrapperAdapter.getHeaderCount())).getChinese_name());
            }else{
                bundle.putString(PromotionGameListFragment.promotionNameExtra, ((PromotionSectionItemBean) dataList.get(position - wrapperAdapter.getHeaderCount())).getName());
            }
            Navigator.startSimpleBackPage(activity, FragmentType.PROMOTION_GAME, bundle);
        }else if(type == 1){//礼物列表点击到内容
            Bundle bundle = new Bundle();
            // A gift row opens gift detail using the item id.
            bundle.putInt(GiftDetailFragment.giftIdKey, ((GiftListItemBean) dataList.get(position - wrapperAdapter.getHeaderCount())).getId());
            Navigator.startSimpleBackPage(activity, FragmentType.GIFT_DETAIL, bundle);
        }else if(type == 2) {
            // Promotion type 0 opens the game by its `steamgame` appid, and type 1 opens it by its
            // `steambundle` appid. Any other value does nothing.
            if(((PromotionGameListItemBean) dataList.get(position - wrapperAdapter.getHeaderCount())).getPromotion_type() == 0){
                Navigator.startGameDetail(activity, ((PromotionGameListItemBean) dataList.get(position - wrapperAdapter.getHeaderCount())).getSteamgame().getAppid(), ((PromotionGameListItemBean) dataList.get(position - wrapperAdapter.getHeaderCount())).getPromotion_type());
            }else
            if(((PromotionGameListItemBean) dataList.get(position - wrapperAdapter.getHeaderCount())).getPromotion_type() == 1){
                Navigator.startGameDetail(activity, ((PromotionGameListItemBean) dataList.get(position - wrapperAdapter.getHeaderCount())).getSteambundle().getAppid(), ((PromotionGameListItemBean) dataList.get(position - wrapperAdapter.getHeaderCount())).getPromotion_type());
            }
        }else if(type == 3) {//打折新闻点击到新闻内容
            // Only news items whose `content_category` is 0 or 1 open an article; other categories
            // ignore the tap.
            if(((NewsListItemBean) dataList.get(position - wrapperAdapter.getHeaderCount())).getContent_category() == 0 || ((NewsListItemBean) dataList.get(position - wrapperAdapter.getHeaderCount())).getContent_category() == 1){
                Navigator.openArticleDetail(activity, ((NewsListItemBean) dataList.get(position - wrapperAdapter.getHeaderCount())).getId());
            }
        }
    }

    @OnClick({R.id.rl_filter_chinese, R.id.rl_filter_category, R.id.rl_filter_platform, R.id.rl_filter_sort,
            R.id.rl_filter_gift_recommend, R.id.rl_filter_gift_plusone, R.id.rl_filter_gift_timesup})
    @Override
    public void onClick(View view) {
        // Handles the filter-bar buttons bound by `@OnClick`. Each branch changes the filter state
        // and then reloads from the first page through `refresh()`.
        switch (view.getId()) {
            case R.id.rl_filter_chinese://中文
                // Toggles the Chinese-only flag, swaps its icon and text color to match, and
                // reloads straight away.
                if (chineseOnly) {
                    chineseOnly = false;
                    iv_filter_chinese.setImageResource(R.drawable.filter_chinese_unchoosen_selector);
                    tv_filter_chinese.setTextColor(getResources().getColorStateList(R.color.filter_unchoosen_text_selector));
                } else {
                    chineseOnly = true;
                    iv_filter_chinese.setImageResource(R.drawable.filter_chinese_choosen_selector);
                    tv_filter_chinese.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));
                }
                Logger.logDebug("rl_filter_chinese", "request sortType="+sortType+" isChinese="+chineseOnly);
                refresh();
                break;
            case R.id.rl_filter_category://类型
                // Points the arrow up while the dialog is open. The dismiss listener points it
                // back down.
                iv_filter_category_arrow.setImageResource(R.drawable.filter_arrowup_choosen_selector);
                DialogUtils.showCategoryFilterDialog(activity, categoryFilters, new GameFilterListener() {
                    @Override
                    public void onFilterBeansLoaded(List<GameFilterBean> choosenGameCategoryBeanList) {
                        // Replaces the list object with the one the dialog returns, so later loads
                        // send exactly that list.
                        categoryFilters=choosenGameCategoryBeanList;
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        iv_filter_category_arrow.setImageResource(R.drawable.filter_arrowdown_chossen_selector);
                        tv_filter_category.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));
                        iv_filter_category.setImageResource(R.drawable.filter_category_choosen_selector);

                        // Reloads on every dismiss, even when no selection changed, and marks the
                        // category button as chosen.
                        refresh();
                    }
                });
                break;
            case R.id.rl_filter_platform://平台
                iv_filter_platform_arrow.setImageResource(R.drawable.filter_arrowup_choosen_selector);
                // Works like the category dialog, but for platforms. The chosen list replaces
                // `platformFilters`, and dismissing the dialog reloads.
                DialogUtils.showPlatformFilterDialog(activity, platformFilters, new GameFilterListener() {
                    @Override
                    public void onFilterBeansLoaded(List<GameFilterBean> choosenGameCategoryBeanList) {
                        platformFilters=choosenGameCategoryBeanList;
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        iv_filter_platform_arrow.setImageResource(R.drawable.filter_arrowdown_chossen_selector);
                        tv_filter_platform.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));
                        iv_filter_platform.setImageResource(R.drawable.filter_platform_choosen_selector);

                        refresh();
                    }
                });
                break;
            case R.id.rl_filter_sort://排序
                iv_filter_sort_arrow.setImageResource(R.drawable.filter_arrowup_choosen_selector);
                // Each option's view id maps to a value from 0 to 3. An unknown id leaves
                // `sortType` unchanged, and the reload still happens on dismiss.
                DialogUtils.showSortDialog(getActivity(), sortType, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                            default:
                                break;
                        }
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        iv_filter_sort_arrow.setImageResource(R.drawable.filter_arrowdown_chossen_selector);
                        tv_filter_sort.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));
                        iv_filter_sort.setImageResource(R.drawable.filter_sort_choosen_selector);

                        refresh();
                    }
                });
                break;
            // The three gift options pass 0, 1 and 2 to `updateGiftFilter`, the same values it
            // stores in `giftSortType`.
            case R.id.rl_filter_gift_recommend:
                updateGiftFilter(0);
                break;
            case R.id.rl_filter_gift_plusone:
                updateGiftFilter(1);
                break;
            case R.id.rl_filter_gift_timesup:
                updateGiftFilter(2);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the chosen gift sort, highlights its button and greys the other two, then reloads.
     * Choices 1 and 2 also take the banner header out of the list.
     */
    void updateGiftFilter(int giftFilterType) {
        switch (giftFilterType) {
            case 0://热门推荐
                giftSortType = 0;
                iv_filter_gift_recommend.setImageResource(R.drawable.filter_gift_recommend_choosen_selector);
                tv_filter_gift_recommend.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));
                iv_filter_gift_plusone.setImageResource(R.drawable.filter_gift_plusone_unchoosen_selector);
                tv_filter_gift_plusone.setTextColor(getResources().getColorStateList(R.color.filter_unchoosen_text_selector));
                iv_filter_gift_timesup.setImageResource(R.drawable.filter_gift_timesup_unchoosen_selector);
                tv_filter_gift_timesup.setTextColor(getResources().getColorStateList(R.color.filter_unchoosen_text_selector));
                break;
            case 1://+1
                giftSortType = 1;
                iv_filter_gift_recommend.setImageResource(R.drawable.filter_gift_recommend_unchoosen_selector);
                tv_filter_gift_recommend.setTextColor(getResources().getColorStateList(R.color.filter_unchoosen_text_selector));
                iv_filter_gift_plusone.setImageResource(R.drawable.filter_gift_plusone_choosen_selector);
                tv_filter_gift_plusone.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));
                iv_filter_gift_timesup.setImageResource(R.drawable.filter_gift_timesup_unchoosen_selector);
                tv_filter_gift_timesup.setTextColor(getResources().getColorStateList(R.color.filter_unchoosen_text_selector));

                // The plus-one list is shown without the banner. Choice 0 does not add the header
                // back here; `showGifts` re-adds it when it receives results.
                if(wrapperAdapter.getHeaderView() != null){
                    wrapperAdapter.removeView(headerView);
                    wrapperAdapter.notifyDataSetChanged();
                }
                break;
            case 2://即将过期
                giftSortType = 2;
                iv_filter_gift_recommend.setImageResource(R.drawable.filter_gift_recommend_unchoosen_selector);
                tv_filter_gift_recommend.setTextColor(getResources().getColorStateList(R.color.filter_unchoosen_text_selector));
                iv_filter_gift_plusone.setImageResource(R.drawable.filter_gift_plusone_unchoosen_selector);
                tv_filter_gift_plusone.setTextColor(getResources().getColorStateList(R.color.filter_unchoosen_text_selector));
                iv_filter_gift_timesup.setImageResource(R.drawable.filter_gift_timesup_choosen_selector);
                tv_filter_gift_timesup.setTextColor(getResources().getColorStateList(R.color.filter_choosen_text_selector));

                // The expiring-soon list is shown without the banner, just as for plus-one.
                if(wrapperAdapter.getHeaderView() != null){
                    wrapperAdapter.removeView(headerView);
                    wrapperAdapter.notifyDataSetChanged();
                }
                break;
        }
        // Runs for every argument. For a value outside 0 to 2, the old `giftSortType` is kept and
        // the list still reloads.
        refresh();
    }
}
