/*
 * Defines the welcome screen's view and presenter pair: the presenter fetches launch data and
 * hands the parsed WelcomeBean back to the view.
 */
package com.renlevia.steambang.module.welcome.contract;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.welcome.model.WelcomeBean;

public interface WelcomeContract {
    interface WelcomeView extends BaseView {
        void onWelcomeLoaded(WelcomeBean welcomeBean);
    }

    interface WelcomePresenter extends BasePresenter<WelcomeView> {
        void loadWelcome();
    }
}
