/*
 * Declares the main screen's view and presenter types, adding no methods beyond their base
 * interfaces.
 */
package com.renlevia.steambang.main.contract;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;

public interface MainContract {
    interface MainView extends BaseView {
    }

    interface MainPresenter extends BasePresenter<MainView> {
    }
}
