/*
 * Binds the login screen inside a root view. The two inputs, the login button and the terms label
 * become activity fields. Taps on eight views, from the login button to the three icons, all go to
 * one onClick, which receives the tapped view and must branch on its id. Each tapped view is kept
 * here so unbind can detach its listener after nulling the fields. unbind works once and throws on
 * a repeat.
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
 * Finds the login screen's views by id and routes the clicks of its buttons and links to
 * LoginActivity.onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginView;

  private View backView;

  private View forgetPasswordView;

  private View steamLoginView;

  private View toRegisterView;

  private View qqLoginView;

  private View weiboLoginView;

  private View wxLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Roots the search at the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field if the layout lacks this id or the view is
    // not an EditText.
    target.et_user_phone_number = Utils.findRequiredViewAsType(source, R.id.et_user_phone_number, "field 'et_user_phone_number'", EditText.class);
    target.et_user_pwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'et_user_pwd'", EditText.class);
    // btn_login is both a field and a click target, so it is found once and then type-checked by
    // castView.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    loginView = view;
    // Debounced: a second tap before the first has finished dispatching is ignored, which keeps a
    // double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The terms label is bound as a field only; no listener is set on it.
    target.tv_term_privacy = Utils.findRequiredViewAsType(source, R.id.tv_term_privacy, "field 'tv_term_privacy'", TextView.class);
    // From here on the views are click-only, so the activity gets no field for them; this binding
    // keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_steam_login, "method 'onClick'");
    steamLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_register, "method 'onClick'");
    toRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three icon views share onClick with the rest, so the activity must tell them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "method 'onClick'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_weibo, "method 'onClick'");
    weiboLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_wx, "method 'onClick'");
    wxLoginView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any later unbind into the exception above.
    this.target = null;

    target.et_user_phone_number = null;
    target.et_user_pwd = null;
    target.btn_login = null;
    target.tv_term_privacy = null;

    // Listeners are removed so the anonymous listeners, which hold the activity, are no longer
    // referenced by the views.
    loginView.setOnClickListener(null);
    loginView = null;
    backView.setOnClickListener(null);
    backView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    steamLoginView.setOnClickListener(null);
    steamLoginView = null;
    toRegisterView.setOnClickListener(null);
    toRegisterView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    weiboLoginView.setOnClickListener(null);
    weiboLoginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
  }
}
