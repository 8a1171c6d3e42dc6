/*
 * Shows the wishlist as two tabs, all games and history lowest, each a WishGameListFragment in a
 * ViewPager, and runs a sync from a title-bar button. Pressing sync shows a progress dialog and
 * asks SyncApi to start a task; replies come back to the handler, whose what value picks the step:
 * 0 failure, 1 task created, 2 task status, 401 login needed. After a task id arrives the handler
 * polls its status every 500 ms for up to six retries and on success refreshes each tab fragment.
 * taskId and syncRetryCount live on the fragment and are shared by every message the handler
 * receives.
 */
package com.renlevia.steambang.module.setting.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.activity.SimpleBackActivity;
import com.renlevia.steambang.base.adapter.TabPagerAdapter;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.fragment.BaseFragment;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.setting.presenter.WishListContract;
import com.renlevia.steambang.module.setting.presenter.WishListPresenter;
import com.renlevia.steambang.utils.ProgressDialogUtils;
import com.renlevia.steambang.utils.LogUtils;
import com.renlevia.steambang.utils.LoginHelper;
import com.renlevia.steambang.utils.ToastUtils;
import com.renlevia.steambang.utils.SyncApi;
import com.renlevia.steambang.widget.EmptyLayout;
import com.renlevia.steambang.widget.tabhost.TabListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

public class WishListFragment extends BaseFragment implements WishListContract.View, TabListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpager;
    }

    public static final String EXTRA_INDEX = "EXTRA_INDEX";

    /**
     * Array order sets the tab order and the index passed to WishGameListFragment.newInstance, so
     * index 0 is all and 1 is history lowest.
     */
    private static final int[] TITLE_IDS = {R.string.wishlist_title_all, R.string.wishlist_title_history_lowest};

    private TabPagerAdapter pagerAdapter;
    /**
     * Keyed by tab index and kept so a finished sync can reach each tab's fragment.
     */
    private HashMap<Integer, Fragment> fragments = new HashMap<>();
    private WishListPresenter presenter = new WishListPresenter();
    @BindView(R.id.fragment_viewpager)
    ViewPager viewPager;
    @BindView(R.id.stl_news_title_indicator)
    SlidingTabLayout stl_news_title_indicator;
    @BindView(R.id.view_empty) EmptyLayout view_empty;
    @BindView(R.id.loading_indicator)
    AVLoadingIndicatorView loading_indicator;

    private int currentIndex;
    /**
     * Counts status polls for the current task; each ending branch resets it to 0 so the next sync
     * gets six retries again.
     */
    private int syncRetryCount = 0;
    private String taskId;

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // A missing EXTRA_INDEX opens the first tab.
        currentIndex = arguments.getInt(EXTRA_INDEX, 0);
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[]{presenter};
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        stl_news_title_indicator.setVisibility(View.VISIBLE);
        //设置为true后tab均分屏幕宽度，否则wrap_cotent
        stl_news_title_indicator.setTabSpaceEqual(true);
        stl_news_title_indicator.setBackgroundColor(getResources().getColor(R.color.title_bg));
        // createFragments fills the fragments map as it builds the pages, and the sync handler
        // later walks that same map.
        pagerAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager(), TITLE_IDS, createFragments(), 0);
        viewPager.setAdapter(pagerAdapter);
        stl_news_title_indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Keeps currentIndex in step with swipes and tab taps.
                currentIndex = arg0;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Runs after setViewPager so the tab asked for in the arguments is selected once the pages
        // exist.
        stl_news_title_indicator.setCurrentTab(currentIndex);
        stl_news_title_indicator.notifyDataSetChanged();

        ((SimpleBackActivity) getActivity()).setTitleBar(R.drawable.btn_title_back_selector, "同步", R.drawable.btn_title_sync_wishlist_selector, getString(R.string.fragment_title_game_wish_list), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProgressDialogUtils.show(context, "", "同步中...");
                        // The 1 becomes the what of the reply message, routing the task-creation
                        // reply to case 1 below.
                        SyncApi.startSync(handler, 1);
                    }
                });
    }

    public HashMap<Integer, Fragment> createFragments() {
        for (int j = 0; j < TITLE_IDS.length; j++) {
            // One page per title, each created with its tab index.
            Fragment steamWishGameListFragment = WishGameListFragment.newInstance(j);
            fragments.put(j, steamWishGameListFragment);
        }
        return fragments;
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void onTabClick() {
    }
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * replies and the delayed polls run on that thread.
     */
    Handler handler = new Handler() {
        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    // Request failure: resetting the counter means a later sync starts its polls
                    // from zero.
                    syncRetryCount = 0;
                    ProgressDialogUtils.dismiss();
                    ToastUtils.showToast(context, context.getString(R.string.request_error));
                    break;

                case 1:
                    // msg.obj holds the reply as JSON text; info is read as a JSON object carrying
                    // task_id.
                    BaseBean baseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (baseBean.isStatus()) {
                        taskId = ((JSONObject) baseBean.getInfo()).getString("task_id");
                        // Without a task id there is nothing to poll, so the flow stops here and
                        // closes the dialog.
                        if (TextUtils.isEmpty(taskId)) {
                            ProgressDialogUtils.dismiss();
                            ToastUtils.showToast(context, "未能创建同步任务，同步失败");
                            return;
                        }
                        SyncApi.getSyncStatus(taskId, handler, 2);

                    } else {
                        ProgressDialogUtils.dismiss();
                        // The server's message is shown when present, otherwise the generic
                        // request error.
                        ToastUtils.showToast(context, TextUtils.isEmpty(baseBean.getMessage()) ? context.getString(R.string.request_error) : baseBean.getMessage());
                    }
                    break;

                case 2:
                    BaseBean syncStatusBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    LogUtils.debug("syncStatusBean", "" + msg.obj.toString());
                    // Success needs both a true status and sync_status true inside info; any other
                    // reply counts as not finished yet.
                    if (syncStatusBean.isStatus() && ((JSONObject) syncStatusBean.getInfo()).getBooleanValue("sync_status")) {
                        ProgressDialogUtils.dismiss();
                        ToastUtils.showToast(context, "同步成功");
                        if (fragments != null) {
                            for (Integer key : fragments.keySet()) {
                                // Every map entry comes from createFragments as a
                                // WishGameListFragment, which makes this cast hold.
                                if (fragments.get(key) != null) {
                                    ((WishGameListFragment) fragments.get(key)).refresh();
                                }
                            }
                        }
                        syncRetryCount = 0;
                    } else {
                        // 同步未完成时每500ms重新查询状态，最多重试6次
                        if (syncRetryCount < 6) {
                            // The count rises before each retry, so with 0 at the start the
                            // seventh not-finished reply reaches the else branch; the six waits
                            // add up to 6 × 500 ms = 3 s.
                            syncRetryCount++;
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Reads the taskId field when the poll runs rather than a copy
                                    // taken when it was scheduled.
                                    SyncApi.getSyncStatus(taskId, handler, 2);
                                }
                            }, 500);
                        } else {
                            syncRetryCount = 0;
                            ProgressDialogUtils.dismiss();
                            ToastUtils.showToast(context, "同步暂未成功，请稍后再试");
                        }
                    }
                    break;
                case 401:
                    LoginHelper.goToLogin(getActivity());
                    break;
            }
        }
    };
}
