/*
 * Pairs the tab category view with its presenter. The presenter loads the categories on request,
 * and the view receives the parsed lists or an error callback.
 */
package com.renlevia.steambang.module.news.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.news.model.TabCategoryBean;

public interface TabCategoryContract {
    interface TabCategoryViewContract extends BaseView {
        void showTabCategories(TabCategoryBean categories);
        void onTabCategoryError();
    }

    interface TabCategoryPresenterContract extends BasePresenter<TabCategoryViewContract> {
        void loadTabCategories();
    }
}
