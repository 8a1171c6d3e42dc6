/*
 * Pairs a view that shows a MyCollectionNewsListBean or an error state with a presenter that loads
 * collected news one page at a time.
 */
package com.renlevia.steambang.module.setting.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.setting.model.MyCollectionNewsListBean;

public interface MyCollectionNewsListContract
{
    interface MyCollectionNewsListView extends BaseView{
        void showNewsList(MyCollectionNewsListBean giftListBean);
        void showError();
    }

    interface MyCollectionNewsListPresenter extends BasePresenter<MyCollectionNewsListView> {
        void loadPage(int page);
    }
}
