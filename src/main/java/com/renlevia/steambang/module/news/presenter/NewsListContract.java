/*
 * Pairs the news list view with its presenter. The presenter loads one page for a category, and
 * the view gets the page with a first-page flag, or an error.
 */
package com.renlevia.steambang.module.news.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.news.model.NewsListBean;

public interface NewsListContract {
    interface NewsListViewContract extends BaseView {
        void showNewsList(NewsListBean newsList, boolean isFirstPage);
        void onNewsListError();
    }

    interface NewsListPresenterContract extends BasePresenter<NewsListViewContract> {
        void loadNewsList(int page, int categoryId);
    }
}
