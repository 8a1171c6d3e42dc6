/*
 * Pairs the view and presenter for a game's achievement screen. The presenter loads the game's
 * full achievement list or one Steam user's achievement stats, and the view shows either list, an
 * error text or an empty state.
 */
package com.renlevia.steambang.module.game.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.game.model.GameAchieveListItemBean;
import com.renlevia.steambang.module.game.model.MyGameAchieveBean;

import java.util.List;

public interface GameAchieveContract {

    interface GameAchieveView extends BaseView{
        void showMyAchievements(MyGameAchieveBean myGameAchieveBean);
        void showError(String error);
        void showAchievements(List<GameAchieveListItemBean> list);
        void showEmptyState();
    }

    interface GameAchievePresenter extends BasePresenter<GameAchieveView>{
        void loadAchievements(int appid);
        void loadMyAchievements(int appid,String steamuserid);
    }
}
