/*
 * Pairs a view and presenter for a billboard list: the presenter loads one page of games for a
 * given id, and the view shows the resulting GameListBean or an error.
 */
package com.renlevia.steambang.module.game.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.game.model.GameListBean;

public interface GameBillboardContract {

    interface GameBillboardView extends BaseView{
        void showBillboardList(GameListBean gameListBean);
        void showError();
    }

    interface GameBillboardPresenter extends BasePresenter<GameBillboardView>{
        void loadGameList(int gameid, int page);
    }
}
