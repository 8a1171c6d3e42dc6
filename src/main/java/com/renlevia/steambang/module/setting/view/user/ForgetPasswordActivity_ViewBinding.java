/*
 * Binds the forgot-password form within a root view. The phone, code and new-password inputs, the
 * get-code label and the confirm button become activity fields. Taps on get-code, confirm and back
 * all reach one onClick, which gets the tapped view. unbind nulls those fields, detaches the three
 * listeners and throws if called again.
 */
package com.renlevia.steambang.module.setting.view.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

/**
 * Finds the forgot-password screen's views by id and routes their clicks to
 * ForgetPasswordActivity.onClick.
 */
public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View getCodeView;

  private View confirmView;

  private View backView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The field et_phone_num is filled from the id et_user_phone_number, so renaming the id in the
    // layout must be matched here.
    target.et_phone_num = Utils.findRequiredViewAsType(source, R.id.et_user_phone_number, "field 'et_phone_num'", EditText.class);
    target.et_user_code = Utils.findRequiredViewAsType(source, R.id.et_user_code, "field 'et_user_code'", EditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    // One lookup serves both the field and the click listener; castView below only checks the
    // type.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    getCodeView = view;
    // Debounced: a tap arriving while an earlier tap is still being dispatched is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_pwd_confirm, "field 'btn_reset_pwd_confirm' and method 'onClick'");
    target.btn_reset_pwd_confirm = Utils.castView(view, R.id.btn_reset_pwd_confirm, "field 'btn_reset_pwd_confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is click-only and leaves no field on the activity.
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
    ForgetPasswordActivity target = this.target;
    // A cleared target means unbind already ran; the exception stops a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone_num = null;
    target.et_user_code = null;
    target.et_new_pwd = null;
    target.tv_get_code = null;
    target.btn_reset_pwd_confirm = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
