/*
 * Loads comment pages and single comment details through ApiRequests and passes the parsed results
 * to the attached view. Each request hands over this presenter's handler plus a message code, 1
 * for a list and 2 for a detail. The reply returns as a Message whose what field picks the branch.
 * attachView must run before any load, since the handler calls the view without a null check.
 */
package com.renlevia.steambang.module.news.presenter;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.module.news.model.CommentItemBean;
import com.renlevia.steambang.module.news.model.CommentListBean;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;

public class CommentPresenter implements CommentContract.CommentPresenterContract {

    private CommentContract.CommentViewContract view;
    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the presenter, and view callbacks happen on that thread. Codes 0 and 404 map to an error and
     * 401 to the unauthorized callback; any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CommentListBean commentListBean;
            switch (msg.what) {
                case 0:
                case 404:
                    view.onCommentError();
                    break;
                case 1:
                    // A list reply is parsed straight into CommentListBean, with no status
                    // wrapper.
                    commentListBean = JSON.parseObject(msg.obj.toString(), CommentListBean.class);
                    view.showCommentList(commentListBean);
                    break;
                case 2:
                    BaseBean commentDetailBaseBean;
                    CommentItemBean commentDetailBean;
                    // A detail reply is wrapped in BaseBean, and its info part is parsed as a
                    // comment only when the status is true; otherwise the view gets the error
                    // callback.
                    commentDetailBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (commentDetailBaseBean.isStatus()) {
                        commentDetailBean = JSON.parseObject(commentDetailBaseBean.getInfo().toString(), CommentItemBean.class);
                        view.showCommentDetail(commentDetailBean);
                    } else
                        view.onCommentError();
                    break;
                case 401:
                    view.onUnauthorized();
                    break;
            }
        }
    };

    @Override
    public void stop() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void start() {

    }

    @Override
    public void attachView(CommentContract.CommentViewContract view) {
        this.view = view;
        this.view.onReady();
    }

    @Override
    public void loadComments(int page, int object_id, int comment_type, int parent_id, int type) {
        ApiRequests.loadComments(page, object_id, comment_type, parent_id, type, handler, 1);
    }

    @Override
    public void loadCommentDetail(int comment_id) {
        ApiRequests.loadCommentDetail(comment_id, handler, 2);
    }
}
