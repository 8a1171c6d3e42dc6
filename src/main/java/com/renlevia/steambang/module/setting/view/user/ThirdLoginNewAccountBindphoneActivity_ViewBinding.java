/*
 * Binds the phone-binding step of a new account within a root view. The phone and code inputs, the
 * continue button and the get-code label become activity fields. Taps on continue, get-code and
 * back reach one onClick, which gets the tapped view. unbind nulls the four fields, detaches the
 * three listeners, and throws if called after the binding was cleared.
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
 * Finds the phone and code views of the new-account step by id and routes their clicks to
 * ThirdLoginNewAccountBindphoneActivity.onClick.
 */
public class ThirdLoginNewAccountBindphoneActivity_ViewBinding implements Unbinder {
  private ThirdLoginNewAccountBindphoneActivity target;

  private View continueView;

  private View getCodeView;

  private View backView;

  @UiThread
  public ThirdLoginNewAccountBindphoneActivity_ViewBinding(ThirdLoginNewAccountBindphoneActivity target) {
    // Roots the lookups at the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLoginNewAccountBindphoneActivity_ViewBinding(final ThirdLoginNewAccountBindphoneActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field if the id is missing or the view is not an
    // EditText.
    target.et_user_phone_number = Utils.findRequiredViewAsType(source, R.id.et_user_phone_number, "field 'et_user_phone_number'", EditText.class);
    target.et_user_code = Utils.findRequiredViewAsType(source, R.id.et_user_code, "field 'et_user_code'", EditText.class);
    // One lookup serves both the field and the listener; castView only checks the type.
    view = Utils.findRequiredView(source, R.id.btn_newaccount_continue, "field 'btn_newaccount_continue' and method 'onClick'");
    target.btn_newaccount_continue = Utils.castView(view, R.id.btn_newaccount_continue, "field 'btn_newaccount_continue'", Button.class);
    continueView = view;
    // Debounced, so a quick second tap on continue does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back is click-only and leaves no activity field.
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
    ThirdLoginNewAccountBindphoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind throws at the check.
    this.target = null;

    target.et_user_phone_number = null;
    target.et_user_code = null;
    target.btn_newaccount_continue = null;
    target.tv_get_code = null;

    continueView.setOnClickListener(null);
    continueView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
