/*
 * Pairs the view and presenter for a filtered game list. The presenter loads the filter options, a
 * page of games matching a sort, categories, a price and a Chinese flag, or a page of a tag's
 * billboard. The view shows filters, a game list or an error.
 */
package com.renlevia.steambang.module.game.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.game.model.GameFilterBean;
import com.renlevia.steambang.module.game.model.GameListBean;

import java.util.List;

public interface GameFilterListContract {

    interface GameFilterListView extends BaseView{
        void showGameList(GameListBean gameListBean);
        void showFilters(List<GameFilterBean> gameCategoryBeanList);
        void showError();
    }

    interface GameFilterListPresenter extends BasePresenter<GameFilterListView>{
        void loadGameList(boolean isChinese,List<GameFilterBean> sort, List<GameFilterBean> cats,int price, int page);
        void loadFilters();
        void loadBillboardList(int tagid, int page);
    }
}
