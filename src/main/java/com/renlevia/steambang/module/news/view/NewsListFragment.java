/*
 * Shows one category of news as a paged list, with items flagged as top shown in a banner header
 * above the list. newInstance stores the category id in the arguments, and handleArguments reads
 * it into newsType. initData attaches the presenter, and onReady builds the header and requests
 * the current page. The presenter answers through showNewsList, which splits results into top and
 * normal items, feeds the banner and hands normal items to onPageLoaded, or through
 * onNewsListError. onResume and onStop start and stop banner autoplay.
 */
package com.renlevia.steambang.module.news.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.news.model.NewsListBean;
import com.renlevia.steambang.module.news.model.NewsListItemBean;
import com.renlevia.steambang.module.news.presenter.NewsListContract;
import com.renlevia.steambang.module.news.presenter.NewsListPresenter;
import com.renlevia.steambang.module.news.presenter.adapter.NewsListAdapter;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.widget.BannerController;
import com.renlevia.steambang.widget.ChildViewPager;
import com.renlevia.steambang.widget.footer.HeaderFooterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>新闻列表fragment</p>
 * <p>使用方法:如下</p>
 * <pre>
 *     Fragment fragment = NewsListFragment.newInstance(id);
 * </pre>
 */
public class NewsListFragment extends BaseListFragment<NewsListItemBean> implements  NewsListContract.NewsListViewContract {

    /**
     * Bundle key under which newInstance stores the category id and handleArguments reads it back.
     */
    private static String ARGUMENT_KEY="KEY_ID";

    /**
     * Header views are created in onReady and stay null until then; showNewsList dereferences them
     * without checks.
     */
    View headerView;
    RelativeLayout headerContainer;
    ChildViewPager headerViewPager;
    BannerController bannerPager;
    LinearLayout pointsContainer;
    TextView dailyPromotionText;

    // 新闻类型
    private int newsType=0;

    /**
     * Created with the fragment; getPresenters hands it to the base class and initData attaches
     * this view to it.
     */
    NewsListPresenter presenter = new NewsListPresenter();
    /**
     * topNewsList feeds the banner and is emptied only when a first page arrives; normalNewsList
     * is rebuilt for every page.
     */
    List<NewsListItemBean> topNewsList = new ArrayList<>();
    List<NewsListItemBean> normalNewsList = new ArrayList<>();

    /**
     * Example: newInstance(3) stores 3 under KEY_ID, so handleArguments later sets newsType to 3.
     */
    public static Fragment newInstance(int id) {
        NewsListFragment contentFragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT_KEY, id);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // A missing key falls back to category 0.
        newsType = bundle.getInt(ARGUMENT_KEY,0);
        Logger.logDebug("parseArgumentsFromBundle","bundle="+bundle.get(ARGUMENT_KEY));
        super.handleArguments(bundle);
    }


    @Override
    protected void initData() {
        // Attaching lets the presenter call showNewsList or onNewsListError back on this fragment.
        presenter.attachView(this);
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void onReady() {
        // sticky的布局, 即Header

        headerView = LayoutInflater.from(activity).inflate(R.layout.view_headpager, null);
        headerContainer = (RelativeLayout) headerView.findViewById(R.id.rl_headpager_container);
        ViewGroup.LayoutParams layoutParams = headerContainer.getLayoutParams();
        // Header height is half the screen width, e.g. 540 px on a 1080 px wide screen.
        layoutParams.height = AppInfoUtils.getScreenWidth(activity) / 2;

        headerViewPager = (ChildViewPager) headerView.findViewById(R.id.vp_headpager);
        pointsContainer = (LinearLayout) headerView.findViewById(R.id.ll_headepager_points_container);
        dailyPromotionText = (TextView) headerView.findViewById(R.id.tv_header_daily_promotion);
        // The daily promotion text is not used in the news header.
        dailyPromotionText.setVisibility(View.GONE);
        // The banner exists only from here on, so onResume and onStop check it for null.
        bannerPager = new BannerController<NewsListItemBean>(activity, requestManager, headerViewPager, pointsContainer);
        // First request uses the base class's currentPage and the category from the arguments.
        presenter.loadNewsList(currentPage,newsType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay is resumed only when the banner has items. It is stopped first, so it always
        // restarts from a stopped state.
        if (bannerPager != null) {
            bannerPager.stopAutoPlay();
            // A single item is shown without autoplay.
            if (bannerPager.getItems()!=null && bannerPager.getItems().size()>1) {
                bannerPager.startAutoPlay(false);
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
        if (bannerPager != null) {
            // Stopping here keeps the banner from advancing while the fragment is not visible.
            bannerPager.stopAutoPlay();
        }
    }

    /**
     * <h1>显示新闻列表</h1>
     * <ul>
     * <li>首先分离出顶轮播器的数据和普通新闻列表的数据</li>
     * <li>其次分别绑定:
     * <ul>
     *     <li>如果有topNews就绑定轮播器数据,否则隐藏Header</li>
     *     <li>普通新闻交给列表</li>
     * </ul>
     * </li>
     * </ul>
     * @param newsListBean json转
     * @param isFirstPage 是否是第一页
     */
    @Override
    public void showNewsList(NewsListBean newsListBean, boolean isFirstPage) {
        // Results arriving while the fragment is not added are dropped.
        if(isAdded()) {
            //首先分离出所有的普通新闻和置顶新闻
            //第一页时清空置顶新闻
            if (isFirstPage && topNewsList != null) {
                topNewsList.clear();
            }
            if (normalNewsList != null) {
                normalNewsList.clear();
            }
            // Each result goes to exactly one list by its is_top flag; on later pages new top
            // items are appended to those kept from earlier pages.
            for (int i = 0; i < newsListBean.getResults().size(); i++) {
                if (newsListBean.getResults().get(i).is_top()) {
                    topNewsList.add(newsListBean.getResults().get(i));
                } else {
                    normalNewsList.add(newsListBean.getResults().get(i));
                }
            }
            //有置顶新闻时绑定轮播器数据
            if (topNewsList.size() > 0) {
                HeaderFooterHelper.addHeader(recyclerView, headerView);
                headerView.setVisibility(View.VISIBLE);
                headerContainer.setVisibility(View.VISIBLE);
                bannerPager.setItems(topNewsList);
                // Autoplay is stopped before the count check, so a banner left with one item does
                // not keep playing.
                bannerPager.stopAutoPlay();
                // Swiping and autoplay are both enabled only for two or more items; a single item
                // stays fixed.
                if (bannerPager.getItems().size() > 1 ) {
                    bannerPager.startAutoPlay(true);
                    headerViewPager.setIsScrollable(true);
                }else {
                    headerViewPager.setIsScrollable(false);
                }
            } else {
                // The header is hidden rather than removed, e.g. when a first page brings no top
                // items.
                headerView.setVisibility(View.GONE);
                headerContainer.setVisibility(View.GONE);
            }

            // Only normal items reach the list; dataList is the list the adapter shows, and the
            // response's next value goes along with them.
            onPageLoaded(normalNewsList, dataList, newsListBean.getNext());

        }
    }


    @Override
    public void onNewsListError() {
        if (isAdded()) {
            AppUtils.showToast(activity, getString(R.string.request_error));
            // Shows a toast and then the base class's load error state.
            showLoadError(4);
        }
    }


    @Override
    protected BaseListAdapter<NewsListItemBean> createAdapter() {
        // The adapter renders dataList and reports item clicks to this fragment.
        NewsListAdapter newsListAdapter = new NewsListAdapter(dataList, activity, requestManager);
        newsListAdapter.setItemClickListener(this);
        return newsListAdapter;
    }

    @Override
    protected void loadData() {
        // Reload requested by the base class; uses the same presenter call as onReady with the
        // current page.
        swipeRefreshLayout.setRefreshing(true);
        presenter.loadNewsList(currentPage, newsType);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Click positions count header rows, so the header count is subtracted; e.g. with the
        // banner header shown, position 1 opens dataList item 0.
        Navigator.openArticleDetail(getActivity(), dataList.get(position - wrapperAdapter.getHeaderCount()).getId());
    }
}
