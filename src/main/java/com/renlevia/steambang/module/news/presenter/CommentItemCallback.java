/*
 * Lets a list item report a tapped comment to its owner.
 */
package com.renlevia.steambang.module.news.presenter;

import com.renlevia.steambang.module.news.model.CommentItemBean;

public interface CommentItemCallback {
    void onCommentItemClicked(CommentItemBean commentItemBean);
}
