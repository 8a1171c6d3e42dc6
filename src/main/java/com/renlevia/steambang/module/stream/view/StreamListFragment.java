/*
 * Shows one category's live streams as a two-column grid, with a banner header for pinned entries.
 * newInstance stores the category id in the arguments, handleArguments reads it back, and onReady
 * builds the header and grid and sends the first request. Each reply in showStreamList splits the
 * results: pinned items feed the banner, and the rest go to the list through onPageLoaded. The
 * banner's autoplay is started and stopped with the fragment's visibility, and item clicks open
 * the entry's source URL in a web view.
 */
package com.renlevia.steambang.module.stream.view;

import android.content.Context;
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
import com.renlevia.steambang.module.stream.model.StreamListBean;
import com.renlevia.steambang.module.stream.model.StreamListItemBean;
import com.renlevia.steambang.module.stream.presenter.StreamListContract;
import com.renlevia.steambang.module.stream.presenter.StreamListPresenterImpl;
import com.renlevia.steambang.module.stream.presenter.adapter.StreamListAdapter;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.widget.BannerController;
import com.renlevia.steambang.widget.ChildViewPager;
import com.renlevia.steambang.widget.footer.HeaderFooterHelper;

import java.util.ArrayList;
import java.util.List;

public class StreamListFragment extends BaseListFragment<StreamListItemBean> implements StreamListContract.StreamListView {

	/**
	 * Bundle key shared by newInstance and handleArguments.
	 */
	private static String ARGUMENT_KEY = "KEY_ID";

	/**
	 * RecyclerView
	 * 的HeaderView
	 */
	View headerView;
	RelativeLayout headerContainer;
	ChildViewPager headerPager;
	BannerController headerAdapter;
	LinearLayout pointsContainer;
	TextView headerTitle;


	/**
	 * Category sent with every request; it stays 0 when the argument is absent.
	 */
	private int categoryId = 0;

	StreamListPresenterImpl presenter = new StreamListPresenterImpl();

	/**
	 * Pinned items shown in the banner; they are kept across pages and cleared only when the first
	 * page returns.
	 */
	List<StreamListItemBean> topList = new ArrayList<>();
	/**
	 * Holds only the unpinned items of the latest reply; it is cleared on every reply before being
	 * handed to onPageLoaded.
	 */
	List<StreamListItemBean> normalList = new ArrayList<>();

	public static Fragment newInstance(int id) {
		StreamListFragment contentFragment = new StreamListFragment();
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
		categoryId = bundle.getInt(ARGUMENT_KEY, 0);
		Logger.logDebug("parseArgumentsFromBundle", "bundle=" + bundle.get(ARGUMENT_KEY));
		super.handleArguments(bundle);
	}

	@Override
	protected void initData() {
		presenter.attachView(this);
		// Shows the refresh spinner before any data has arrived.
		swipeRefreshLayout.setRefreshing(true);
	}

	@Override
	public void initView() {
		super.initView();
	}

	@Override
	public void onReady() {
		headerView = LayoutInflater.from(activity).inflate(R.layout.view_headpager, null);
		headerContainer = (RelativeLayout) headerView.findViewById(R.id.rl_headpager_container);
		ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
		// The banner takes half the screen height; the params object is changed in place and takes
		// effect when the header is laid out.
		params.height = AppInfoUtils.getScreenHeight(activity) / 2;
		headerPager = (ChildViewPager) headerView.findViewById(R.id.vp_headpager);
		pointsContainer = (LinearLayout) headerView.findViewById(R.id.ll_headepager_points_container);
		headerTitle = (TextView) headerView.findViewById(R.id.tv_header_daily_promotion);
		headerTitle.setText(getString(R.string.stream_hot_stream));

		headerAdapter = new BannerController<>(activity, requestManager, headerPager, pointsContainer);

		presenter.loadStreamList(currentPage, categoryId);

		GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);

		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Header and footer rows take all spans so they stretch across both columns, and
				// data items take one. With a span count of 2, the header at position 0 gets 2 and
				// each stream card gets 1.
				return !wrapperAdapter.isHeader(position) && !wrapperAdapter.isFooter(position) ? 1 : gridLayoutManager.getSpanCount();
			}
		});

		recyclerView.setLayoutManager(gridLayoutManager);
		recyclerView.addItemDecoration(new GridSpacingDecoration(16));
		recyclerView.addOnScrollListener(scrollListener);
		recyclerView.setAdapter(wrapperAdapter);

	}


	@Override
	public void onResume() {
		super.onResume();
		// Autoplay is stopped first and restarted only if the banner has more than one item.
		if (headerAdapter != null)
		{
			headerAdapter.stopAutoPlay();
			if (headerAdapter.getItems() != null && headerAdapter.getItems().size() > 1)
			{
				headerAdapter.startAutoPlay(false);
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
		if (headerAdapter != null)
		{
			// Autoplay is halted whenever the fragment stops, and onResume restarts it.
			headerAdapter.stopAutoPlay();
		}
	}

	@Override
	public void showStreamList(StreamListBean streamListBean, boolean isFirstPage) {

		if(isAdded()){
			// Only a first-page reply resets the pinned list, so pinned items from later pages are
			// appended to the banner.
			if(isFirstPage && topList != null){
				topList.clear();
			}

			if(normalList != null){
				normalList.clear();
			}

			for(int i = 0;i < streamListBean.getResults().size();i++){
				Logger.logDebug("headPagerView","" + streamListBean.getResults().get(i).is_top());
				if (streamListBean.getResults().get(i).is_top())
				{
					topList.add(streamListBean.getResults().get(i));
				} else
				{
					normalList.add(streamListBean.getResults().get(i));
				}
			}
			// The header is added and shown only when something is pinned; otherwise it is hidden
			// rather than removed.
			if (topList.size() > 0)
			{
				HeaderFooterHelper.addHeader(recyclerView, headerView);
				headerView.setVisibility(View.VISIBLE);
				headerContainer.setVisibility(View.VISIBLE);

				headerAdapter.setItems(topList);
				// Autoplay is stopped before the new items run and restarted only when there are
				// at least two; swiping is turned off for a single banner item.
				headerAdapter.stopAutoPlay();
				if (headerAdapter.getItems().size() > 1)
				{
					headerAdapter.startAutoPlay(true);
					headerPager.setIsScrollable(true);
				} else
				{
					headerPager.setIsScrollable(false);
				}
			} else
			{
				headerView.setVisibility(View.GONE);
				headerContainer.setVisibility(View.GONE);
			}

			// Passes this page's unpinned items, the full adapter list and the next-page marker
			// from the reply to the base class.
			onPageLoaded(normalList,dataList,streamListBean.getNext());
		}
	}

	@Override
	public void showError() {
		if (isAdded())
		{
			AppUtils.showToast(activity, getString(R.string.request_error));
			showLoadError(4);
		}
	}

	@Override
	protected BaseListAdapter<StreamListItemBean> createAdapter() {
		StreamListAdapter streamListAdapter = new StreamListAdapter(dataList, activity,requestManager);
		streamListAdapter.setListener(this);
		return streamListAdapter;
	}

	@Override
	protected void loadData() {
		swipeRefreshLayout.setRefreshing(true);
		// Requests whatever page the base class holds in currentPage.
		presenter.loadStreamList(currentPage, categoryId);
	}

	@Override
	public void onItemClick(View view, int position) {
		// The adapter position counts header rows, so they are subtracted to index dataList: with
		// one header, position 3 is dataList index 2.
		Navigator.openWebView((Context) getActivity(),"",dataList.get(position - wrapperAdapter.getHeaderCount()).getSource_url());
	}
}
