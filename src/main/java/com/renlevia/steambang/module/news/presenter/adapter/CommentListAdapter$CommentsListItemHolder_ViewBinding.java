/*
 * Binds the views of one comment row to the fields of a CommentsListItemHolder, and clears them
 * again. The constructor looks up each view by id in the given source view and assigns it to the
 * matching holder field, passing the field name along for error text. unbind nulls all of those
 * fields and drops the held target, so it can run only once for each binding.
 */
package com.renlevia.steambang.module.news.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.widget.CircleImageView;

public class CommentListAdapter$CommentsListItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  private CommentListAdapter.CommentsListItemHolder target;

  @UiThread
  public CommentListAdapter$CommentsListItemHolder_ViewBinding(CommentListAdapter.CommentsListItemHolder target,
      View source) {
    this.target = target;

    // Every lookup uses a findRequired call, so the row layout must contain all thirteen ids or
    // binding fails here. view_comment_line is kept as a plain View with no type cast.
    target.rl_comment_bg = Utils.findRequiredViewAsType(source, R.id.rl_comment_bg, "field 'rl_comment_bg'", RelativeLayout.class);
    target.view_comment_line = Utils.findRequiredView(source, R.id.view_comment_line, "field 'view_comment_line'");
    target.rl_comment_container = Utils.findRequiredViewAsType(source, R.id.rl_comment_container, "field 'rl_comment_container'", RelativeLayout.class);
    target.civ_comment_avatar = Utils.findRequiredViewAsType(source, R.id.civ_comment_avatar, "field 'civ_comment_avatar'", CircleImageView.class);
    target.iv_comment_certification = Utils.findRequiredViewAsType(source, R.id.iv_comment_certification, "field 'iv_comment_certification'", ImageView.class);
    target.tv_comment_name = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tv_comment_name'", TextView.class);
    target.tv_comment_steam_name = Utils.findRequiredViewAsType(source, R.id.tv_comment_steam_name, "field 'tv_comment_steam_name'", TextView.class);
    target.tv_comment_to_user = Utils.findRequiredViewAsType(source, R.id.tv_comment_to_user, "field 'tv_comment_to_user'", TextView.class);
    target.tv_comment_praise = Utils.findRequiredViewAsType(source, R.id.tv_comment_praise, "field 'tv_comment_praise'", TextView.class);
    target.tv_comment_date = Utils.findRequiredViewAsType(source, R.id.tv_comment_date, "field 'tv_comment_date'", TextView.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    target.ll_comment_child_container = Utils.findRequiredViewAsType(source, R.id.ll_comment_child_container, "field 'll_comment_child_container'", LinearLayout.class);
    target.tv_child_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_child_comment_count, "field 'tv_child_comment_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled. A
    // second call therefore sees null and throws instead of repeating the work.
    CommentListAdapter.CommentsListItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the holder outlive its layout without holding on to the views.
    target.rl_comment_bg = null;
    target.view_comment_line = null;
    target.rl_comment_container = null;
    target.civ_comment_avatar = null;
    target.iv_comment_certification = null;
    target.tv_comment_name = null;
    target.tv_comment_steam_name = null;
    target.tv_comment_to_user = null;
    target.tv_comment_praise = null;
    target.tv_comment_date = null;
    target.tv_comment_content = null;
    target.ll_comment_child_container = null;
    target.tv_child_comment_count = null;
  }
}
