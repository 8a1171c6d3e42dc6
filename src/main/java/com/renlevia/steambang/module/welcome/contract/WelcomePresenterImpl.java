/*
 * Fetches launch-screen data for a welcome view and delivers it back. loadWelcome() starts a
 * request that reports to the handler with what code 1; the handler parses the response wrapper,
 * then its info payload, and passes the result to onWelcomeLoaded on the attached view. attachView
 * must run first, since it stores the view the handler calls and immediately triggers onReady.
 */
package com.renlevia.steambang.module.welcome.contract;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.welcome.model.WelcomeBean;
import com.renlevia.steambang.utils.ApiRequests;

public class WelcomePresenterImpl implements WelcomeContract.WelcomePresenter {

    private WelcomeContract.WelcomeView view;

    /**
     * Receives the API response; the request code passed in loadWelcome must match the case label
     * here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                //获取开屏接口
                case 1:
                    BaseBean baseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    // Only a response with a true status reaches the view; otherwise the view
                    // hears nothing.
                    if (baseBean.isStatus()) {
                        WelcomeBean welcomeBean = JSON.parseObject(baseBean.getInfo().toString(), WelcomeBean.class);
                        view.onWelcomeLoaded(welcomeBean);
                    }
                    break;

                default:
                    break;

            }
        }
    };

    @Override
    public void attachView(WelcomeContract.WelcomeView view) {
        this.view = view;
        view.onReady();
    }

    @Override
    public void loadWelcome() {
        ApiRequests.loadTimeline(handler, 1);
    }

    @Override
    public void stop() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void start() {

    }
}
