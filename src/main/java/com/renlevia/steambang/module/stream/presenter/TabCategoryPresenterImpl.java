/*
 * Fetches the tab categories through ApiRequests.loadAnnouncements and receives the reply on
 * handler. A reply with what 1 is read as a BaseBean envelope. When its status is true, the info
 * part is parsed again into a TabCategoryBean and shown; otherwise the view gets showError.
 * attachView must come before the reply, as handler uses view directly.
 */
package com.renlevia.steambang.module.stream.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.news.model.TabCategoryBean;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;

public class TabCategoryPresenterImpl implements TabCategoryContract.TabCategoryPresenter {

    private TabCategoryContract.TabCategoryView view;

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
    public void attachView(TabCategoryContract.TabCategoryView view) {
        this.view = view;
        view.onReady();

    }

    @Override
    public void loadTabCategories() {
        ApiRequests.loadAnnouncements(handler, 1);
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseBean tabBaseBean;
            switch (msg.what) {
                case 1:
                    tabBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (tabBaseBean.isStatus()) {
                        // info is turned back into a string and parsed a second time, so it has to
                        // hold JSON matching TabCategoryBean.
                        TabCategoryBean tabCategoryBean = JSON.parseObject(tabBaseBean.getInfo().toString(), TabCategoryBean.class);
                        view.showTabCategories(tabCategoryBean);
                    } else {
                        view.showError();
                    }
                    break;
                // Codes 0 and 404 count as errors; 2 and any other code are ignored.
                case 0:
                case 404:
                    view.showError();
                    break;
                case 2:
                default:
                    break;
            }
        }
    };
}
