/*
 * Hosts two tabs in a ViewPager, each a GameFilterListFragment whose page type is its tab index: 0
 * for the billboard tab, 1 for the all-games tab. onReady builds the pager from the cached tab
 * fragments and binds the activity's tab strip to it. The static currentPage records the last
 * selected tab and is restored on setup and on reselect.
 */
package com.renlevia.steambang.module.game.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.TabPagerAdapter;
import com.renlevia.steambang.base.fragment.BaseFragment;
import com.renlevia.steambang.module.game.presenter.GamePlaceholderContract;
import com.renlevia.steambang.module.game.presenter.GamePresenter;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.widget.tabhost.TabHostListener;

import java.util.HashMap;

public class GameFragment extends BaseFragment implements GamePlaceholderContract.PlaceholderView, TabHostListener {

    private SlidingTabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;

    /**
     * Static, so the last selected tab outlives this fragment instance and is restored when a new
     * GameFragment sets up its tabs.
     */
    public static int currentPage;

    /**
     * The order sets each tab's index, which getTabFragments passes to newInstance as the page
     * type.
     */
    private static final int[] TAB_TITLES = new int[]{ R.string.game_page_title_billboard, R.string.game_page_title_all};
    /**
     * Keyed by tab index so each tab fragment is created once and reused on later calls.
     */
    private HashMap<Integer, Fragment> fragmentCache = new HashMap<>();

    private GamePresenter gamePresenter = new GamePresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpager;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{gamePresenter};
    }

    @BindView(R.id.fragment_viewpager)
    ViewPager viewPager;

    @Override
    protected void initData() {
        gamePresenter.attachView(this);
    }

    @Override
    public void onReady() {
        pagerAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager(), TAB_TITLES, getTabFragments(), 0);
        viewPager.setAdapter(pagerAdapter);

        // The tab strip is found in the activity's view tree, not the fragment's, so the activity
        // layout must contain this id.
        tabLayout = (SlidingTabLayout) getActivity().findViewById(R.id.stl_title_indicator);
        tabLayout.setViewPager(viewPager);

        // 监听页面切换事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                Logger.logDebug("onPageSelected", "arg0=" + arg0);
                currentPage = arg0;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Restores the stored tab, starting at 0 the first time.
        tabLayout.setCurrentTab(currentPage);
        tabLayout.notifyDataSetChanged();
    }

    public HashMap<Integer, Fragment> getTabFragments() {
        Fragment newsListFragment;
        for (int j = 0; j < TAB_TITLES.length; j++) {
            if (fragmentCache.get(j) == null) {
                // Passing j makes tab 0 the billboard page and tab 1 the all-games page.
                newsListFragment = GameFilterListFragment.newInstance(j);
                fragmentCache.put(j, newsListFragment);
            }
        }
        return fragmentCache;
    }

    @Override
    public void onTabReselected() {
        // Rebinds the strip to the pager and selects the stored tab again, so the indicator
        // matches currentPage.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(currentPage);
        tabLayout.notifyDataSetChanged();
    }
}
