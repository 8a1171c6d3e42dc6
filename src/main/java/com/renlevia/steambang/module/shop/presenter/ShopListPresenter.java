/*
 * Loads one page of shop items and reports the result to the attached view. loadPage records
 * whether page 1 was requested and starts the request, passing the handler and message code 1. The
 * handler later parses the reply and calls showShopList or showRequestError. attachView must run
 * before loadPage, because the handler uses the stored view.
 */
package com.renlevia.steambang.module.shop.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.shop.model.ShopListBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Logger;

public class ShopListPresenter implements ShopListContract.Presenter {
    private ShopListContract.View2 view;

    /**
     * Read when the response is handled rather than when it is requested, so it reflects the most
     * recent loadPage call.
     */
    private boolean isFirstPage = true;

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
    public void attachView(ShopListContract.View2 view) {
        this.view = view;
        // Calling onReady here means the view's setup, including its first loadPage, runs inside
        // attachView.
        view.onReady();
    }

    @Override
    public void loadPage(int page) {
        if (page == 1) {
            isFirstPage = true;
        } else {
            isFirstPage = false;
        }
        // 请求分页数据
        ApiRequests.loadGamePriceList(page, handler, 1);
    }

    /**
     * Built with the no-argument constructor, so messages are handled on the looper of the thread
     * that created the presenter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Logger.logDebug("handleMessage", "handleMessage isFirstPage=" + isFirstPage + " msg= - " + msg.obj);
                    // The reply is a wrapper whose status flag decides success, and its info field
                    // is parsed a second time as the ShopListBean.
                    BaseBean ApiResponse = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if(ApiResponse.isStatus()){
                        ShopListBean shopListBean = JSON.parseObject(ApiResponse.getInfo().toString(), ShopListBean.class);
                        view.showShopList(shopListBean,isFirstPage);
                    } else {
                        view.showRequestError();
                    }
                    break;
                // Codes 0 and 404 show the same error as a false status, and any other code is
                // ignored.
                case 0:
                case 404:
                    Logger.logDebug("handleMessage", "0");
                    view.showRequestError();
                    break;
                default:
                    break;
            }
        }
    };


}
