/*
 * Pairs a view that shows a MyCollectionGameListBean or an empty state with a presenter that loads
 * a page of collected games by page number.
 */
package com.renlevia.steambang.module.setting.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.setting.model.MyCollectionGameListBean;

public interface MyCollectionGameListContract
{
    interface MyCollectionGameListView extends BaseView{
        void showGameList(MyCollectionGameListBean giftListBean);
        void showEmpty();
    }

    interface MyCollectionGameListPresenter extends BasePresenter<MyCollectionGameListView> {
        void loadPage(int page);
    }
}
