/*
 * Loads pages of a news list and hands each parsed page to the view, together with a flag telling
 * whether it is the first page. The request goes through ApiRequests with message code 2, and the
 * reply returns to the handler, which needs a view already attached.
 */
package com.renlevia.steambang.module.news.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.news.model.NewsListBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

public class NewsListPresenter implements NewsListContract.NewsListPresenterContract {
    private NewsListContract.NewsListViewContract view;
    /**
     * Set by each loadNewsList call and read when the reply arrives, so it reflects the most
     * recent request. loadNewsList(1, 5) gives true, while loadNewsList(3, 5) and a page of 0 both
     * give false.
     */
    private boolean isFirstPage = true;

    /**
     * Codes 0 and 404 report an error. Code 2 parses the reply directly into NewsListBean, with no
     * status wrapper. Other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewsListBean newsBelowListBean;
            switch (msg.what) {
                case 0:
                case 404:
                    Logger.logDebug("handleMessage", "0");
                    view.onNewsListError();
                    break;

                case 2:
                    Logger.logDebug("handleMessage", "handleMessage isFirstPage=" + isFirstPage + " msg= - " + msg.obj);
                    newsBelowListBean = JSON.parseObject(msg.obj.toString(), NewsListBean.class);
                    view.showNewsList(newsBelowListBean, isFirstPage);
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
    public void attachView(NewsListContract.NewsListViewContract view) {
        this.view = view;
        this.view.onReady();
    }

    @Override
    public void loadNewsList(int page, int categoryId) {
        if (page == 1) {
            isFirstPage = true;
        } else {
            isFirstPage = false;
        }
        ApiRequests.loadAdvertisedList(page, categoryId, handler, 2);
    }
}
