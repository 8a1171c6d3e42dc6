/*
 * Binds the three title TextViews of a SimpleBackActivity by resource id and clears them again in
 * unbind. Each lookup fails at once if the id is missing under the root view or the view has
 * another type. unbind may run only once per binding.
 */
package com.renlevia.steambang.base.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class SimpleBackActivity_ViewBinding implements Unbinder {
  private SimpleBackActivity target;

  @UiThread
  public SimpleBackActivity_ViewBinding(SimpleBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleBackActivity_ViewBinding(SimpleBackActivity target, View source) {
    this.target = target;

    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleBackActivity target = this.target;
    // A second unbind call ends here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_left = null;
    target.tv_title = null;
    target.tv_title_right = null;
  }
}
