/*
 * Pairs a presenter that loads pages by number with a view that receives either a parsed page plus
 * a first-page flag, or an error.
 */
package com.renlevia.steambang.module.shop.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.shop.model.ShopListBean;

public interface ShopListContract
{
    interface Presenter extends BasePresenter<View2>
    {
        void loadPage(int page);

    }

    interface View2 extends BaseView
    {
        void showShopList(ShopListBean shopListBean, boolean isFirstPage);

        void showRequestError();
    }
}
