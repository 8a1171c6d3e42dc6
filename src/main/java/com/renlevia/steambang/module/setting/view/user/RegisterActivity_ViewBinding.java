/*
 * Binds the register screen within a root view. The phone and code inputs, the register button,
 * the get-code label and the terms label become activity fields. Taps on eight views go to one
 * onClick, which receives the tapped view. Each click target is stored in a numbered field of this
 * binding only so unbind can detach it. unbind nulls the five activity fields, detaches the eight
 * listeners and throws if called twice.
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
 * Finds the register screen's views by id and routes the clicks of the eight views that
 * RegisterActivity's @OnClick names by number (pinned in res/values/public.xml) to its onClick.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131493185;

  private View view2131493184;

  private View view2131493003;

  private View view2131493014;

  private View view2131493186;

  private View view2131493433;

  private View view2131493432;

  private View view2131493434;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the decor view as the root, so every id is searched across the whole window and
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws an IllegalStateException naming the field.
    target.et_user_phone_number = Utils.findRequiredViewAsType(source, R.id.et_user_phone_number, "field 'et_user_phone_number'", EditText.class);
    target.et_user_code = Utils.findRequiredViewAsType(source, R.id.et_user_code, "field 'et_user_code'", EditText.class);
    // Found once and used twice: castView type-checks the view for the field, and the same view
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onClick'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    view2131493185 = view;
    // Debounced: a tap arriving before an earlier one has finished dispatching is dropped, so a
    // double tap on register calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view2131493184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field only; the terms label gets no listener here.
    target.tv_term_privacy = Utils.findRequiredViewAsType(source, R.id.tv_term_privacy, "field 'tv_term_privacy'", TextView.class);
    // Click-only views follow, and the activity keeps no reference to them.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131493003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_steam_register, "method 'onClick'");
    view2131493014 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_login, "method 'onClick'");
    view2131493186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These icon ids are the same ones the login binding uses; onClick must tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onClick'");
    view2131493433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_weibo, "method 'onClick'");
    view2131493432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "method 'onClick'");
    view2131493434 = view;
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, a second unbind reaches the check and throws.
    this.target = null;

    target.et_user_phone_number = null;
    target.et_user_code = null;
    target.btn_register = null;
    target.tv_get_code = null;
    target.tv_term_privacy = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so the views
    // stop referencing it.
    view2131493185.setOnClickListener(null);
    view2131493185 = null;
    view2131493184.setOnClickListener(null);
    view2131493184 = null;
    view2131493003.setOnClickListener(null);
    view2131493003 = null;
    view2131493014.setOnClickListener(null);
    view2131493014 = null;
    view2131493186.setOnClickListener(null);
    view2131493186 = null;
    view2131493433.setOnClickListener(null);
    view2131493433 = null;
    view2131493432.setOnClickListener(null);
    view2131493432 = null;
    view2131493434.setOnClickListener(null);
    view2131493434 = null;
  }
}
