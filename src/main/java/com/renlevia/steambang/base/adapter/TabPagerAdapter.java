package com.renlevia.steambang.base.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renlevia.steambang.module.news.model.TabCategoryBean;
import com.renlevia.steambang.module.news.model.TabCategoryItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pages of a tab strip: one title per page and the page fragments by index. The fragment map is
 * read when a page is asked for, so pages put in it later are found.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles = new ArrayList<String>();
    private final HashMap<Integer, Fragment> fragments;

    /**
     * @param titleIds string ids of the titles
     * @param type     unused in this form (0)
     */
    public TabPagerAdapter(Context context, FragmentManager fm, int[] titleIds, HashMap<Integer, Fragment> fragments, int type) {
        super(fm);
        for (int titleId : titleIds) {
            titles.add(context.getString(titleId));
        }
        this.fragments = fragments;
    }

    /**
     * @param type which categories give the titles: 1 article, 2 liveroom, 3 video
     */
    public TabPagerAdapter(Context context, FragmentManager fm, TabCategoryBean categories, HashMap<Integer, Fragment> fragments, int type) {
        super(fm);
        List<TabCategoryItemBean> items = type == 1 ? categories.getArticle()
                : type == 2 ? categories.getLiveroom() : categories.getVideo();
        if (items != null) {
            for (TabCategoryItemBean item : items) {
                titles.add(item.getName());
            }
        }
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
