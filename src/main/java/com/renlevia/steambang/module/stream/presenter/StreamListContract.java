/*
 * Pairs the stream list view and its presenter: the presenter loads a page for a category and
 * reports either a parsed list or an error.
 */
package com.renlevia.steambang.module.stream.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.stream.model.StreamListBean;

public interface StreamListContract {

    interface StreamListView extends BaseView {

        void showError();

        void showStreamList(StreamListBean bean,  boolean isFirstPage);
    }
    interface StreamListPresenter extends BasePresenter<StreamListView>{
        void loadStreamList(int page, int category_id);
    }
}
