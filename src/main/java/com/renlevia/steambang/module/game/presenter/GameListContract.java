/*
 * Pairs a game list view and presenter: the presenter loads one page of games for an id, and the
 * view shows the GameListBean or an error.
 */
package com.renlevia.steambang.module.game.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.game.model.GameListBean;

public interface GameListContract {

    interface GameListView extends BaseView{
        void showGameList(GameListBean gameListBean);
        void showError();
    }

    interface GameListPresenter extends BasePresenter<GameListView>{
        void loadGameList(int gameid, int page);
    }
}
