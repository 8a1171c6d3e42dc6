package com.renlevia.steambang.module.stream.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.news.model.TabCategoryBean;

/**
 * MVP contract for loading stream tab categories. The view receives either the parsed bean or
 * showError.
 */
public interface TabCategoryContract {

    interface TabCategoryView extends BaseView {

        void showError();

        void showTabCategories( TabCategoryBean bean);
    }
    interface TabCategoryPresenter extends BasePresenter<TabCategoryView>{
        void loadTabCategories();
    }
}
