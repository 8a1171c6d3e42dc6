/*
 * Defines the contract between the search screen and its presenter: the presenter runs a search,
 * and the view receives either game results, news results or an error.
 */
package com.renlevia.steambang.module.search.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.game.model.GameListBean;
import com.renlevia.steambang.module.news.model.NewsListBean;

public interface SearchContract {

    interface View extends BaseView {

        void showGameResults(GameListBean gameListBean);

        void showNewsResults(NewsListBean newsListBean);

        void showError();
    }


    interface Presenter extends BasePresenter<View> {

        /**
         * In SearchPresenter, type 0 searches games and type 1 searches posts; any other value
         * sends no request.
         */
        void search(int type, String searchHint, int page);

    }

}
