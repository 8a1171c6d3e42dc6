/*
 * Declares an empty view and presenter pair for the promotion screen that adds nothing to the base
 * contracts.
 */
package com.renlevia.steambang.module.promotion.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;

public interface PromotionContract {

    interface PromotionView extends BaseView{


    }

    interface PromotionPresenter extends BasePresenter<PromotionView>{

    }
}
