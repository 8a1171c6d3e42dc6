/*
 * Binds SettingActivity's switches, labels and rows within a root view, and routes taps on
 * thirteen views to one onClick, which receives the tapped view. Five views carry both a field and
 * a listener and use one lookup for both. Eight rows are click-only and leave no field on the
 * activity. Each click target is kept in a field of this binding so unbind can detach its
 * listener. unbind also nulls every bound activity field and may run only once.
 */
package com.renlevia.steambang.module.setting.view.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.suke.widget.SwitchButton;

/**
 * ButterKnife binding: finds SettingActivity's views by id and routes clicks on the thirteen rows
 * of its @OnClick list to SettingActivity.onClick. Those ids are pinned in res/values/public.xml,
 * so each view's field name carries its id's value.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * One of the thirteen stored click targets, kept only so unbind can detach its listener.
   */
  private View view2131493219;

  private View view2131493220;

  private View view2131493222;

  private View view2131493227;

  private View view2131493230;

  private View view2131493231;

  private View view2131493232;

  private View view2131493235;

  private View view2131493234;

  private View view2131493237;

  private View view2131493240;

  private View view2131493226;

  private View view2131493233;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window and
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // not in the layout or the view has another type.
    target.sb_settings_display_chinese_name = Utils.findRequiredViewAsType(source, R.id.sb_settings_display_chinese_name, "field 'sb_settings_display_chinese_name'", SwitchButton.class);
    target.sb_settings_push = Utils.findRequiredViewAsType(source, R.id.sb_settings_push, "field 'sb_settings_push'", SwitchButton.class);
    target.sb_settings_wifi_play_video = Utils.findRequiredViewAsType(source, R.id.sb_settings_wifi_play_video, "field 'sb_settings_wifi_play_video'", SwitchButton.class);
    target.tv_setting_cache = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache, "field 'tv_setting_cache'", TextView.class);
    target.tv_setting_version = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tv_setting_version'", TextView.class);
    // One lookup serves both the field and the listener, and the description names both uses, so a
    // missing view reports both.
    view = Utils.findRequiredView(source, R.id.tv_device_token, "field 'tv_device_token' and method 'onClick'");
    // castView checks that the view already found is a TextView and throws with the field's name
    // otherwise.
    target.tv_device_token = Utils.castView(view, R.id.tv_device_token, "field 'tv_device_token'", TextView.class);
    view2131493240 = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous tap's dispatch has
    // finished, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named rl_setting_signout but is bound from the id rl_setting_logout; renaming
    // either side means keeping this pair in step.
    view = Utils.findRequiredView(source, R.id.rl_setting_logout, "field 'rl_setting_signout' and method 'onClick'");
    target.rl_setting_signout = Utils.castView(view, R.id.rl_setting_logout, "field 'rl_setting_signout'", RelativeLayout.class);
    view2131493237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_account, "field 'rl_setting_account' and method 'onClick'");
    target.rl_setting_account = Utils.castView(view, R.id.rl_setting_account, "field 'rl_setting_account'", RelativeLayout.class);
    view2131493219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settings_display_steam_name, "field 'rl_settings_display_steam_name' and method 'onClick'");
    target.rl_settings_display_steam_name = Utils.castView(view, R.id.rl_settings_display_steam_name, "field 'rl_settings_display_steam_name'", RelativeLayout.class);
    view2131493233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_cache, "field 'rl_setting_cache' and method 'onClick'");
    target.rl_setting_cache = Utils.castView(view, R.id.rl_setting_cache, "field 'rl_setting_cache'", RelativeLayout.class);
    view2131493222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only as a field; taps on this switch are not routed here, unlike its row above.
    target.sb_settings_display_steam_name = Utils.findRequiredViewAsType(source, R.id.sb_settings_display_steam_name, "field 'sb_settings_display_steam_name'", SwitchButton.class);
    // Bound as a plain View with no type check, so a view of any type with this id is accepted.
    target.line_settings_display_steam_name = Utils.findRequiredView(source, R.id.line_settings_display_steam_name, "field 'line_settings_display_steam_name'");
    target.sb_settings_switch_server = Utils.findRequiredViewAsType(source, R.id.sb_settings_switch_server, "field 'sb_settings_switch_server'", SwitchButton.class);
    // Click-only rows begin here: the activity gets no field for them, but each view is still kept
    // in this binding for unbind.
    view = Utils.findRequiredView(source, R.id.rl_setting_welcome_pic, "method 'onClick'");
    view2131493220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_feedback, "method 'onClick'");
    view2131493227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_rating, "method 'onClick'");
    view2131493230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_share, "method 'onClick'");
    view2131493231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_donate, "method 'onClick'");
    view2131493232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_about, "method 'onClick'");
    view2131493235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_version, "method 'onClick'");
    view2131493234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settings_push, "method 'onClick'");
    view2131493226 = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated unbind fail at the check above instead
    // of clearing twice.
    this.target = null;

    // Activity fields are nulled so code that runs after unbind sees null rather than the old
    // views.
    target.sb_settings_display_chinese_name = null;
    target.sb_settings_push = null;
    target.sb_settings_wifi_play_video = null;
    target.tv_setting_cache = null;
    target.tv_setting_version = null;
    target.tv_device_token = null;
    target.rl_setting_signout = null;
    target.rl_setting_account = null;
    target.rl_settings_display_steam_name = null;
    target.rl_setting_cache = null;
    target.sb_settings_display_steam_name = null;
    target.line_settings_display_steam_name = null;
    target.sb_settings_switch_server = null;

    // Detaching each listener removes the anonymous class that holds the activity, so the view no
    // longer keeps the activity reachable through it.
    view2131493240.setOnClickListener(null);
    view2131493240 = null;
    view2131493237.setOnClickListener(null);
    view2131493237 = null;
    view2131493219.setOnClickListener(null);
    view2131493219 = null;
    view2131493233.setOnClickListener(null);
    view2131493233 = null;
    view2131493222.setOnClickListener(null);
    view2131493222 = null;
    view2131493220.setOnClickListener(null);
    view2131493220 = null;
    view2131493227.setOnClickListener(null);
    view2131493227 = null;
    view2131493230.setOnClickListener(null);
    view2131493230 = null;
    view2131493231.setOnClickListener(null);
    view2131493231 = null;
    view2131493232.setOnClickListener(null);
    view2131493232 = null;
    view2131493235.setOnClickListener(null);
    view2131493235 = null;
    view2131493234.setOnClickListener(null);
    view2131493234 = null;
    view2131493226.setOnClickListener(null);
    view2131493226 = null;
  }
}
