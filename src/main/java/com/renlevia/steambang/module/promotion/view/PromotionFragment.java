/*
 * Hosts a four-page pager of promotion lists whose tab strip lives in the activity's layout rather
 * than in this fragment's view. initData attaches the presenter. onReady builds the adapter from
 * pageTitleIds and the cached page fragments, ties the activity's SlidingTabLayout to the pager,
 * and listens for page changes. The selected page is kept in the static currentPage. onReady,
 * onResume and onTabReselected each use it to point the shared tab strip back at this pager and
 * page.
 */
package com.renlevia.steambang.module.promotion.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.TabPagerAdapter;
import com.renlevia.steambang.base.fragment.BaseFragment;
import com.renlevia.steambang.main.model.MainTab;
import com.renlevia.steambang.main.view.MainActivity;
import com.renlevia.steambang.module.promotion.presenter.PromotionContract;
import com.renlevia.steambang.module.promotion.presenter.PromotionPresenter;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.widget.tabhost.TabHostListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class PromotionFragment extends BaseFragment
        implements PromotionContract.PromotionView, TabHostListener {

    @BindView(R.id.fragment_viewpager)
    ViewPager viewPager;

    private SlidingTabLayout tabLayout;
    /**
     * Static, so the value outlives any single fragment instance, and a new instance reopens the
     * last page seen; 0 selects the first page.
     */
    public static int currentPage = 0;
    /**
     * Array order fixes each page's index: 0 active, 1 publish gift, 2 lowest, 3 bundle.
     * getPageFragments passes the same index to PromotionListFragment.newInstance, and
     * onPageSelected tests it.
     */
    private static final int[] pageTitleIds = new int[]{ R.string.promotion_page_title_active,
            R.string.promotion_page_title_publish_gift, R.string.promotion_page_title_lowest,
            R.string.promotion_page_title_bundle};
    private TabPagerAdapter pagerAdapter;
    /**
     * Keyed by page index and filled lazily by getPageFragments.
     */
    private HashMap<Integer, Fragment> fragmentCache = new HashMap<>();

    private PromotionPresenter presenter = new PromotionPresenter();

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
    }

    @Override
    public void onReady() {
        pagerAdapter = new TabPagerAdapter(
                getActivity(),
                getChildFragmentManager(),
                pageTitleIds,
                getPageFragments(), 0);
        viewPager.setAdapter(pagerAdapter);
        // Looked up in the activity, not in this fragment's inflated view.
        tabLayout = (SlidingTabLayout) getActivity().findViewById(R.id.stl_title_indicator);
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                Logger.logDebug("onPageSelected", "arg0=" + arg0);
                currentPage = arg0;
                ((MainActivity)getActivity()).onTabPageSelected(MainTab.PROMOTION.getIndex(), currentPage);
                // Only pages 2 (lowest) and 3 (bundle) record an analytics event; pages 0 and 1
                // record none.
                if (currentPage == 2) {
                    MobclickAgent.onEvent(getActivity(), Constants.EVENT_PROMOTION_LOWEST);
                } else if (currentPage == 3) {
                    MobclickAgent.onEvent(getActivity(), Constants.EVENT_PROMOTION_BUNDLE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) { }

            @Override
            public void onPageScrollStateChanged(int arg0) { }
        });
        // Restores the page held in currentPage, so the pager reopens where the user left it.
        tabLayout.setCurrentTab(currentPage);
        tabLayout.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The strip belongs to the activity, so it is bound to this pager again and moved to
        // currentPage on every resume.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(currentPage);
        tabLayout.notifyDataSetChanged();
    }

    public HashMap<Integer, Fragment> getPageFragments() {
        for (int i = 0; i < pageTitleIds.length; i++) {
            // Only missing indexes get a new fragment, so repeated calls return the same
            // instances. After the first call the map holds keys 0 to 3.
            if (fragmentCache.get(i) == null) {
                Fragment newsListFragment = PromotionListFragment.newInstance(i);
                fragmentCache.put(i, newsListFragment);
            }
        }
        return fragmentCache;
    }

    @Override
    public void onTabReselected() {
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(currentPage);
        tabLayout.notifyDataSetChanged();
    }
}
