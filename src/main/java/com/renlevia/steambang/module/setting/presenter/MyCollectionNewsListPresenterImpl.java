/*
 * Fetches a page of collected news and hands it to the attached view. loadPage calls
 * ApiRequests.loadMessages with what code 1. The handler parses the text of msg.obj into a
 * MyCollectionNewsListBean for code 1, shows an error for codes 0 and 404, and ignores any other
 * code. attachView must come first, because the handler reads view without a null check.
 */
package com.renlevia.steambang.module.setting.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.setting.model.MyCollectionNewsListBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

public class MyCollectionNewsListPresenterImpl implements MyCollectionNewsListContract.MyCollectionNewsListPresenter
{
    private MyCollectionNewsListContract.MyCollectionNewsListView view;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Logger.logDebug("handleMessage", "handleMessage 2=" + msg.obj);
                    MyCollectionNewsListBean collectioNewsListBean= JSON.parseObject(msg.obj.toString(), MyCollectionNewsListBean.class);
                    view.showNewsList(collectioNewsListBean);
                    break;
                // Codes 0 and 404 share one branch, so a failed request and a not-found reply look
                // the same to the view.
                case 0:
                case 404:
                    Logger.logDebug("handleMessage", "0");
                    view.showError();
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

    @Override
    public void attachView(MyCollectionNewsListContract.MyCollectionNewsListView view) {
        this.view = view;
        this.view.onReady();
    }

    @Override
    public void loadPage(int page)
    {
        ApiRequests.loadMessages(page, handler, 1);
    }
}
