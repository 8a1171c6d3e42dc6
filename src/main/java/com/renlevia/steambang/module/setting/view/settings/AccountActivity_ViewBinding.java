/*
 * Binds AccountActivity's views inside a given root view, and sends taps on the phone, nickname
 * and password rows to one onClick. That onClick receives the tapped view, so the activity must
 * tell the rows apart by view id. The constructor fills the activity's fields and installs the
 * listeners. unbind reverses both once and throws if it is called again.
 */
package com.renlevia.steambang.module.setting.view.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.suke.widget.SwitchButton;

/**
 * ButterKnife binding: finds AccountActivity's switches and phone text, and routes clicks on the
 * phone, nickname and password rows to AccountActivity.onClick.
 */
public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View phoneView;

  private View nicknameView;

  private View passwordView;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    // Searches the whole window from its decor view, so the activity must have set its content
    // view before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    // Reused for each click target; each row is also kept in a field so unbind can later remove
    // its listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the quoted field if the id is
    // absent or the view is not a SwitchButton, so a layout change fails here rather than as a
    // later null.
    target.sb_account_qq = Utils.findRequiredViewAsType(source, R.id.sb_account_qq, "field 'sb_account_qq'", SwitchButton.class);
    target.sb_account_weibo = Utils.findRequiredViewAsType(source, R.id.sb_account_weibo, "field 'sb_account_weibo'", SwitchButton.class);
    target.sb_account_steam = Utils.findRequiredViewAsType(source, R.id.sb_account_steam, "field 'sb_account_steam'", SwitchButton.class);
    target.tv_user_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_num, "field 'tv_user_phone_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_phone, "method 'onClick'");
    phoneView = view;
    // DebouncingOnClickListener ignores a tap that arrives while an earlier tap is still being
    // dispatched, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_modify_nickname, "method 'onClick'");
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_modify_pwd, "method 'onClick'");
    passwordView = view;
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
    // Clearing target before the fields means a second unbind hits this check and throws instead
    // of running twice.
    AccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sb_account_qq = null;
    target.sb_account_weibo = null;
    target.sb_account_steam = null;
    target.tv_user_phone_num = null;

    // Removing the listener drops the anonymous class that holds the activity, so the view no
    // longer references the activity through it.
    phoneView.setOnClickListener(null);
    phoneView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    passwordView.setOnClickListener(null);
    passwordView = null;
  }
}
