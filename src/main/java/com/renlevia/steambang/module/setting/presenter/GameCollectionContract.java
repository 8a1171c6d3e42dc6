/*
 * Pairs a view that shows a GameListBean, shows a BaseBean result or reacts to an unauthorized
 * response with a presenter whose submitCollection sends an id together with a what code.
 */
package com.renlevia.steambang.module.setting.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.game.model.GameListBean;
import com.renlevia.steambang.module.setting.model.BaseBean;

public interface GameCollectionContract
{
    interface GameCollectionView extends BaseView{
        void showGame(GameListBean gameListItemBean);
        void showResult(BaseBean baseBean);
        void onUnauthorized();
    }

    interface GameCollectionPresenter extends BasePresenter<GameCollectionView> {
        void submitCollection(int id, int what);

    }
}
