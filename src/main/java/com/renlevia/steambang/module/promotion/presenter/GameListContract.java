/*
 * Declares the view and presenter pair for a promotion's game list: the presenter loads games or
 * filter categories, and the view shows them or an error.
 */
package com.renlevia.steambang.module.promotion.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.game.model.GameFilterBean;
import com.renlevia.steambang.module.promotion.model.PromotionGameListBean;

import java.util.List;

public interface GameListContract {

    interface GameListView extends BaseView{

        void showGameList(PromotionGameListBean bean);

        void showCategories(List<GameFilterBean> beans);

        void showError();

    }

    interface GameListPresenter extends BasePresenter<GameListView>{
        /**
         * The shown implementation passes page and promotionId through to the request unchanged.
         */
        void loadGames(boolean isChinese,List<GameFilterBean> categoryList,List<GameFilterBean> platformList, int sortType, int page,int promotionId);

        void loadCategories();
    }
}
