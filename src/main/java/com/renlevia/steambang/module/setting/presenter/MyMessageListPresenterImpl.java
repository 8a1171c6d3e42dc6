/*
 * Loads one page of messages and routes the outcome to the attached view. loadPage sends the
 * request through ApiRequests.loadNewList with what code 1. The handler maps code 1 to a parsed
 * MyMessageListBean, codes 0 and 404 to showError, and 401 to onUnauthorized.
 */
package com.renlevia.steambang.module.setting.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.setting.model.MyMessageListBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

public class MyMessageListPresenterImpl implements MyMessageListContract.MyMessageListPresenter
{

    private MyMessageListContract.MyMessageListView view;
    /**
     * Because it is built with the no-argument constructor, the Handler runs handleMessage on the
     * thread that created this presenter, and that thread must have a Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    MyMessageListBean myMessageListBean= JSON.parseObject(msg.obj.toString(), MyMessageListBean.class);
                    view.showMessages(myMessageListBean);
                    break;
                case 0:
                case 404:
                    Logger.logDebug("handler", "0=" +msg.obj);
                    view.showError();
                    break;
                case 401:
                    view.onUnauthorized();
                    break;
            }
        }
    };
    @Override
    public void stop() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void start() {

    }

    /**
     * view is set before onReady is called, so replies to a request made from onReady already find
     * it.
     */
    @Override
    public void attachView(MyMessageListContract.MyMessageListView view) {
        this.view = view;
        view.onReady();
    }

    @Override
    public void loadPage(int page)
    {
        ApiRequests.loadNewList(page, handler, 1);
    }
}
