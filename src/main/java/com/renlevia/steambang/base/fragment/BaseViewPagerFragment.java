/*
 * Tabbed variant of BaseFragment that shows the subclass's fragments in a ViewPager driven by a
 * SlidingTabLayout. Its onCreateView replaces the parent's: it caches its own view in rootView2
 * and builds the pager adapter from getTabTitleIds and getFragments using the child fragment
 * manager. It then runs the same initView, addPresenters and initData sequence. When there is only
 * one page, the tab strip is hidden.
 */
package com.renlevia.steambang.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.adapter.TabPagerAdapter;

import java.util.HashMap;

/**
 * presenter fragment 基类,适用于多个fragment展示在Viewpager里面的情况
 */
public abstract class BaseViewPagerFragment extends BaseFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment's rootView is not assigned here; the cached view lives in rootView2
        // instead.
        if (rootView2 == null) {
            layoutInflater = inflater;

            rootView2 = inflater.inflate(getLayoutId(), container, false);

            ButterKnife.bind(this, rootView2);

            if (getArguments() != null) {
                handleArguments(getArguments());
            }
            // The pages are nested inside this fragment, so they are managed by the child fragment
            // manager.
            pagerAdapter = new TabPagerAdapter(this.getActivity(), getChildFragmentManager(), getTabTitleIds(), getFragments(), 0);

            viewPager = (ViewPager) rootView2.findViewById(R.id.fragment_viewpager);
            viewPager.setAdapter(pagerAdapter);

            tabLayout = (SlidingTabLayout) rootView2.findViewById(R.id.viewpager_indicator);
            tabLayout.setViewPager(viewPager);

            activity = getActivity();
            // Glide is bound to this fragment here, whereas the base class binds it to the
            // activity.
            requestManager = Glide.with(this);
            initView();

            addPresenters();

            initData();

            // getFragments is called a second time here, so this second result decides whether the
            // tabs are hidden; with exactly one page they are.
            if (getFragments().size() == 1) {
                tabLayout.setVisibility(View.GONE);
            }
        }
        //复用已创建的视图时,先从原来的父布局中移除
        ViewGroup parent = (ViewGroup) rootView2.getParent();
        // Removes the cached view from its previous container before returning it again, since a
        // view can have only one parent.
        if (parent != null) {
            parent.removeView(rootView2);
        }
        return rootView2;
    }

    /**
     * root view
     */
    protected View rootView2;

    protected SlidingTabLayout tabLayout;

    public ViewPager viewPager;

    private TabPagerAdapter pagerAdapter;

    protected int[] tabTitleIds;

    public HashMap<Integer, Fragment> fragments = new HashMap<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_viewpage;
    }

    /**
     * 获得滑动顶部导航的Id数组
     *
     * @return tab top 资源Id数组
     */
    protected abstract int[] getTabTitleIds();

    /**
     * 获得fragment集合
     *
     * @return fragment 集合
     */
    protected abstract HashMap<Integer, Fragment> getFragments();


}
