/*
 * Pairs a view that shows a MySteamCardBean, a text message or an unauthorized state with a
 * presenter that loads the card with no arguments.
 */
package com.renlevia.steambang.module.setting.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.setting.model.MySteamCardBean;

public interface MySteamCardContract
{
    interface MySteamCardView extends BaseView{
        void showSteamCard(MySteamCardBean mySteamCardBean);
        void showMessage(String message);
        void onUnauthorized();
    }

    interface MySteamCardPresenter extends BasePresenter<MySteamCardView> {
        void loadSteamCard();
    }
}
