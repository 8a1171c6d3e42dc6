/*
 * Pairs a cart view with its presenter. The presenter loads cart games for a steamid, then loads
 * game pages from that SteamGameCartBean. The view shows the cart, a page with an isEmpty flag, an
 * int error type or an unauthorized state.
 */
package com.renlevia.steambang.module.setting.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.game.model.GameListBean;
import com.renlevia.steambang.module.setting.model.SteamGameCartBean;

public interface SteamGameCartContract
{
    interface SteamGameCartView extends BaseView{
        void showGameList(GameListBean gameList, boolean isEmpty);
        void showCartGames(SteamGameCartBean cartGames);
        void showError(int steamFriendsListErrorType);

        void onUnauthorized();
    }

    interface SteamGameCartPresenter extends BasePresenter<SteamGameCartView> {
        void loadCartGames(String steamid);

        void loadGamesForPage(SteamGameCartBean cartGames, int mCurrentPage);
    }
}
