/*
 * Builds the home screen as a ViewPager of news, optional stream and video, and store pages, under
 * a sliding tab strip taken from the host activity. onReady reads two remote switches through
 * AVAnalytics and picks one of four title arrays. getFragments then fills a position-to-fragment
 * map for the same combination, and both go into TabPagerAdapter. The selected page is kept in a
 * static field so onResume and onTabReselected can restore it on the strip. slidingTabLayout is
 * assigned only in onReady, which those two methods rely on.
 */
package com.renlevia.steambang.module.homepage.view;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.avos.avoscloud.AVAnalytics;
import com.flyco.tablayout.SlidingTabLayout;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.TabPagerAdapter;
import com.renlevia.steambang.base.fragment.BaseFragment;
import com.renlevia.steambang.module.homepage.contract.HomePageContract;
import com.renlevia.steambang.module.homepage.contract.HomePagePresenter;
import com.renlevia.steambang.module.news.view.NewsFragment;
import com.renlevia.steambang.module.shop.ShopListFragment;
import com.renlevia.steambang.module.stream.view.StreamFragment;
import com.renlevia.steambang.module.video.view.VideoFragment;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.widget.tabhost.TabHostListener;

import java.util.HashMap;

/**
 * 首页
 */
public class HomePageFragment extends BaseFragment implements HomePageContract.View,TabHostListener {
    /**
     * 当前页标记
     */
    public static int currentPage = 0;


    /**
     * Used when both switches are 0; tab 0 is news and the last tab is store.
     */
    private static final int[] TABS_NEWS_STORE = new int[]{
            R.string.home_page_title_news,
            R.string.home_page_title_store
    };

    /**
     * Titles must stay in the same order as the keys getFragments assigns, here 0 news, 1 stream,
     * 2 store.
     */
    private static final int[] TABS_NEWS_STREAM_STORE = new int[]{
            R.string.home_page_title_news,
            R.string.home_page_title_stream,
            R.string.home_page_title_store
    };

    private static final int[] TABS_NEWS_VIDEO_STORE = new int[]{
            R.string.home_page_title_news,
            R.string.home_page_title_video,
            R.string.home_page_title_store
    };
    /**
     * With both switches on, tab positions 0 to 3 are news, stream, video and store.
     */
    private static final int[] TABS_ALL = new int[]{
            R.string.home_page_title_news,
            R.string.home_page_title_stream,
            R.string.home_page_title_video,
            R.string.home_page_title_store
    };

    /**
     * Filled by HomePageFragment_ViewBinding and set to null again on unbind.
     */
    @BindView(R.id.fragment_viewpager)
    ViewPager viewPager;//容器

    private TabPagerAdapter pagerAdapter;

    //主页的fragment
    private HashMap<Integer,Fragment> fragments=new HashMap<Integer,Fragment>();


    /**
     * The same instance is returned from getPresenters and attached to this view in initData.
     */
    private HomePagePresenter presenter=new HomePagePresenter();

    //视频开关配置项
    int videoSwitch;
    //直播开关配置项
    int streamSwitch;

    /**
     * Looked up in the host activity rather than this fragment's layout, so the activity must
     * provide stl_title_indicator.
     */
    private SlidingTabLayout slidingTabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpager;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{
          presenter
        };
    }

    @Override
    protected void initData() {
        this.presenter.attachView(this);

    }

    @Override
    public void onReady() {
        // Default "1" turns the feature on when no value is configured; Integer.valueOf throws
        // NumberFormatException on a non-integer value. For example, stream "0" and video "1"
        // select TABS_NEWS_VIDEO_STORE.
        streamSwitch=Integer.valueOf(AVAnalytics.getConfigParams(activity,"hs.stream.switch","1"));
        videoSwitch=Integer.valueOf(AVAnalytics.getConfigParams(activity,"hs.video.switch","1"));
        // Only 0 and 1 are matched; any other value, such as 2, matches no branch, so pagerAdapter
        // keeps its previous value, which is null on the first run.
        if(streamSwitch==0&&videoSwitch==0){
            pagerAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager(), TABS_NEWS_STORE, getFragments(),0);

        }else if(streamSwitch==1&&videoSwitch==0){
            pagerAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager(), TABS_NEWS_STREAM_STORE, getFragments(),0);
        }else if(streamSwitch==0&&videoSwitch==1){
            pagerAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager(), TABS_NEWS_VIDEO_STORE, getFragments(),0);
        }else if(streamSwitch==1&&videoSwitch==1){
            pagerAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager(), TABS_ALL, getFragments(),0);
        }
        // getFragments has already run inside the chosen branch, so the map's keys line up with
        // the title array passed alongside it.
        viewPager.setAdapter(pagerAdapter);

        slidingTabLayout = (SlidingTabLayout) getActivity().findViewById(R.id.stl_title_indicator);
        slidingTabLayout.setViewPager(viewPager);
        // Stores the selected index in the static currentPage so that onResume and onTabReselected can
        // reselect it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                Logger.logDebug("onPageSelected", "arg0="+arg0);
                // The field is static, so the value outlives this instance and is read back on the
                // next onReady, onResume or reselect.
                currentPage = arg0;

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
            // Restores the page selected earlier; on a first launch currentPage is 0, which shows
            // news.
            slidingTabLayout.setCurrentTab(currentPage);
        slidingTabLayout.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-attaches the strip and reselects currentPage on every resume; this needs onReady to
        // have set slidingTabLayout first.
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setCurrentTab(currentPage);
        slidingTabLayout.notifyDataSetChanged();


    }

    /**
     * 获取主页fragment
     * @return hashMap集合
     */
    public HashMap<Integer,Fragment> getFragments(){

        // The switch fields default to 0, so a call made before onReady builds the news and store
        // pair.
        if(streamSwitch==0&&videoSwitch==0){
            // Only empty keys are filled, so repeated calls reuse the existing fragments. The map
            // is never cleared, so a key filled under one switch combination keeps that fragment
            // under another.
            for(int j=0;j<TABS_NEWS_STORE.length;j++){
                if(j==0){
                    if(fragments.get(j)==null) {
                        Fragment newsFragment=new NewsFragment();//按钮导航 下的内容1   资讯
                        fragments.put(j, newsFragment);
                    }
                }else if(j==(TABS_NEWS_STORE.length-1)){
                    if(fragments.get(j)==null) {
                        Fragment storeFragment=ShopListFragment.newInstance();
                        fragments.put(j,storeFragment);
                    }
                }
            }
        }else if(streamSwitch==1&&videoSwitch==0){
            for(int j=0;j<TABS_NEWS_STREAM_STORE.length;j++){
                if(j==0){
                    if(fragments.get(j)==null) {
                        Fragment newsFragment=new NewsFragment();//按钮导航 下的内容1   资讯
                        fragments.put(j, newsFragment);
                    }
                }else if(j==1){
                    // With stream on and video off, key 1 is the stream page and store moves to
                    // key 2.
                    if(fragments.get(j)==null){
                        Fragment streamFragment=new StreamFragment();
                        fragments.put(j,streamFragment);
                    }
                }else if(j==(TABS_NEWS_STREAM_STORE.length-1)){
                    if(fragments.get(j)==null) {
                        Fragment storeFragment=ShopListFragment.newInstance();
                        fragments.put(j,storeFragment);
                    }
                }
            }
        }else if(streamSwitch==0&&videoSwitch==1){
            for(int j=0;j<TABS_NEWS_VIDEO_STORE.length;j++){
                if(j==0){
                    if(fragments.get(j)==null) {
                        Fragment newsFragment=new NewsFragment();//按钮导航 下的内容1   资讯
                        fragments.put(j, newsFragment);
                    }
                }else if(j==1){
                    // With only video on, video takes key 1, the slot stream uses in the other
                    // three-tab case.
                    if(fragments.get(j)==null){
                        Fragment videoFragment=new VideoFragment();
                        fragments.put(j,videoFragment);
                    }
                }else if(j==(TABS_NEWS_VIDEO_STORE.length-1)){
                    if(fragments.get(j)==null) {
                        Fragment storeFragment=ShopListFragment.newInstance();
                        fragments.put(j,storeFragment);
                    }
                }
            }
        }else if(streamSwitch==1&&videoSwitch==1){
            for(int j=0;j<TABS_ALL.length;j++){
                if(j==0){
                    if(fragments.get(j)==null) {
                        Fragment newsFragment=new NewsFragment();//按钮导航 下的内容1   资讯
                        fragments.put(j, newsFragment);
                    }
                }else if(j==1){
                    if(fragments.get(j)==null){
                        Fragment streamFragment=new StreamFragment();
                        fragments.put(j,streamFragment);
                    }
                }else if(j==2){
                    // Video takes key 2 only when both switches are on, after stream at key 1.
                    if(fragments.get(j)==null){
                        Fragment videoFragment=new VideoFragment();
                        fragments.put(j,videoFragment);
                    }
                }else if(j==(TABS_ALL.length-1)){
                    if(fragments.get(j)==null) {
                        Fragment storeFragment=ShopListFragment.newInstance();//按钮导航 下的内容4  4
                        fragments.put(j,storeFragment);
                    }
                }
            }
        }

        // Returns the field itself, so the adapter and this fragment share one map.
        return fragments;
    }

    @Override
    public void onTabReselected() {
        //刷新
        slidingTabLayout.setViewPager(viewPager);
        // Does the same restore as onResume, re-showing the page stored in currentPage.
        slidingTabLayout.setCurrentTab(currentPage);
        slidingTabLayout.notifyDataSetChanged();
    }
}
