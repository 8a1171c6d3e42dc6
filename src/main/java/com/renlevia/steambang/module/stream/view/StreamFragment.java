/*
 * Hosts the live-stream tabs: it asks the tab-category presenter for categories, shows a loading
 * state, then builds one list page per category in a ViewPager tied to a sliding tab strip. On
 * success showTabCategories prepends a default tab, fills a position-keyed fragment cache through
 * createTabFragments and installs a fresh adapter. On failure showError swaps in an empty view
 * whose tap repeats the request. The selected tab index is kept in currentTab so that a rebuild
 * reopens the same tab.
 */
package com.renlevia.steambang.module.stream.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.TabPagerAdapter;
import com.renlevia.steambang.base.fragment.BaseFragment;
import com.renlevia.steambang.module.news.model.TabCategoryBean;
import com.renlevia.steambang.module.news.model.TabCategoryItemBean;
import com.renlevia.steambang.module.stream.presenter.TabCategoryContract;
import com.renlevia.steambang.module.stream.presenter.TabCategoryPresenterImpl;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.widget.EmptyLayout;
import com.renlevia.steambang.widget.tabhost.TabHostListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

public class StreamFragment extends BaseFragment implements TabCategoryContract.TabCategoryView,
        TabHostListener {

	@BindView(R.id.fragment_viewpager)
	ViewPager viewPager;
	@BindView(R.id.stl_title_indicator)
	SlidingTabLayout stl_stream_title_indicator;
	@BindView(R.id.view_empty)
	EmptyLayout view_empty;
    @BindView(R.id.loading_indicator)
    AVLoadingIndicatorView loading_indicator;
    @BindView(R.id.ll_viewpager_container)
    LinearLayout ll_viewpager_container;

	/**
	 * Index of the last page the user selected; it stays 0 until a page change is seen.
	 */
	private int currentTab;

	private TabPagerAdapter pagerAdapter;
	/**
	 * Cache of page fragments keyed by tab position, not by category id; entries are reused across
	 * rebuilds.
	 */
	private HashMap<Integer, Fragment> fragmentMap = new HashMap<>();
	private TabCategoryPresenterImpl presenter = new TabCategoryPresenterImpl();


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_viewpager;
	}

	@Override
	protected BasePresenter[] getPresenters() {
		return new BasePresenter[]{presenter};
	}

	@Override
	protected void initData() {
		presenter.attachView(this);
		presenter.loadTabCategories();

	}


	@Override
	public void onReady() {
		stl_stream_title_indicator.setVisibility(View.VISIBLE);
        loading_indicator.setVisibility(View.VISIBLE);
	}



	/**
	 * 创建TabPager的Fragments
	 */
	public HashMap<Integer, Fragment> createTabFragments(TabCategoryBean tabCategoryBean) {
		Fragment streamListFragment;

		// A null or empty liveroom list leaves the cache as it is and returns it unchanged. Only
		// missing positions get a new fragment: if the map already holds keys 0 and 1 and the list
		// has three entries, one fragment is created, for key 2, built from the third entry's id.
		if (tabCategoryBean != null && tabCategoryBean.getLiveroom().size() > 0)
		{
			for (int j = 0; j < tabCategoryBean.getLiveroom().size(); j++)
			{
				if (fragmentMap.get(j) == null)
				{
					streamListFragment = StreamListFragment.newInstance(tabCategoryBean
							.getLiveroom().get(j).getId());
					fragmentMap.put(j, streamListFragment);
				}
			}
		}
		return fragmentMap;
	}

	@Override
	public void showTabCategories(TabCategoryBean tabCategoryBean) {
		Logger.logDebug("showStreamCategory", "showStreamCategory");
		// Results can arrive after the fragment has left its activity, and getString and
		// getChildFragmentManager need it attached, so the whole update is skipped then.
		if (isAdded())
		{
            loading_indicator.setVisibility(View.GONE);
			view_empty.setVisibility(View.GONE);
            ll_viewpager_container.setVisibility(View.VISIBLE);

			// A default tab with id 0 is inserted at position 0 before the fragments are made, so
			// position j of the list and key j of the cache refer to the same tab; the default
			// tab's list is built with category id 0.
			tabCategoryBean.getLiveroom().add(0, new TabCategoryItemBean(0, getString(R.string.tab_stream_default_tab)));

			pagerAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager(), tabCategoryBean,
					createTabFragments(tabCategoryBean), 2);
			viewPager.setAdapter(pagerAdapter);
			stl_stream_title_indicator.setViewPager(viewPager);

			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int arg0) {
					// Recorded so the next call to showTabCategories can reselect this tab.
					currentTab = arg0;
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});

			// Restores the tab chosen before this rebuild; on the first load it is 0.
			stl_stream_title_indicator.setCurrentTab(currentTab);

			stl_stream_title_indicator.notifyDataSetChanged();
		}
	}

	@Override
	public void showError() {
		if (isAdded())
		{
			// Shows the toast and replaces the pager with the empty view; tapping it repeats the
			// category request, whose outcome comes back here or to showTabCategories.
			AppUtils.showToast(activity, getString(R.string.request_error));

            view_empty.setType(4);
            view_empty.setEmptyContent(getString(R.string.load_error));
            view_empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadTabCategories();
                }
            });
            view_empty.setVisibility(View.VISIBLE);
            loading_indicator.setVisibility(View.GONE);
            ll_viewpager_container.setVisibility(View.GONE);
		}
	}

	@Override
	public void onTabReselected() {

	}

}
