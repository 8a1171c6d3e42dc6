/*
 * Extends the base list fragment's bindings with the comment list's container layout. The
 * constructor lets the parent bind its views first. unbind clears this class's field and then
 * delegates to the parent, so the base bindings are released last.
 */
package com.renlevia.steambang.module.news.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.fragment.BaseListFragment_ViewBinding;

public class CommentListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private CommentListFragment target;

  @UiThread
  public CommentListFragment_ViewBinding(CommentListFragment target, View source) {
    super(target, source);
    // This reference is separate from the parent's own and is only used to null the extra field on
    // unbind.
    this.target = target;

    target.rl_base_list_container = Utils.findRequiredViewAsType(source, R.id.rl_base_list_container, "field 'rl_base_list_container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentListFragment target = this.target;
    // A repeated call fails here, before the parent's unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_base_list_container = null;

    super.unbind();
  }
}
