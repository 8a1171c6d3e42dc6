/*
 * Pairs the community list presenter and view: requestList starts a load, and the presenter
 * answers through showList with the loaded bean or through showError.
 */
package com.renlevia.steambang.module.community.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.community.model.CommunityListBean;

public interface CommunityListContract {
    interface CommunityListPresenter extends BasePresenter<CommunityListView> {
        void requestList();
    }

    interface CommunityListView extends BaseView {
        void showList(CommunityListBean listBean);

        void showError();
    }
}
