/*
 * Hosts a two-tab pager of gift coupon lists, one GiftListFragment per tab, under a sliding tab
 * strip. handleArguments reads the starting tab from EXTRA_INDEX, and initData builds the pager
 * from the cached tab fragments, links the strip and selects that tab. After that, currentPosition
 * follows the page the user swipes to. It uses no presenters.
 */
package com.renlevia.steambang.module.setting.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.TabPagerAdapter;
import com.renlevia.steambang.base.fragment.BaseFragment;
import com.renlevia.steambang.widget.EmptyLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

/**
 * 我的礼品券
 */

public class MyGiftFragment extends BaseFragment {

    public static final String EXTRA_INDEX = "EXTRA_INDEX";

    @BindView(R.id.fragment_viewpager)
    ViewPager viewPager;
    @BindView(R.id.stl_title_indicator)
    SlidingTabLayout stl_title_indicator;
    @BindView(R.id.view_empty)
    EmptyLayout view_empty;
    @BindView(R.id.loading_indicator)
    AVLoadingIndicatorView loading_indicator;

    private TabPagerAdapter pagerAdapter;
    /**
     * Tab index from the arguments, 0 if absent, later updated by onPageSelected.
     */
    private int currentPosition;

    /**
     * Tab order: the title at index i belongs to the fragment stored under key i in fragmentCache.
     */
    private static final int[] titleResIds = {
            R.string.gift_title_my_joined,
            R.string.gift_title_my_pub
    };

    /**
     * Keyed by tab index, so each tab's fragment is built once per instance of this fragment and
     * reused on later getFragments calls.
     */
    private HashMap<Integer, Fragment> fragmentCache = new HashMap<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpager;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);

        currentPosition = arguments.getInt(EXTRA_INDEX, 0);
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void initData() {
        stl_title_indicator.setVisibility(View.VISIBLE);

        // The child fragment manager ties the tab fragments' lifecycle to this fragment rather
        // than to the activity.
        pagerAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager(),
                titleResIds, getFragments(), 0);
        viewPager.setAdapter(pagerAdapter);
        stl_title_indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after setViewPager so the strip already holds the pager's tabs to select from.
        stl_title_indicator.setCurrentTab(currentPosition);
        stl_title_indicator.notifyDataSetChanged();
    }

    public HashMap<Integer, Fragment> getFragments() {

        // Only missing keys are filled: the first call creates fragments for indexes 0 and 1, and
        // later calls return the map unchanged.
        for (int i = 0; i < titleResIds.length; i++) {
            if (fragmentCache.get(i) == null) {
                Fragment fragment = GiftListFragment.newInstance(i);
                fragmentCache.put(i, fragment);
            }
        }
        // Returns the live cache, so the adapter and this fragment see the same map.
        return fragmentCache;
    }

}
