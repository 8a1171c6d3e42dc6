/*
 * Loads a page of gifts through ApiRequests and routes the reply back to the attached view.
 * loadGifts passes the handler with what code 789. The handler then branches on msg.what: it
 * parses JSON text from msg.obj into a GiftListBean or a BaseBean, or it signals a failed or
 * unauthorized request. attachView must run before any request, because each handled code calls
 * view.
 */
package com.renlevia.steambang.module.setting.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.gift.model.GiftListBean;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

public class GiftPresenterImpl implements GiftContract.GiftPresenter
{

    private GiftContract.GiftView view;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * replies are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 404:
                    // Code 404 still carries a body, which is parsed as a BaseBean, while code 0
                    // hands the view null.
                    BaseBean baseBean= JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    view.showResult(baseBean);
                    break;
                case 0:
                    Logger.logDebug("handler", "0=" +msg.obj);
                    view.showResult(null);
                    break;
                case 789:
                    Logger.logDebug("handler", "789=" +msg.obj);
                    GiftListBean giftListBean= JSON.parseObject(msg.obj.toString(), GiftListBean.class);
                    view.showGifts(giftListBean);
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

    @Override
    public void attachView(GiftContract.GiftView view) {
        this.view = view;
        view.onReady();
    }

    @Override
    public void loadGifts(int status, int page)
    {
        ApiRequests.loadUserActivities(status, page, handler, 789);
    }
}
