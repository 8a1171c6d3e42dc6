/*
 * Pairs an empty home-page presenter interface with an empty view interface on the shared base
 * types.
 */
package com.renlevia.steambang.module.homepage.contract;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;

public class HomePageContract {

    interface Presenter extends BasePresenter<View> {

    }

    public interface View  extends BaseView{



    }
}
