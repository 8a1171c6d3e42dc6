/*
 * Shows the user's game wish list as two tabs, each a GameListFragment, and adds a title bar
 * button that syncs the list with the server. A click shows a progress dialog and asks for a sync
 * task. syncHandler receives every reply by message code: 1 carries the created task, 2 a status
 * reply, and 0, 404 and 401 errors. Status is polled every 500 ms until the task reports done,
 * which refreshes each tab, or the retries run out, which shows a message. onDestroy drops any
 * pending poll.
 */
package com.renlevia.steambang.module.setting.view;

import android.annotation.SuppressLint;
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
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.adapter.TabPagerAdapter;
import com.renlevia.steambang.base.activity.SimpleBackActivity;
import com.renlevia.steambang.base.fragment.BaseFragment;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.widget.EmptyLayout;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

public class MySteamWishFragment extends BaseFragment {

    public static final String EXTRA_INDEX = "EXTRA_INDEX";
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
     * Starting tab from EXTRA_INDEX, default 0, then kept in step with the selected page.
     */
    private int currentPosition;

    private static final int[] titleResIds = {
            R.string.wishlist_title_all,
            R.string.wishlist_title_history_lowest
    };
    /**
     * Tab fragments by index; the sync handler walks this same map to refresh each tab after a
     * sync succeeds.
     */
    private HashMap<Integer, Fragment> fragmentCache = new HashMap<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpager;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);

        currentPosition = arguments.getInt(EXTRA_INDEX, 0);
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void initData() {
        stl_news_title_indicator.setVisibility(View.VISIBLE);

        pagerAdapter = new TabPagerAdapter(getActivity(), getChildFragmentManager(),
                titleResIds, getFragments(), 0);
        viewPager.setAdapter(pagerAdapter);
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
        stl_news_title_indicator.setCurrentTab(currentPosition);
        stl_news_title_indicator.notifyDataSetChanged();

        ((SimpleBackActivity) getActivity()).setupTitleBarWithText(R.drawable.btn_title_back_selector,
                getString(R.string.setting_synchronize),
                R.drawable.btn_title_sync_wishlist_selector,
                getString(R.string.fragment_title_game_wish_list), null,
                new View.OnClickListener() {
                    // The cast above means the host must be a SimpleBackActivity. This handler
                    // starts the sync, and the 1 given to claimTask is the message code under
                    // which the reply reaches syncHandler.
                    public void onClick(View v) {
                        DialogUtils.showProgressDialog(activity, "", getString(R.string.setting_synchronizing));
                        ApiRequests.claimTask(syncHandler, 1);
                    }
                });
    }

    public HashMap<Integer, Fragment> getFragments() {

        for (int i = 0; i < titleResIds.length; i++) {
            if (fragmentCache.get(i) == null) {
                // Each tab is a GameListFragment, which the sync success path relies on when it
                // casts cached entries back to that type.
                Fragment fragment = GameListFragment.newInstance(i);
                fragmentCache.put(i, fragment);
            }
        }
        return fragmentCache;
    }

    @Override
    public void onDestroy() {
        // Clears queued replies and the delayed poll Runnable, which is posted to this same
        // handler, so none of them runs after the fragment is destroyed.
        syncHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * task_id from the last creation reply; each delayed poll reuses it.
     */
    private String taskId;
    /**
     * Count of status polls re-sent for the current task; set back to 0 on success, on giving up
     * and on the 0 or 404 path.
     */
    private int syncRetryCount = 0;
    @SuppressLint("HandlerLeak")
    Handler syncHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 请求失败
                case 0:
                // Codes 0 and 404 share the failure path, and the counter is reset so a later sync
                // starts with a full set of retries.
                case 404:
                    syncRetryCount = 0;
                    DialogUtils.dismissCurrentDialog();
                    if (isAdded()) {
                        AppUtils.showToast(activity, activity.getString(R.string.request_error));
                    }
                    break;
                case 401:
                    DialogUtils.dismissCurrentDialog();
                    Navigator.openLoginForResult(getActivity());
                    break;
                // 同步任务已创建，开始查询同步状态
                case 1:
                    // msg.obj must be non-null; its text is parsed as a BaseBean whose status flag
                    // decides between polling and showing the server's message.
                    BaseBean baseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (baseBean.isStatus()) {
                        // The info part is cast to a fastjson JSONObject, so the reply's info must
                        // be a JSON object that holds task_id.
                        taskId = ((JSONObject) baseBean.getInfo()).getString("task_id");
                        if (TextUtils.isEmpty(taskId)) {
                            DialogUtils.dismissCurrentDialog();
                            if (isAdded()) {
                                AppUtils.showToast(activity, getString(R.string.setting_synchronize_fail));
                            }
                        } else {
                            ApiRequests.reportTaskProgress(taskId, syncHandler, 2);
                        }
                    } else {
                        DialogUtils.dismissCurrentDialog();
                        if (isAdded()) {
                            // Falls back to the generic error string when the server sent no
                            // message.
                            AppUtils.showToast(activity, TextUtils.isEmpty(baseBean.getMessage()) ?
                                    activity.getString(R.string.request_error) : baseBean.getMessage());
                        }
                    }
                    break;
                // 同步状态查询结果
                case 2:
                    BaseBean syncStatusBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    Logger.logDebug("syncStatusBean", ""+msg.obj.toString());
                    // getBooleanValue yields false when sync_status is absent, so such a reply
                    // counts as unfinished and is polled again.
                    if (syncStatusBean.isStatus() && ((JSONObject) syncStatusBean.getInfo()).getBooleanValue("sync_status")) {
                        DialogUtils.dismissCurrentDialog();
                        if (isAdded()) {
                            AppUtils.showToast(activity, getString(R.string.setting_synchronize_success));
                        }
                        if (fragmentCache != null) {
                            // Refreshes each cached tab so both lists show the synced data.
                            for (Integer key : fragmentCache.keySet()) {
                                if (fragmentCache.get(key) != null) {
                                    ((GameListFragment)fragmentCache.get(key)).refresh();
                                }
                            }
                        }
                        syncRetryCount = 0;
                    } else {
                        // 未完成时每500毫秒重新查询，最多6次
                        if (syncRetryCount < 6) {
                            // With the counter starting at 0, up to six re-polls are sent 500 ms
                            // apart. The first query plus six retries gives at most seven status
                            // checks over about three seconds, and a seventh unfinished reply
                            // reaches the else branch.
                            syncRetryCount++;
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Skips the poll if the fragment was detached during the
                                    // delay.
                                    if (isAdded()) {
                                        ApiRequests.reportTaskProgress(taskId, syncHandler, 2);
                                    }
                                }
                            }, 500);
                        } else {
                            // Giving up resets the counter so the next sync click polls afresh.
                            syncRetryCount = 0;
                            DialogUtils.dismissCurrentDialog();
                            if (isAdded()) {
                                AppUtils.showToast(activity, getString(R.string.setting_synchronize_try_later));
                            }
                        }
                    }
                    break;
            }
        }
    };
}
