/*
 * Pairs the view and presenter for a game's detail screen, covering the game detail, a bundle
 * detail and whether the current user has collected the game. Each load has a matching show
 * callback, and showError covers failed loads.
 */
package com.renlevia.steambang.module.game.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.game.model.GameBundleDetailBean;
import com.renlevia.steambang.module.game.model.GameDetailBean;

public interface GameDetailContract {

    interface GameDetailView extends BaseView{
        void showGameDetail(GameDetailBean gameDetailBean);
        /**
         * The code is 1 when the server answered 404 (not found), else 0 (load error).
         */
        void showError(int code);
        void showBundleDetail(GameBundleDetailBean gameDetailBean);
        void showCollectionState(boolean iscollection);
    }

    interface GameDetailPresenter extends BasePresenter<GameDetailView>{
        void loadGameDetail(int gameid);
        void loadGameDetailFromComment(int gameid);
        void loadBundleDetail(int gameid);
        void loadCollectionState(int gameid);
    }
}
