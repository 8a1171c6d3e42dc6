/*
 * Binds ResetPasswordActivity's four field views by id and routes clicks on the confirm button and
 * the back view to the activity's onClick. unbind clears those fields and detaches both listeners,
 * and a second call throws IllegalStateException.
 */
package com.renlevia.steambang.module.setting.view.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View confirmView;

  private View backView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // The search starts from the window's decor view, which holds the content view once it is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so binding fails at
    // once instead of leaving a null field.
    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_user_old_pwd, "field 'et_old_pwd'", EditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_user_new_pwd, "field 'et_new_pwd'", EditText.class);
    target.et_new_pwd_confirm = Utils.findRequiredViewAsType(source, R.id.et_new_pwd_confirm, "field 'et_new_pwd_confirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd_confirm, "field 'btn_reset_pwd_confirm' and method 'onClick'");
    target.btn_reset_pwd_confirm = Utils.castView(view, R.id.btn_reset_pwd_confirm, "field 'btn_reset_pwd_confirm'", Button.class);
    confirmView = view;
    // Debouncing drops a rapid second tap on confirm rather than letting it start a second change
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back is bound for its click only, and the activity keeps no field for it.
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
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_old_pwd = null;
    target.et_new_pwd = null;
    target.et_new_pwd_confirm = null;
    target.btn_reset_pwd_confirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
