/*
 * Declares an empty view and presenter pair that adds nothing to BaseView and BasePresenter.
 */
package com.renlevia.steambang.module.game.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;

public interface GamePlaceholderContract {

    interface PlaceholderView extends BaseView{

    }

    interface PlaceholderPresenter extends BasePresenter<PlaceholderView>{

    }
}
