/*
 * Requests tab categories through ApiRequests and turns the reply into a TabCategoryBean for the
 * attached view. The reply arrives on the handler, which must find a view already attached, since
 * it calls the view without a null check.
 */
package com.renlevia.steambang.module.news.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.news.model.TabCategoryBean;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;

public class TabCategoryPresenter implements TabCategoryContract.TabCategoryPresenterContract {

    private TabCategoryContract.TabCategoryViewContract view;
    /**
     * Codes 0 and 404 report an error. Code 1 parses a BaseBean wrapper: a true status means its
     * info part is parsed into the three category lists, and a false status is also an error.
     * Other codes produce no callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseBean tabBaseBean;
            TabCategoryBean tabCategoryBean;
            switch (msg.what) {
                case 0:
                case 404:
                    view.onTabCategoryError();
                    break;
                case 1:
                    tabBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (tabBaseBean.isStatus()) {
                        tabCategoryBean = JSON.parseObject(tabBaseBean.getInfo().toString(), TabCategoryBean.class);
                        view.showTabCategories(tabCategoryBean);
                    } else
                        view.onTabCategoryError();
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
    public void attachView(TabCategoryContract.TabCategoryViewContract view) {
        this.view = view;
        this.view.onReady();
    }

    @Override
    public void loadTabCategories() {
        // Tab categories come from the category request. The 1 routes its reply to the parse case.
        ApiRequests.loadAnnouncements(handler, 1);
    }
}
