/*
 * Binds RegisterCompleteActivity's views by id and sends clicks on the finish button and the back
 * view to its onClick through DebouncingOnClickListener. unbind clears the fields and detaches
 * both listeners.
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

public class RegisterCompleteActivity_ViewBinding implements Unbinder {
  private RegisterCompleteActivity target;

  private View view2131493199;

  private View view2131493003;

  @UiThread
  public RegisterCompleteActivity_ViewBinding(RegisterCompleteActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterCompleteActivity_ViewBinding(final RegisterCompleteActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails if the view is missing or has the wrong type, and the quoted
    // text names the field in the error message.
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_complete, "field 'btn_register_complete' and method 'onClick'");
    target.btn_register_complete = Utils.castView(view, R.id.btn_register_complete, "field 'btn_register_complete'", Button.class);
    // The button view is kept so unbind can remove its listener.
    view2131493199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_back gets only a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131493003 = view;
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
    RegisterCompleteActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_nickname = null;
    target.et_pwd = null;
    target.et_confirm_pwd = null;
    target.btn_register_complete = null;

    // Removing the listeners stops the views from referring back to the activity.
    view2131493199.setOnClickListener(null);
    view2131493199 = null;
    view2131493003.setOnClickListener(null);
    view2131493003 = null;
  }
}
