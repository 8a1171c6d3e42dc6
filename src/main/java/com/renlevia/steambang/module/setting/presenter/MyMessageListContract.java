/*
 * Pairs a view that shows a MyMessageListBean, an error or an unauthorized state with a presenter
 * that loads messages by page.
 */
package com.renlevia.steambang.module.setting.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.setting.model.MyMessageListBean;

public interface MyMessageListContract
{
    interface MyMessageListView extends BaseView{
        void showMessages(MyMessageListBean myMessageListBean);
        void showError();
        void onUnauthorized();
    }

    interface MyMessageListPresenter extends BasePresenter<MyMessageListView> {
        void loadPage(int page);
    }
}
