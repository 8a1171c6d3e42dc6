/*
 * Defines the gift-detail contract. The presenter loads a gift's details and a page of its
 * comments, and the view receives each result or an error.
 */
package com.renlevia.steambang.module.gift.presenter;

import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.BaseView;
import com.renlevia.steambang.module.gift.model.GiftDetailBean;
import com.renlevia.steambang.module.news.model.CommentListBean;

public interface GiftContract  {
  /**
   * Besides these callbacks, View2 inherits onReady from BaseView, which GiftDetailPresenter calls
   * as soon as a view is attached.
   */
  interface View2 extends BaseView {
    void showGiftDetail(GiftDetailBean detail);

    void showComments(CommentListBean comments);

    void showError();
  }

  interface Presenter extends BasePresenter<View2> {
    void loadGiftDetail(int id);

    void loadComments(int page, int gift_id, int parentId);
  }
}
