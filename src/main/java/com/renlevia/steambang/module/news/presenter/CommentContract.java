/*
 * Pairs the comment screen's view with its presenter. The presenter loads a page of comments or
 * one comment's detail. The view offers callbacks for a list, a detail, an empty list, an error
 * and an unauthorized reply.
 */
package com.renlevia.steambang.module.news.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.news.model.CommentItemBean;
import com.renlevia.steambang.module.news.model.CommentListBean;

public interface CommentContract {
    interface CommentViewContract extends BaseView {
        void showCommentList(CommentListBean comments);
        void showCommentDetail(CommentItemBean comment);
        void onCommentListEmpty();
        void onCommentError();
        void onUnauthorized();
    }

    interface CommentPresenterContract extends BasePresenter<CommentViewContract> {
        void loadComments(int page, int object_id, int comment_type, int parent_id, int type);
        void loadCommentDetail(int comment_id);
    }
}
