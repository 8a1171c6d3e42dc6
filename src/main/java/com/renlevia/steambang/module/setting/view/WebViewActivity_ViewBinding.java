/*
 * Binds WebViewActivity's close-button TextView to the view with its id, and nulls it again on
 * unbind, which may run only once.
 */
package com.renlevia.steambang.module.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // With no root given, the activity window's decor view is searched, so the whole view tree is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or its view is not a TextView.
    target.tv_title_left_close = Utils.findRequiredViewAsType(source, R.id.tv_title_left_close, "field 'tv_title_left_close'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_left_close = null;
  }
}
