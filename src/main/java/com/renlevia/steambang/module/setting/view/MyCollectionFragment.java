/*
 * Shows the user's collections as two swipeable tabs: a ViewPager with a sliding tab strip whose
 * titles come from TAB_TITLES. The first page is MyCollectionNewsFragment and the second
 * MyCollectionFragment2, each built once and kept in a map keyed by position. The start tab comes
 * from the arguments under INDEX_EXTRA_KEY, and currentIndex then follows the selected page.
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

public class MyCollectionFragment extends BaseFragment{

    @BindView(R.id.fragment_viewpager)
    ViewPager viewPager;
    @BindView(R.id.stl_title_indicator)
    SlidingTabLayout stl_title_indicator;
    @BindView(R.id.view_empty)
    EmptyLayout view_empty;
    @BindView(R.id.loading_indicator)
    AVLoadingIndicatorView loading_indicator;

    /**
     * Titles in page order; indexes 0 and 1 match the keys in fragmentCache.
     */
    private static final int TAB_TITLES[] = new int[] { R.string.collection_title_article,R.string.collection_title_game};
    private TabPagerAdapter adapter;
    private HashMap<Integer,Fragment> fragmentCache = new HashMap<>();
    public static final String INDEX_EXTRA_KEY = "EXTRA_INDEX";

    private int currentIndex;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpager;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // Defaults to the first tab when the key is absent; the bundle itself must not be null.
        currentIndex = bundle.getInt(INDEX_EXTRA_KEY, 0);
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }
    @Override
    protected void initData() {
        stl_title_indicator.setVisibility(View.VISIBLE);
        adapter = new TabPagerAdapter(getActivity(), getChildFragmentManager(), TAB_TITLES, getFragmentMap(), 0);
        // The adapter is set before the tab strip is tied to the pager, and the start tab is
        // chosen only after that, once the strip has pages to select.
        viewPager.setAdapter(adapter);
        stl_title_indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                currentIndex = arg0;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageScrollStateChanged(int arg0) {}
        });
        stl_title_indicator.setCurrentTab(currentIndex);
        stl_title_indicator.notifyDataSetChanged();
    }
    public HashMap<Integer,Fragment> getFragmentMap() {
        // Missing pages are created on the first call; later calls return the same instances.
        if(fragmentCache.get(0) == null) {
            fragmentCache.put(0, MyCollectionNewsFragment.newInstance());
        }
        if(fragmentCache.get(1) == null) {
            fragmentCache.put(1, MyCollectionFragment2.newInstance());
        }
        return fragmentCache;
    }
}
