/*
 * Pairs the tab-category presenter, which requests the category list, with the view that receives
 * the parsed categories or an error.
 */
package com.renlevia.steambang.module.video.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.news.model.TabCategoryBean;

public interface TabCategoryContract {
    interface Presenter extends BasePresenter<View2> {
        void loadTabCategory();

    }

    interface View2 extends BaseView {
        void showError();
        void showTabCategory(TabCategoryBean response);
    }
}
