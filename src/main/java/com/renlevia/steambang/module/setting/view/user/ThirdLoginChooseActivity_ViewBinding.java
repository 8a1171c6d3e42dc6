/*
 * Looks up three views in a root view and gives each a debounced listener that forwards the tapped
 * view to the activity. The views are kept here only so unbind can take the listeners off again.
 * unbind touches no activity field and throws if run twice.
 */
package com.renlevia.steambang.module.setting.view.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

/**
 * Routes the clicks of the back view and the two choices to ThirdLoginChooseActivity.onClick;
 * the activity binds no fields.
 */
public class ThirdLoginChooseActivity_ViewBinding implements Unbinder {
  private ThirdLoginChooseActivity target;

  private View backView;

  private View newAccountView;

  private View bindAccountView;

  @UiThread
  public ThirdLoginChooseActivity_ViewBinding(ThirdLoginChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLoginChooseActivity_ViewBinding(final ThirdLoginChooseActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming onClick if the layout lacks this id, since the
    // listener cannot be set without the view.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    // Debounced: a tap arriving while another is still being dispatched is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_account, "method 'onClick'");
    newAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_account, "method 'onClick'");
    bindAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdLoginChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // There is nothing on the activity to clear, so the steps below only detach the listeners.
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    newAccountView.setOnClickListener(null);
    newAccountView = null;
    bindAccountView.setOnClickListener(null);
    bindAccountView = null;
  }
}
