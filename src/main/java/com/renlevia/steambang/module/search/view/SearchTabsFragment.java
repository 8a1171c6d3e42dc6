/*
 * Builds the tabs of the search screen from the host's searchType. Modes 0 and 1 get games and
 * news tabs, and mode 2 gets only games. Each tab's index becomes the tabType of a new
 * SearchListFragment, and the games and news fragments are stored on the activity for
 * performSearch and the text watcher. initData opens the tab that matches the mode. It also lets
 * an unsearched tab search the current keyword when the user switches to it.
 */
package com.renlevia.steambang.module.search.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.fragment.BaseViewPagerFragment;

import java.util.HashMap;

public class SearchTabsFragment extends BaseViewPagerFragment {

    /**
     * The position of each title is the tabType given to its list: 0 games, 1 news.
     */
    private static final int[] TAB_TITLES_ALL = {R.string.title_game,
            R.string.home_page_title_news};

    private static final int[] TAB_TITLES_GAME = {R.string.title_game};


    @Override
    protected int[] getTabTitleIds() {
        if (((SearchActivity) getActivity()).searchType == 0 ||
                ((SearchActivity) getActivity()).searchType == 1) {
            return TAB_TITLES_ALL;
        } else if (((SearchActivity) getActivity()).searchType == 2) {
            return TAB_TITLES_GAME;
        }

        // Any other searchType value gets both titles.
        return TAB_TITLES_ALL;
    }

    @Override
    public HashMap<Integer, Fragment> getFragments() {
        if (((SearchActivity) getActivity()).searchType == 0 ||
                ((SearchActivity) getActivity()).searchType == 1) {
            for (int i = 0; i < TAB_TITLES_ALL.length; i++) {
                SearchListFragment fragment = SearchListFragment.newInstance(i);
                // Index i becomes the fragment's tabType, so index 0 is games and index 1 is news.
                fragments.put(i, fragment);
            }
            ((SearchActivity) getActivity()).gameFragment = (SearchListFragment) fragments.get(0);
            ((SearchActivity) getActivity()).newsFragment = (SearchListFragment) fragments.get(1);
        } else if (((SearchActivity) getActivity()).searchType == 2) {
            for (int i = 0; i < TAB_TITLES_GAME.length; i++) {
                SearchListFragment fragment = SearchListFragment.newInstance(i);
                fragments.put(i, fragment);
            }
            ((SearchActivity) getActivity()).gameFragment = (SearchListFragment) fragments.get(0);
        }

        return fragments;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void initData() {
        tabLayout.setBackgroundResource(R.color.title_bg);
        // With at most two tabs, an offscreen limit of 1 keeps both list fragments alive while
        // either is shown.
        viewPager.setOffscreenPageLimit(1);

        // Mode 0 opens on games and mode 1 on news; mode 2 has only one tab.
        if (((SearchActivity) getActivity()).searchType == 0) {
            viewPager.setCurrentItem(0);
        } else if (((SearchActivity) getActivity()).searchType == 1) {
            viewPager.setCurrentItem(1);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                SearchListFragment fragment = (SearchListFragment) fragments
                        .get(arg0);
                // Only a tab with no results since its last resetPaging searches. loadingMore is
                // cleared so the response is treated as a new first page. With no keyword,
                // loadData just stops the spinner.
                if (!fragment.hasResults) {
                    fragment.loadingMore = false;
                    fragment.search(((SearchActivity) getActivity()).currentKeyword);
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

}
