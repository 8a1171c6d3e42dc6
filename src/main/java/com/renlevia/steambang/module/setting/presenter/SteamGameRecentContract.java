/*
 * Pairs a recent-games view with its presenter: loadRecentGames fetches a SteamGameRecentBean for
 * a steamid, and loadGamesForPage turns that bean into one page of game details. The view shows
 * either result, an int error type or an unauthorized state.
 */
package com.renlevia.steambang.module.setting.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.game.model.GameListBean;
import com.renlevia.steambang.module.setting.model.SteamGameRecentBean;

public interface SteamGameRecentContract
{
    interface SteamGameRecentView extends BaseView{
        void showGameList(GameListBean gameList);
        void showRecentGames(SteamGameRecentBean recentGames);
        void showError(int steamFriendsListErrorType);

        void onUnauthorized();
    }

    interface SteamGameRecentPresenter extends BasePresenter<SteamGameRecentView> {
        void loadRecentGames(String steamid);

        void loadGamesForPage(SteamGameRecentBean recentGames, int mCurrentPage);
    }
}
