/*
 * Hosts the video tabs: a ViewPager whose pages are VideoListFragment instances, with a
 * SlidingTabLayout as the title strip. initData attaches the presenter and asks for the tab
 * categories. The presenter then calls onReady, and later either showTabCategory or showError.
 * showTabCategory puts a default tab first, builds one page fragment per category id, and wires
 * the adapter, pager and indicator. Fragments are cached by tab index in fragmentMap across calls.
 */
package com.renlevia.steambang.module.video.view;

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
import com.renlevia.steambang.module.video.presenter.TabCategoryContract;
import com.renlevia.steambang.module.video.presenter.TabCategoryPresenter;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.widget.EmptyLayout;
import com.renlevia.steambang.widget.tabhost.TabHostListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

public class VideoFragment extends BaseFragment implements TabCategoryContract.View2, TabHostListener {

	@BindView(R.id.fragment_viewpager)
	ViewPager               viewPager; //内部采用ViewPager实现
	@BindView(R.id.stl_title_indicator)
	SlidingTabLayout        stl_video_title_indicator;
	@BindView(R.id.view_empty)
	EmptyLayout view_empty;
	@BindView(R.id.loading_indicator)
	AVLoadingIndicatorView  loading_indicator;
	@BindView(R.id.ll_viewpager_container)
	LinearLayout ll_viewpager_container;

	/**
	 * Tab index to page fragment. An entry is created only when missing, so fragments survive
	 * repeated buildFragments calls.
	 */
	private HashMap<Integer, Fragment> fragmentMap = new HashMap<>();
	/**
	 * Last page picked by the user, updated by the page change listener and applied after the
	 * adapter is rebuilt.
	 */
	private int                        currentTab;
	private TabPagerAdapter tabAdapter;
	private TabCategoryPresenter presenter = new TabCategoryPresenter();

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
		// The view has to be attached before loadTabCategory, since the result comes back through
		// this view's callbacks.
		presenter.attachView(this);
		presenter.loadTabCategory();
	}

	@Override
	public void onReady() {
		stl_video_title_indicator.setVisibility(View.VISIBLE);
		loading_indicator.setVisibility(View.VISIBLE);
	}

	/**
	 * Creates a VideoListFragment for each category index that has no cached fragment and returns
	 * the shared map. A null bean or an empty video list returns the map unchanged.
	 */
	public HashMap<Integer, Fragment> buildFragments(TabCategoryBean tabCategoryBean) {
		if (tabCategoryBean != null && tabCategoryBean.getVideo().size()>0) {
			for (int i = 0; i < tabCategoryBean.getVideo().size(); i++) {
				if (fragmentMap.get(i) == null) {
					Fragment videoListFragment = VideoListFragment.newInstance(tabCategoryBean.getVideo().get(i).getId());
					fragmentMap.put(i, videoListFragment);
				}
			}
		}
		return fragmentMap;
	}


	@Override
	public void showTabCategory(TabCategoryBean tabCategoryBean) {
		Logger.logDebug("showVideoCategory", "showVideoCategory");
		if (VideoFragment.this.isAdded()) {
			loading_indicator.setVisibility(View.GONE);
			view_empty.setVisibility(View.GONE);
			ll_viewpager_container.setVisibility(View.VISIBLE);
			// The default tab uses id 0 and sits at index 0, so every server category moves one
			// index to the right.
			tabCategoryBean.getVideo().add(0, new TabCategoryItemBean(0, getString(R.string.tab_video_default_tab)));
			tabAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager(), tabCategoryBean, buildFragments(tabCategoryBean), 3);
			viewPager.setAdapter(tabAdapter);
			stl_video_title_indicator.setViewPager(viewPager);

			// Each call adds another listener to the pager. All of them write the same currentTab.
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					currentTab = position;
				}

				@Override
				public void onPageScrolled(int position, float arg1, int arg2) {}

				@Override
				public void onPageScrollStateChanged(int position) {

				}
			});

			// Restores the selected tab, then redraws the strip so it shows the new tab titles.
			stl_video_title_indicator.setCurrentTab(currentTab);
			stl_video_title_indicator.notifyDataSetChanged();
		}
	}

	@Override
	public void showError() {
		// Callbacks can arrive after the fragment is detached, and isAdded guards the getString
		// and view calls.
		if (VideoFragment.this.isAdded()) {
			AppUtils.showToast(activity, getString(R.string.request_error));
			view_empty.setType(4);
			view_empty.setEmptyContent(getString(R.string.load_error));
			view_empty.setOnLayoutClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the error layout asks for the categories again. A later success goes
					// through showTabCategory.
					presenter.loadTabCategory();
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
