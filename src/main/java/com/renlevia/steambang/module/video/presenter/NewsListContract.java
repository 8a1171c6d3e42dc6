/*
 * Pairs the news-list presenter, which loads a page of a category, with the view that receives the
 * parsed page and a first-page flag, or an error.
 */
package com.renlevia.steambang.module.video.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.news.model.NewsListBean;

public interface NewsListContract {

    interface Presenter extends BasePresenter<View2> {
        void loadNews(int page, int categoryId);
    }

    interface View2 extends BaseView {
        void showNewsList(NewsListBean response, boolean isFirstPage);

        void showError();
    }
}
