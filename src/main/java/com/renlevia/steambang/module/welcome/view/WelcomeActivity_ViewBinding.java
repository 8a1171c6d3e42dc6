/*
 * Finds the launch screen's three views under a root view, stores them in the activity's fields
 * and sends their clicks to the activity's onClick; unbind reverses all of it. The one-argument
 * constructor uses the window's decor view as root, so it only finds the views once the content
 * view is set. Each view is also kept here so unbind can still reach it after the activity's
 * fields are nulled.
 */
package com.renlevia.steambang.module.welcome.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

/**
 * Binds the launch screen's picture, logo bar and countdown; each of them clicks to onClick.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View view_iv_welcome;

  private View view_rl_welcome;

  private View view_tv_welcome;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not under source; the text names the field and
    // method, so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_welcome, "field 'iv_welcome' and method 'onClick'");
    target.iv_welcome = Utils.castView(view, R.id.iv_welcome, "field 'iv_welcome'", ImageView.class);
    view_iv_welcome = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_welcome, "field 'rl_welcome' and method 'onClick'");
    target.rl_welcome = Utils.castView(view, R.id.rl_welcome, "field 'rl_welcome'", RelativeLayout.class);
    view_rl_welcome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_welcome, "field 'tv_welcome' and method 'onClick'");
    target.tv_welcome = Utils.castView(view, R.id.tv_welcome, "field 'tv_welcome'", TextView.class);
    view_tv_welcome = view;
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
    WelcomeActivity target = this.target;
    // A second unbind throws here; target is nulled first, so any later call sees the bindings as
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_welcome = null;
    target.rl_welcome = null;
    target.tv_welcome = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view_iv_welcome.setOnClickListener(null);
    view_iv_welcome = null;
    view_rl_welcome.setOnClickListener(null);
    view_rl_welcome = null;
    view_tv_welcome.setOnClickListener(null);
    view_tv_welcome = null;
  }
}
