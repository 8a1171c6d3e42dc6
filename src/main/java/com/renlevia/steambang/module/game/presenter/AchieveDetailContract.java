/*
 * Pairs the view and presenter for an achievement's detail screen. The presenter takes requests
 * for the detail and for a page of its comments, and answers through the view's callbacks for
 * detail, comments or a load error.
 */
package com.renlevia.steambang.module.game.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.game.model.AchieveDetailBean;
import com.renlevia.steambang.module.news.model.CommentListBean;

public interface AchieveDetailContract {

    interface AchieveDetailView extends BaseView{

        void showAchieveDetail(AchieveDetailBean achieveDetailBean);
        void showComments(CommentListBean commentListBean);
        void showLoadError();
    }

    interface AchieveDetailPresenter extends BasePresenter<AchieveDetailView>{

        void loadAchieveDetail(int achieveid);

        void loadComments(int page,int type,int parent_id);
    }
}
