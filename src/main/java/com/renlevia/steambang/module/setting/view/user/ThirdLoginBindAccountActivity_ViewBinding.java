/*
 * Connects ThirdLoginBindAccountActivity's annotated fields and click handler to its views. The
 * constructor looks up the two edit texts and the bind button by id, casting each to its field
 * type, and attaches debouncing click listeners to the bind button and the back text, both
 * forwarding to the activity's onClick. unbind reverses this by nulling the fields and detaching
 * the listeners, and may run only once.
 */
package com.renlevia.steambang.module.setting.view.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class ThirdLoginBindAccountActivity_ViewBinding implements Unbinder {
  private ThirdLoginBindAccountActivity target;

  private View bindButtonView;

  private View backView;

  @UiThread
  public ThirdLoginBindAccountActivity_ViewBinding(ThirdLoginBindAccountActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLoginBindAccountActivity_ViewBinding(final ThirdLoginBindAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_user_phone_number = Utils.findRequiredViewAsType(source, R.id.et_user_phone_number, "field 'et_user_phone_number'", EditText.class);
    target.et_user_pwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'et_user_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bindaccount_bind, "field 'btn_bindaccount_bind' and method 'onClick'");
    target.btn_bindaccount_bind = Utils.castView(view, R.id.btn_bindaccount_bind, "field 'btn_bindaccount_bind'", Button.class);
    // Kept here so unbind can detach the listener after the activity's field is nulled.
    bindButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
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
    ThirdLoginBindAccountActivity target = this.target;
    // A second unbind finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_user_phone_number = null;
    target.et_user_pwd = null;
    target.btn_bindaccount_bind = null;

    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
