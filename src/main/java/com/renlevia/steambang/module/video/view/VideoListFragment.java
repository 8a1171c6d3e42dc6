/*
 * Shows one video category as a two-column grid, with an optional banner header for pinned items,
 * and pages through results from NewsListPresenter. newInstance stores the category id, and
 * handleArguments reads it back. onReady builds the banner, requests the first page and wires the
 * grid. Later pages come from the endless scroll listener, which raises currentPage and calls
 * loadData. Each response goes to showNewsList, which sends pinned items to the banner and passes
 * the rest to onPageLoaded. The banner's autoplay stops in onStop and restarts in onResume.
 */
package com.renlevia.steambang.module.video.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
import com.renlevia.steambang.module.image.adapter.GridSpacingDecoration;
import com.renlevia.steambang.module.news.model.NewsListBean;
import com.renlevia.steambang.module.news.model.NewsListItemBean;
import com.renlevia.steambang.module.video.presenter.NewsListContract;
import com.renlevia.steambang.module.video.presenter.NewsListPresenter;
import com.renlevia.steambang.module.video.presenter.adapter.VideoListAdapter;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.utils.NetUtils;
import com.renlevia.steambang.widget.BannerController;
import com.renlevia.steambang.widget.ChildViewPager;
import com.renlevia.steambang.widget.footer.EndlessScrollListener;
import com.renlevia.steambang.widget.footer.FooterHelper;
import com.renlevia.steambang.widget.footer.FooterView;
import com.renlevia.steambang.widget.footer.HeaderFooterHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表页面
 */
public class VideoListFragment extends BaseListFragment<NewsListItemBean> implements NewsListContract.View2 {

	private static String KEY_ID = "KEY_ID";
	View headerView;
	RelativeLayout headerContainer;
	ChildViewPager headerViewPager;
	BannerController bannerController;
	LinearLayout pointContainer;
	TextView dailyPromotionView;
	private int categoryId = 0;
	/**
	 * Pinned items for the banner. They are cleared only when a first page arrives.
	 */
	List<NewsListItemBean> topList = new ArrayList<>(); //轮播数据
	/**
	 * Non-pinned items from the latest response only. They are cleared on every response before
	 * being handed to onPageLoaded.
	 */
	List<NewsListItemBean> normalList = new ArrayList<>(); //列表数据
	NewsListPresenter presenter = new NewsListPresenter();


	/**
	 * Runs when scrolling nears the end of the grid and decides whether to ask for the next page.
	 */
	protected EndlessScrollListener endlessScrollListener = new EndlessScrollListener(requestManager) {
		@Override
		public void onLoadNextPage(View view) {
			super.onLoadNextPage(view);
			Logger.logDebug("onLoadNextPage", "onLoadNextPage dataList.size()" + dataList.size() + " mCurrentPage=" + currentPage + " mTotalPag=" + totalPage);

			//检查footer的状态
			FooterView.FooterState state = FooterHelper.getFooterState(recyclerView);
			// While the footer already shows Loading, a request is in flight, so repeated scroll
			// events are ignored.
			if (state == FooterView.FooterState.Loading) {
				Logger.logDebug("onLoadNextPage", "the state is Loading, just wait..");
				return;
			}
			// A next page is asked for only when the list holds at least 16 items and currentPage
			// is below totalPage. Otherwise the footer shows TheEnd.
			if (dataList.size() >= 16 && currentPage < totalPage) {
				Logger.logDebug("onLoadNextPage", "loading more");
				FooterHelper.showFooterState(activity, recyclerView, 16, FooterView.FooterState.Loading, null);
				loadingMore = true;

				// Online, the page number is raised before loadData, so the request goes out for
				// the next page.
				if (NetUtils.isNetworkConnected(activity)) {
					currentPage++;
					swipeRefreshLayout.setRefreshing(true);
					loadData();
				} else {
					if (isAdded()) {
						AppUtils.showToast(activity, activity.getResources().getString(R.string.no_network));
						// Offline, the page number is still raised, and showLoadError(1) is
						// called.
						currentPage++;
						showLoadError(1);
					}
				}
			} else {
				Logger.logDebug("onLoadNextPage", "the end");
				FooterHelper.showFooterState(getActivity(), recyclerView, 16, FooterView.FooterState.TheEnd, null);
			}
		}
	};

	/**
	 * The category id travels in the arguments Bundle under KEY_ID, to be read again in
	 * handleArguments.
	 */
	public static Fragment newInstance(int id) {
		VideoListFragment contentFragment = new VideoListFragment();

		Bundle bundle = new Bundle();
		bundle.putInt(KEY_ID, id);
		contentFragment.setArguments(bundle);

		return contentFragment;
	}

	@Override
	protected BasePresenter[] getPresenters() {
		return new BasePresenter[]{presenter};
	}

	@Override
	protected void handleArguments(Bundle bundle) {
		// categoryId stays 0 if the key is missing.
		categoryId = bundle.getInt(KEY_ID, 0);
		Logger.logDebug("parseArgumentsFromBundle", "bundle=" + bundle.get(KEY_ID));
		super.handleArguments(bundle);
	}

	@Override
	protected void initData() {
		// Only shows the refresh spinner here. The first request is made in onReady.
		presenter.attachView(this);
		swipeRefreshLayout.setRefreshing(true);
	}

	@Override
	public void initView() {
		super.initView();
	}

	@Override
	public void onReady() {
		//添加header View
		headerView = LayoutInflater.from(activity).inflate(R.layout.view_headpager, null);
		headerContainer = (RelativeLayout) headerView.findViewById(R.id.rl_headpager_container);
		ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
		// The banner is half the screen width tall; on a 1080 px screen that is 540 px.
		params.height = AppInfoUtils.getScreenWidth(activity) / 2;
		headerViewPager = (ChildViewPager) headerView.findViewById(R.id.vp_headpager);
		pointContainer = (LinearLayout) headerView.findViewById(R.id.ll_headepager_points_container);
		dailyPromotionView = (TextView) headerView.findViewById(R.id.tv_header_daily_promotion);
		dailyPromotionView.setVisibility(View.GONE);
		bannerController = new BannerController(activity, requestManager, headerViewPager, pointContainer);

		//加载newsList
		presenter.loadNews(currentPage, categoryId);

		//Recycler View
		final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				//如果是header或者是footer，则占满一行
				return (wrapperAdapter.isHeader(position) || wrapperAdapter.isFooter(position)) ? gridLayoutManager.getSpanCount() : 1;
			}
		});
		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.addItemDecoration(new GridSpacingDecoration(16));
		recyclerView.addOnScrollListener(endlessScrollListener);
		recyclerView.setAdapter(wrapperAdapter);
	}


	@Override
	public void showNewsList(NewsListBean newsListBean, boolean isFirstPage) {
		if (isAdded()) {
			if (isFirstPage && topList != null) {
				topList.clear();
			}
			if (normalList != null) {
				normalList.clear();
			}

			// Each result goes to exactly one list, topList or normalList, by its is_top flag.
			for (int i = 0; i < newsListBean.getResults().size(); i++) {
				Logger.logDebug("headPagerView", "" + newsListBean.getResults().get(i).is_top());
				if (newsListBean.getResults().get(i).is_top()) {
					topList.add(newsListBean.getResults().get(i));
				} else {
					normalList.add(newsListBean.getResults().get(i));
				}
			}

			//加载HeaderPager轮播图
			if (topList.size() > 0) {
				HeaderFooterHelper.addHeader(recyclerView, headerView);
				headerView.setVisibility(View.VISIBLE);
				headerContainer.setVisibility(View.VISIBLE);
				bannerController.setItems(topList);
				bannerController.stopAutoPlay();
				// Autoplay and swiping run only with two or more banner items, so a single item
				// stays still.
				if (bannerController.getItems().size() > 1) {
					bannerController.startAutoPlay(true);
					headerViewPager.setIsScrollable(true);
				} else {
					headerViewPager.setIsScrollable(false);
				}
			} else {
				headerView.setVisibility(View.GONE);
				headerContainer.setVisibility(View.GONE);
			}
			//加载其他数据
			onPageLoaded(normalList, dataList, newsListBean.getNext());
		}
	}

	@Override
	public void showError() {
		if (isAdded()) {
			AppUtils.showToast(activity, getString(R.string.request_error));
			showLoadError(4);
		}
	}


	@Override
	protected BaseListAdapter<NewsListItemBean> createAdapter() {
		VideoListAdapter videoListAdapter = new VideoListAdapter(dataList, activity, requestManager);
		videoListAdapter.setOnItemClickListener(this);
		return videoListAdapter;
	}

	@Override
	protected void loadData() {
		swipeRefreshLayout.setRefreshing(true);
		presenter.loadNews(currentPage, categoryId);
	}


	@Override
	public void onItemClick(View view, int position) {
		// Grid positions count the header rows, so the header count is removed to index into
		// dataList.
		Navigator.openArticleDetail(getActivity(), dataList.get(position - wrapperAdapter.getHeaderCount()).getId());
	}

	@Override
	public void onResume() {
		super.onResume();
		// The banner paused in onStop restarts here, only when it has more than one item.
		if (bannerController != null) {
			bannerController.stopAutoPlay();
			if (bannerController.getItems() != null && bannerController.getItems().size() > 1) {
				bannerController.startAutoPlay(false);
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops the banner while the fragment is not visible. onResume starts it again.
		if (bannerController != null) {
			bannerController.stopAutoPlay();
		}
	}
}
