/*
 * Hosts the news tabs. It asks TabCategoryPresenter for the article categories and, when they
 * arrive, fills a ViewPager with one NewsListFragment per category behind a sliding tab strip. A
 * default tab with id 0 is placed in front of the categories received. Fragments are kept in a map
 * keyed by tab index and reused across loads. The selected page index is tracked so the strip can
 * be set back to it when the pager is rebuilt, and on failure an empty layout offers a retry.
 */
package com.renlevia.steambang.module.news.view;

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
import com.renlevia.steambang.module.news.presenter.TabCategoryContract;
import com.renlevia.steambang.module.news.presenter.TabCategoryPresenter;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.widget.EmptyLayout;
import com.renlevia.steambang.widget.tabhost.TabHostListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

public class NewsFragment extends BaseFragment implements TabCategoryContract.TabCategoryViewContract, TabHostListener {
    @BindView(R.id.view_empty)
    EmptyLayout view_empty;
    @BindView(R.id.ll_viewpager_container)
    LinearLayout ll_viewpager_container;
    @BindView(R.id.loading_indicator)
    AVLoadingIndicatorView loading_indicator;
    @BindView(R.id.stl_title_indicator)
    SlidingTabLayout stl_news_title_indicator;
    @BindView(R.id.fragment_viewpager)
    ViewPager viewPager;

    private TabPagerAdapter adapter;
    private TabCategoryPresenter presenter;
    /**
     * The key is the tab index and the value the fragment shown at that index; this file only ever
     * adds entries and never replaces them.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    /**
     * Updated on every page change and applied to the tab strip after the next successful load; it
     * stays 0 until a page is selected.
     */
    private int currentPosition;


    public NewsFragment() {
        presenter = new TabCategoryPresenter();

    }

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
        // The result arrives later through showTabCategories or onTabCategoryError.
        presenter.loadTabCategories();
    }

    @Override
    public void onReady() {
        // Shows the tab strip and the spinner while the categories load.
        stl_news_title_indicator.setVisibility(View.VISIBLE);
        loading_indicator.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the shared map itself. For each category index without an entry, it creates a
     * NewsListFragment with that category's id. For example, the default tab plus two received
     * categories map indices 0, 1 and 2 to id 0 and the two received ids. A null bean or an empty
     * list leaves the map as it was.
     */
    public HashMap<Integer, Fragment> createFragments(TabCategoryBean tabCategoryBean) {
        if (tabCategoryBean!=null&&tabCategoryBean.getArticle().size() > 0) {
            for (int i = 0; i < tabCategoryBean.getArticle().size(); i++) {
                // Existing entries are kept, so the fragment at an index stays in place even if a
                // later load puts a different category there.
                if (fragments.get(i) == null) {
                    Fragment fragment = NewsListFragment.newInstance(((TabCategoryItemBean) tabCategoryBean.getArticle().get(i)).getId());
                    fragments.put(i, fragment);
                }
            }
        }
        return fragments;
    }

    @Override
    public void showTabCategories(TabCategoryBean tabCategories) {
        Logger.logDebug("showNewsCategory", "showNewsCategory");
        if (isAdded()) {
            loading_indicator.setVisibility(View.GONE);
            view_empty.setVisibility(View.GONE);
            ll_viewpager_container.setVisibility(View.VISIBLE);
            Logger.logDebug("showNewsCategory", "111");
            // The default tab is inserted into the received list before createFragments runs, so
            // it takes index 0 and every received category moves up by one.
            tabCategories.getArticle().add(0, new TabCategoryItemBean(0, getString(R.string.tab_news_default_tab)));
            adapter = new TabPagerAdapter(getActivity(), getChildFragmentManager(), tabCategories,
                    createFragments(tabCategories), 1);
            viewPager.setAdapter(adapter);
            stl_news_title_indicator.setViewPager(viewPager);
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
            // Restores the last selected tab and then redraws the strip for the new tab set.
            stl_news_title_indicator.setCurrentTab(currentPosition);
            stl_news_title_indicator.notifyDataSetChanged();
        }
    }

    @Override
    public void onTabCategoryError() {
        if (isAdded()) {
            AppUtils.showToast(activity, getString(R.string.request_error));
            // The empty layout becomes a retry button: a tap requests the categories again, and
            // the result comes back through the same two callbacks.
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
