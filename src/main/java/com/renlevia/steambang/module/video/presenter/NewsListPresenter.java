/*
 * Loads pages of a content category through ApiRequests and hands each parsed reply to the
 * attached view, together with whether it answers page 1. Replies come through a per-request
 * handler that restores that request's first-page flag and then forwards to the shared handler,
 * which parses the JSON or reports an error. attachView must come before loadNews, since replies
 * are sent to the stored view.
 */
package com.renlevia.steambang.module.video.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.news.model.NewsListBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

public class NewsListPresenter implements NewsListContract.Presenter {

    private NewsListContract.View2 view;

    /**
     * Set when a request is sent and read when a reply arrives. Each reply restores the flag of
     * the request it answers before it is read.
     */
    private boolean isFirstPage = true;

    /**
     * Created with no looper, so it runs on the thread that built the presenter; codes other than
     * 1, 0 and 404 are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Logger.logDebug("handleMessage", "handleMessage 1= - "+msg.obj);
                    NewsListBean newsListBean = JSON.parseObject(msg.obj.toString(), NewsListBean.class);
                    view.showNewsList(newsListBean,isFirstPage);
                    break;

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
    public void attachView(NewsListContract.View2 view) {
        this.view = view;
        view.onReady();
    }

    @Override
    public void loadNews(int page, int categoryId) {
        if(page == 1){
            isFirstPage = true;
        } else {
            isFirstPage = false;
        }
        // Example: calling loadNews(1) and then loadNews(2) before either reply leaves the field
        // false, yet the page 1 reply still reports true.
        final boolean firstPage = isFirstPage;
        ApiRequests.loadContentCategory(page,categoryId, new Handler(handler.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                isFirstPage = firstPage;
                handler.handleMessage(msg);
            }
        }, 1);
    }
}
