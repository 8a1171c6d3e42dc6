/*
 * Splits a game's configuration data into up to two swipeable tabs, one per non-empty JSON string
 * passed in the fragment arguments. handleArguments reads both strings and picks the tab titles.
 * buildFragments then turns each string into a GameConfListFragment holding per-OS lists, and
 * stores it under its tab position. initData runs after the views are bound and joins those titles
 * and child fragments to the ViewPager and its SlidingTabLayout, remembering the last selected
 * page in currentTab.
 */
package com.renlevia.steambang.module.game.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.flyco.tablayout.SlidingTabLayout;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.TabPagerAdapter;
import com.renlevia.steambang.base.fragment.BaseFragment;
import com.renlevia.steambang.module.game.model.GameConfigurationItemBean;
import com.renlevia.steambang.widget.EmptyLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameConfigFragment extends BaseFragment {

    /**
     * Argument keys a caller uses to supply the two JSON strings; handleArguments reads them back
     * from the same bundle.
     */
    public static String MINI_CONF_EXTRA = "EXTRA_GAME_CONF_MINI";
    public static String REC_CONF_EXTRA = "EXTRA_GAME_CONF_REC";
    /**
     * Position of the last page selected by the user, starting at 0; initData uses it to restore
     * the tab indicator.
     */
    private int currentTab;
    /**
     * String resource ids for the tab labels, in the same order as the positions used as keys in
     * fragments.
     */
    private int[] tabTitles;
    private String miniConfJson;
    private String recConfJson;
    @BindView(R.id.fragment_viewpager)
    ViewPager viewPager;
    @BindView(R.id.stl_title_indicator)
    SlidingTabLayout stl_news_title_indicator;
    @BindView(R.id.view_empty)
    EmptyLayout view_empty;
    @BindView(R.id.loading_indicator)
    AVLoadingIndicatorView loading_indicator;
    private TabPagerAdapter pagerAdapter;
    /**
     * Child fragments keyed by tab position (0 or 1); the same map is filled by each
     * buildFragments call and handed to the pager adapter.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpager;
    }

    @Override
    protected void handleArguments(Bundle bundle) {

        // Either value may be absent or empty; TextUtils.isEmpty treats null and "" alike below.
        miniConfJson = bundle.getString(MINI_CONF_EXTRA);
        recConfJson = bundle.getString(REC_CONF_EXTRA);

        // Chooses the tabs from which strings are present: none gives zero tabs, one gives a
        // single tab at position 0, and both give mini at 0 and rec at 1.
        if (TextUtils.isEmpty(miniConfJson) && TextUtils.isEmpty(recConfJson)) {
            tabTitles = new int[]{};

        } else if (TextUtils.isEmpty(miniConfJson) && !TextUtils.isEmpty(recConfJson)) {
            tabTitles = new int[]{R.string.tab_conf_rec};

        } else if (!TextUtils.isEmpty(miniConfJson) && TextUtils.isEmpty(recConfJson)) {
            tabTitles = new int[]{R.string.tab_conf_mini};

        } else {

            tabTitles = new int[]{R.string.tab_conf_mini, R.string.tab_conf_rec};
        }

        // The returned map is ignored here because buildFragments fills the fragments field
        // directly.
        buildFragments();
    }

    /**
     * 初始化presenters
     */
    @Override
    protected BasePresenter[] getPresenters() {
        // No presenters are needed, so an empty array is returned rather than null.
        return new BasePresenter[0];
    }

    @Override
    protected void initData() {
        // The indicator is made visible here and given equal-width tabs before the adapter is
        // attached.
        stl_news_title_indicator.setVisibility(View.VISIBLE);
        stl_news_title_indicator.setTabSpaceEqual(true);
        // Calls buildFragments a second time; entries already under keys 0 and 1 are replaced by
        // fresh instances in the same map.
        pagerAdapter = new TabPagerAdapter(activity, getChildFragmentManager(), tabTitles, buildFragments(), 0);
        viewPager.setAdapter(pagerAdapter);
        // The indicator reads its tabs from the pager, so it must be linked after setAdapter.
        stl_news_title_indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored so that a later initData on this instance reopens the same tab.
                currentTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // notifyDataSetChanged then redraws the indicator with the current titles and selection.
        stl_news_title_indicator.setCurrentTab(currentTab);
        stl_news_title_indicator.notifyDataSetChanged();
    }

    /**
     * 生成各个频道
     */
    public HashMap<Integer, Fragment> buildFragments() {

        if (!TextUtils.isEmpty(miniConfJson)) {

            List<GameConfigurationItemBean> winConfListBean;
            List<GameConfigurationItemBean> linuxConfListBean;
            List<GameConfigurationItemBean> macConfListBean;

            try {
                // The string must be a JSON array of objects, each holding one of the keys "win",
                // "linux" or "mac" whose value is an array of configuration items.
                JSONArray jsonArray = JSON.parseArray(miniConfJson);
                // Empty lists by default, so a platform missing from the JSON stays empty instead
                // of null.
                winConfListBean = new ArrayList<>();
                linuxConfListBean = new ArrayList<>();
                macConfListBean = new ArrayList<>();

                // In each object only the first matching key is used, checked in the order win,
                // linux, mac. A later object with the same key replaces the earlier list, e.g.
                // [{"win":[a]},{"win":[b,c]}] keeps only [b,c].
                for (int i = 0; i < jsonArray.size(); i++) {

                    if (jsonArray.getJSONObject(i).containsKey("win")) {
                        winConfListBean = JSON.parseArray(jsonArray.getJSONObject(i).getString("win"), GameConfigurationItemBean.class);
                    } else if (jsonArray.getJSONObject(i).containsKey("linux")) {
                        linuxConfListBean = JSON.parseArray(jsonArray.getJSONObject(i).getString("linux"), GameConfigurationItemBean.class);
                    } else if (jsonArray.getJSONObject(i).containsKey("mac")) {
                        macConfListBean = JSON.parseArray(jsonArray.getJSONObject(i).getString("mac"), GameConfigurationItemBean.class);
                    }
                }

                // A fragment is created only if at least one platform list has items; the null
                // checks cover a parse that returns null.
                if (winConfListBean != null && winConfListBean.size() != 0 || linuxConfListBean != null && linuxConfListBean.size() != 0 || macConfListBean != null && macConfListBean.size() != 0) {

                    Bundle leastConfBundle = new Bundle();
                    // Empty platforms are left out of the bundle, so GameConfListFragment receives
                    // keys only for platforms with data, e.g. win with 2 items and mac empty
                    // yields only EXTRA_GAME_CONF_TYPE_KEY.
                    if (winConfListBean != null && winConfListBean.size() > 0)
                        leastConfBundle.putSerializable(GameConfListFragment.EXTRA_GAME_CONF_TYPE_KEY, (Serializable) winConfListBean);
                    if (linuxConfListBean != null && linuxConfListBean.size() > 0)
                        leastConfBundle.putSerializable(GameConfListFragment.EXTRA_GAME_CONF_LINUX_KEY, (Serializable) linuxConfListBean);
                    if (macConfListBean != null && macConfListBean.size() > 0)
                        leastConfBundle.putSerializable(GameConfListFragment.EXTRA_GAME_CONF_MAC_KEY, (Serializable) macConfListBean);

                    Fragment newsListFragment = new GameConfListFragment();
                    newsListFragment.setArguments(leastConfBundle);
                    // The mini configuration is always at tab 0 because its title is listed first
                    // in handleArguments.
                    fragments.put(0, newsListFragment);
                }

            } catch (Exception e) {
                // Any parse or cast failure is only logged, and no fragment is stored for this
                // tab.
                e.printStackTrace();
            }

        }

        // Same parsing as the mini block above. The result is stored under key 1, or under key 0
        // when there is no mini string, since its tab is then the only one.
        if (!TextUtils.isEmpty(recConfJson)) {

            List<GameConfigurationItemBean> winConfListBean;
            List<GameConfigurationItemBean> linuxConfListBean;
            List<GameConfigurationItemBean> macConfListBean;

            try {
                JSONArray jsonArray = JSON.parseArray(recConfJson);
                winConfListBean = new ArrayList<>();
                linuxConfListBean = new ArrayList<>();
                macConfListBean = new ArrayList<>();

                for (int i = 0; i < jsonArray.size(); i++) {

                    if (jsonArray.getJSONObject(i).containsKey("win")) {
                        winConfListBean = JSON.parseArray(jsonArray.getJSONObject(i).getString("win"), GameConfigurationItemBean.class);
                    } else if (jsonArray.getJSONObject(i).containsKey("linux")) {
                        linuxConfListBean = JSON.parseArray(jsonArray.getJSONObject(i).getString("linux"), GameConfigurationItemBean.class);
                    } else if (jsonArray.getJSONObject(i).containsKey("mac")) {
                        macConfListBean = JSON.parseArray(jsonArray.getJSONObject(i).getString("mac"), GameConfigurationItemBean.class);
                    }
                }

                if (winConfListBean != null && winConfListBean.size() != 0 || linuxConfListBean != null && linuxConfListBean.size() != 0 || macConfListBean != null && macConfListBean.size() != 0) {

                    Bundle recommendConfBundle = new Bundle();
                    if (winConfListBean != null && winConfListBean.size() > 0)
                        recommendConfBundle.putSerializable(GameConfListFragment.EXTRA_GAME_CONF_TYPE_KEY, (Serializable) winConfListBean);
                    if (linuxConfListBean != null && linuxConfListBean.size() > 0)
                        recommendConfBundle.putSerializable(GameConfListFragment.EXTRA_GAME_CONF_LINUX_KEY, (Serializable) linuxConfListBean);
                    if (macConfListBean != null && macConfListBean.size() > 0)
                        recommendConfBundle.putSerializable(GameConfListFragment.EXTRA_GAME_CONF_MAC_KEY, (Serializable) macConfListBean);

                    Fragment newsListFragment = new GameConfListFragment();
                    newsListFragment.setArguments(recommendConfBundle);
                    fragments.put(TextUtils.isEmpty(miniConfJson) ? 0 : 1, newsListFragment);
                }

            } catch (Exception e) {
                // As above, a failure leaves the rec position without a fragment.
                e.printStackTrace();
            }

        }

        // Returns the field itself, so the map held by the adapter and the one filled by later
        // calls are the same object.
        return fragments;

    }

}
