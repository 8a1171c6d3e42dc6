/*
 * Shows shop items in a two-column grid under an optional banner of top items, and loads them
 * through ShopListPresenter. initData attaches the fragment to the presenter, which calls onReady
 * straight away. onReady builds the banner header and requests the current page, and loadData
 * repeats that request later. Each response reaches showShopList, which splits the results by
 * their top flag into banner items and grid items, or reaches showRequestError. Grid rows go
 * through ShopListAdapter inside a WrapperAdapter, so adapter positions count header rows and must
 * be offset before indexing dataList.
 */
package com.renlevia.steambang.module.shop;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.base.fragment.BaseListFragment;
import com.renlevia.steambang.module.image.adapter.GridSpacingDecoration;
import com.renlevia.steambang.module.shop.model.ShopListBean;
import com.renlevia.steambang.module.shop.model.ShopListItemBean;
import com.renlevia.steambang.module.shop.presenter.ShopListContract;
import com.renlevia.steambang.module.shop.presenter.adapter.ShopListAdapter;
import com.renlevia.steambang.module.shop.presenter.ShopListPresenter;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.widget.BannerController;
import com.renlevia.steambang.widget.ChildViewPager;
import com.renlevia.steambang.widget.footer.HeaderFooterHelper;
import com.renlevia.steambang.widget.footer.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopListFragment extends BaseListFragment<ShopListItemBean> implements ShopListContract.View2
{


    /**
     * The presenter is created along with the fragment, so its Handler is bound to the looper of
     * the thread that constructs the fragment.
     */
    ShopListPresenter presenter = new ShopListPresenter();
    @BindView(R.id.rl_base_list_container)
    RelativeLayout rl_base_list_container;

    View headerView;
    RelativeLayout headerContainer;
    ChildViewPager headerPager;
    BannerController bannerPager;

    TextView promotionText;
    LinearLayout pointsContainer;
    /**
     * Collects top-flagged results across pages. It is cleared only when a first-page response
     * arrives, so later pages add to the banner.
     */
    List<ShopListItemBean> topItems = new ArrayList<>();
    /**
     * Holds only the non-top results of the latest response. It is cleared on every response
     * before being passed to onPageLoaded.
     */
    List<ShopListItemBean> items = new ArrayList<>();

    public static Fragment newInstance() {
        ShopListFragment fragment = new ShopListFragment();
        return fragment;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void initData() {
        // attachView calls onReady synchronously, so the header is built and the first page is
        // requested inside this call.
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        swipeRefreshLayout.measure(0, 0);
        setupSwipeRefresh(swipeRefreshLayout);
        // The adapter survives view rebuilds, and an existing wrapper is pointed at it again
        // rather than replaced.
        if (adapter == null) {
            adapter = createAdapter();
        }
        if (wrapperAdapter == null) {
            wrapperAdapter = new WrapperAdapter(adapter);
        } else {
            wrapperAdapter.setInnerAdapter(adapter);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        // headers and footers take the full row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (wrapperAdapter.isHeader(position) || wrapperAdapter.isFooter(position))
                        ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(0));
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(wrapperAdapter);
    }

    @Override
    public void onReady() {
        // Inflated without a parent; it becomes a list row only when showShopList adds it as a
        // header.
        headerView = LayoutInflater.from(activity).inflate(R.layout.view_headpager, null);
        headerContainer = (RelativeLayout) headerView.findViewById(R.id.rl_headpager_container);
        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        // The banner height is half the screen width, for example 540 px on a screen 1080 px wide.
        params.height = AppInfoUtils.getScreenWidth(activity) / 2;
        headerPager = (ChildViewPager) headerView.findViewById(R.id.vp_headpager);
        pointsContainer = (LinearLayout) headerView.findViewById(R.id.ll_headepager_points_container);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pointsContainer.getLayoutParams();
        // -1 is RelativeLayout.TRUE, which centers the dots; passing 0 for ALIGN_PARENT_RIGHT
        // removes that rule if the layout set it.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        pointsContainer.setLayoutParams(lp);
        promotionText = (TextView) headerView.findViewById(R.id.tv_header_daily_promotion);
        promotionText.setVisibility(View.GONE);
        bannerPager = new BannerController<>(activity, requestManager, headerPager, pointsContainer);
        // The presenter treats page 1 as the first page, and that decides whether topItems is
        // reset.
        presenter.loadPage(currentPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stopped first so a resume never leaves two auto-play cycles running. Play restarts only
        // when the banner has more than one item.
        if (bannerPager != null) {
            bannerPager.stopAutoPlay();
            if (bannerPager.getItems() != null && bannerPager.getItems().size() > 1) {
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
            // Auto-play is stopped whenever the fragment stops, and onResume restarts it only for
            // a banner with several items.
            bannerPager.stopAutoPlay();
        }
    }

    @Override
    public void showShopList(ShopListBean shopListBean, boolean isFirstPage) {
        // Responses that arrive after the fragment is detached are dropped, because getString and
        // activity need an attached fragment.
        if (isAdded()) {
            if (isFirstPage && topItems != null) {
                topItems.clear();
            }
            if (items != null) {
                items.clear();
            }
            // Splits the page by the top flag: flagged items feed the banner, and the rest go to
            // the grid.
            for (int i = 0; i < shopListBean.getResults().size(); i++) {
                if (shopListBean.getResults().get(i).getIs_top()) {
                    topItems.add(shopListBean.getResults().get(i));
                } else {
                    items.add(shopListBean.getResults().get(i));
                }
            }
            // With one top item the header shows but cannot be swiped and does not auto-play; with
            // two or more it auto-plays and can be swiped.
            if (topItems.size() > 0) {
                HeaderFooterHelper.addHeader(recyclerView, headerView);
                headerView.setVisibility(View.VISIBLE);
                headerContainer.setVisibility(View.VISIBLE);
                bannerPager.setItems(topItems);
                // Stopped before any restart, so a new item set never runs on top of an earlier
                // auto-play cycle.
                bannerPager.stopAutoPlay();
                if (bannerPager.getItems().size() > 1) {
                    bannerPager.startAutoPlay(true);
                    headerPager.setIsScrollable(true);
                } else {
                    headerPager.setIsScrollable(false);
                }
            } else {
                headerView.setVisibility(View.GONE);
                headerContainer.setVisibility(View.GONE);
            }
            // Only this page's non-top items and the next-page value reach the base list handling.
            onPageLoaded(items, dataList, shopListBean.getNext());
        }
    }

    @Override
    public void showRequestError() {
        if (isAdded()) {
            AppUtils.showToast(activity, getString(R.string.request_error));
            showLoadError(4);
        }
    }

    @Override
    protected BaseListAdapter<ShopListItemBean> createAdapter() {
        ShopListAdapter shopListAdapter = new ShopListAdapter(dataList, activity, requestManager);
        // The listener is set before any holder exists, because each holder copies the listener
        // when it is created.
        shopListAdapter.setOnItemClickListener(this);
        return shopListAdapter;
    }

    @Override
    protected void loadData() {
        swipeRefreshLayout.setRefreshing(true);
        // currentPage comes from the base list, and the presenter treats the value 1 as a
        // first-page load.
        presenter.loadPage(currentPage);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Adapter positions count the banner header row, so the header count is subtracted: with
        // one header, position 1 opens dataList index 0.
        Navigator.openWebView((Context) activity, dataList.get(position - wrapperAdapter.getHeaderCount()).getName(), dataList.get(position - wrapperAdapter.getHeaderCount()).getTmall_url());
    }
}
