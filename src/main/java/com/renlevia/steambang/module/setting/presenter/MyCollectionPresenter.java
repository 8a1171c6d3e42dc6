/*
 * attachView stores the view and calls its onReady, and the view then asks for pages through
 * loadPage. The request answers on handler: what 1 is parsed into a page for showGameList, while 0
 * or 404 leads to showEmpty. The lifecycle methods do nothing.
 */
package com.renlevia.steambang.module.setting.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.setting.model.MyCollectionGameListBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

/**
 * Loads the user's collected games page by page and hands each page to the view.
 */
public class MyCollectionPresenter implements MyCollectionGameListContract.MyCollectionGameListPresenter
{
    private MyCollectionGameListContract.MyCollectionGameListView view;
    /**
     * Created without a Looper, the handler runs on the thread that builds the presenter, so view
     * calls happen there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // msg.obj holds the JSON of one page, which fastjson parses into the page
                    // bean.
                    MyCollectionGameListBean myCollectionGameListBean = JSON.parseObject(msg.obj.toString(), MyCollectionGameListBean.class);
                    view.showGameList(myCollectionGameListBean);
                    break;
                case 0:
                // A failed request and a 404 both show the empty state, without the response.
                case 404:
                    Logger.logDebug("handleMessage", "0=" + msg.obj);
                    view.showEmpty();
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
    public void attachView(MyCollectionGameListContract.MyCollectionGameListView view) {
        this.view = view;
        this.view.onReady();
    }

    /**
     * The 1 passed on is the msg.what that the handler parses as a page, so attachView must come
     * first.
     */
    @Override
    public void loadPage(int page)
    {
        // The collected games (MESSAGE_BOX_URL), 15 a page.
        ApiRequests.loadHotList(page, handler, 1);
    }
}
