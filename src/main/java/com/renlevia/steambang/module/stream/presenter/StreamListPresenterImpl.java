/*
 * Loads one page of a stream category and delivers it to the attached view. loadStreamList records
 * whether the page is the first and starts ApiRequests.loadCategoryList with a wrapper Handler.
 * The wrapper restores that flag before passing the reply to handler, which parses a
 * StreamListBean or reports an error. attachView must run before any reply is handled, since
 * handler uses view without a null check.
 */
package com.renlevia.steambang.module.stream.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.stream.model.StreamListBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

public class StreamListPresenterImpl implements StreamListContract.StreamListPresenter {
    private StreamListContract.StreamListView view;
    /**
     * Holds the page kind of the request whose reply is being handled. Each reply sets it from
     * its own request before it is read.
     */
    private boolean isFirstPage = true;

    public StreamListPresenterImpl() {
    }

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
    public void attachView(StreamListContract.StreamListView view) {
        this.view = view;
        view.onReady();
    }

    @Override
    public void loadStreamList(int page, int category_id) {
        if (page == 1) {
            isFirstPage = true;
        } else {
            isFirstPage = false;
        }
        // Each call captures its own copy: if pages 1 and 2 are both requested before any reply,
        // the page 1 reply still writes true back.
        final boolean firstPage = isFirstPage;
        // The wrapper shares handler's Looper, so the flag write and the direct handleMessage call
        // run back to back on that one thread.
        ApiRequests.loadCategoryList(page, category_id, new Handler(handler.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                isFirstPage = firstPage;
                handler.handleMessage(msg);
            }
        }, 1);
    }


    /**
     * Created when the presenter is constructed and bound to that thread's Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Logger.logDebug("handleMessage", "handleMessage isFirstPage=" + isFirstPage + " msg= - " + msg.obj);
                    StreamListBean streamListBean = JSON.parseObject(msg.obj.toString(), StreamListBean.class);
                    view.showStreamList( streamListBean,isFirstPage);
                    break;
                case 0:
                case 404:
                    Logger.logDebug("handleMessage", "0");
                    view.showError();
                    break;
                case 2:
                default:
                    break;
            }
        }
    };
}
