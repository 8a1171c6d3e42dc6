/*
 * Connects the activity's view fields to the views in its layout and routes taps on the eight
 * favourite-game thumbnails to the activity's onClick. The constructor looks up each view by id
 * under a root view, assigns it to the matching field and installs a debounced click listener on
 * each thumbnail. It also keeps those eight views in its own fields so that unbind can detach
 * their listeners later. unbind may run only once: it nulls every field it set on the activity,
 * removes the eight listeners and drops its reference to the activity.
 */
package com.renlevia.steambang.module.setting.view.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.widget.CircleImageView;

public class MySteamCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; a second call sees null and throws.
   */
  private MySteamCardActivity target;

  /**
   * Each viewFavGame field keeps the thumbnail a listener was attached to, so unbind can still
   * reach it after the activity's own field has been set to null.
   */
  private View viewFavGame1;

  private View viewFavGame2;

  private View viewFavGame3;

  private View viewFavGame4;

  private View viewFavGame5;

  private View viewFavGame6;

  private View viewFavGame7;

  private View viewFavGame8;

  @UiThread
  public MySteamCardActivity_ViewBinding(MySteamCardActivity target) {
    // Uses the window's decor view as the root for every lookup, so every bound id must be
    // somewhere in the window's content. The content view therefore has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySteamCardActivity_ViewBinding(final MySteamCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.swipeBackLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeBackLayout'", SwipeRefreshLayout.class);
    target.sv_card = Utils.findRequiredViewAsType(source, R.id.sv_card, "field 'sv_card'", ScrollView.class);
    target.rl_user_avatar = Utils.findRequiredViewAsType(source, R.id.rl_user_avatar, "field 'rl_user_avatar'", RelativeLayout.class);
    target.ci_user_avatar = Utils.findRequiredViewAsType(source, R.id.ci_user_avatar, "field 'ci_user_avatar'", CircleImageView.class);
    target.tv_card_user_name = Utils.findRequiredViewAsType(source, R.id.tv_card_user_name, "field 'tv_card_user_name'", TextView.class);
    target.tv_card_user_level = Utils.findRequiredViewAsType(source, R.id.tv_card_user_level, "field 'tv_card_user_level'", TextView.class);
    target.tv_card_steam_bang_id = Utils.findRequiredViewAsType(source, R.id.tv_card_steam_bang_id, "field 'tv_card_steam_bang_id'", TextView.class);
    target.tv_card_value = Utils.findRequiredViewAsType(source, R.id.tv_card_value, "field 'tv_card_value'", TextView.class);
    target.tv_card_game_count = Utils.findRequiredViewAsType(source, R.id.tv_card_game_count, "field 'tv_card_game_count'", TextView.class);
    target.tv_card_game_time = Utils.findRequiredViewAsType(source, R.id.tv_card_game_time, "field 'tv_card_game_time'", TextView.class);
    // Clickable thumbnails are first found as plain views and then cast, so the error text can
    // name both the field and the onClick method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_card_fav_game_1, "field 'iv_card_fav_game_1' and method 'onClick'");
    target.iv_card_fav_game_1 = Utils.castView(view, R.id.iv_card_fav_game_1, "field 'iv_card_fav_game_1'", ImageView.class);
    // Kept here only so unbind can remove the listener; the activity field gets the same view cast
    // to ImageView.
    viewFavGame1 = view;
    // The debouncing listener drops repeat taps that arrive before it resets, then passes the view
    // to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_fav_game_2, "field 'iv_card_fav_game_2' and method 'onClick'");
    target.iv_card_fav_game_2 = Utils.castView(view, R.id.iv_card_fav_game_2, "field 'iv_card_fav_game_2'", ImageView.class);
    viewFavGame2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_fav_game_3, "field 'iv_card_fav_game_3' and method 'onClick'");
    target.iv_card_fav_game_3 = Utils.castView(view, R.id.iv_card_fav_game_3, "field 'iv_card_fav_game_3'", ImageView.class);
    viewFavGame3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_fav_game_4, "field 'iv_card_fav_game_4' and method 'onClick'");
    target.iv_card_fav_game_4 = Utils.castView(view, R.id.iv_card_fav_game_4, "field 'iv_card_fav_game_4'", ImageView.class);
    viewFavGame4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_fav_game_5, "field 'iv_card_fav_game_5' and method 'onClick'");
    target.iv_card_fav_game_5 = Utils.castView(view, R.id.iv_card_fav_game_5, "field 'iv_card_fav_game_5'", ImageView.class);
    viewFavGame5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_fav_game_6, "field 'iv_card_fav_game_6' and method 'onClick'");
    target.iv_card_fav_game_6 = Utils.castView(view, R.id.iv_card_fav_game_6, "field 'iv_card_fav_game_6'", ImageView.class);
    viewFavGame6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_fav_game_7, "field 'iv_card_fav_game_7' and method 'onClick'");
    target.iv_card_fav_game_7 = Utils.castView(view, R.id.iv_card_fav_game_7, "field 'iv_card_fav_game_7'", ImageView.class);
    viewFavGame7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_fav_game_8, "field 'iv_card_fav_game_8' and method 'onClick'");
    target.iv_card_fav_game_8 = Utils.castView(view, R.id.iv_card_fav_game_8, "field 'iv_card_fav_game_8'", ImageView.class);
    viewFavGame8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four row containers are bound without listeners; loadGameImages only changes their
    // heights.
    target.ll_img_container_1 = Utils.findRequiredViewAsType(source, R.id.ll_img_container_1, "field 'll_img_container_1'", LinearLayout.class);
    target.ll_img_container_2 = Utils.findRequiredViewAsType(source, R.id.ll_img_container_2, "field 'll_img_container_2'", LinearLayout.class);
    target.ll_img_container_3 = Utils.findRequiredViewAsType(source, R.id.ll_img_container_3, "field 'll_img_container_3'", LinearLayout.class);
    target.ll_img_container_4 = Utils.findRequiredViewAsType(source, R.id.ll_img_container_4, "field 'll_img_container_4'", LinearLayout.class);
    // iv_user_avatar is bound without a listener, so taps on it never reach onClick even though it
    // shows game 0.
    target.iv_user_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySteamCardActivity target = this.target;
    // Guards against a second unbind, because the first call sets target to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared, so the activity no longer refers to these
    // views once the bindings are gone.
    target.swipeBackLayout = null;
    target.sv_card = null;
    target.rl_user_avatar = null;
    target.ci_user_avatar = null;
    target.tv_card_user_name = null;
    target.tv_card_user_level = null;
    target.tv_card_steam_bang_id = null;
    target.tv_card_value = null;
    target.tv_card_game_count = null;
    target.tv_card_game_time = null;
    target.iv_card_fav_game_1 = null;
    target.iv_card_fav_game_2 = null;
    target.iv_card_fav_game_3 = null;
    target.iv_card_fav_game_4 = null;
    target.iv_card_fav_game_5 = null;
    target.iv_card_fav_game_6 = null;
    target.iv_card_fav_game_7 = null;
    target.iv_card_fav_game_8 = null;
    target.ll_img_container_1 = null;
    target.ll_img_container_2 = null;
    target.ll_img_container_3 = null;
    target.ll_img_container_4 = null;
    target.iv_user_avatar = null;

    // Listeners are removed through the views kept in this object, because the activity's own
    // references were cleared above.
    viewFavGame1.setOnClickListener(null);
    viewFavGame1 = null;
    viewFavGame2.setOnClickListener(null);
    viewFavGame2 = null;
    viewFavGame3.setOnClickListener(null);
    viewFavGame3 = null;
    viewFavGame4.setOnClickListener(null);
    viewFavGame4 = null;
    viewFavGame5.setOnClickListener(null);
    viewFavGame5 = null;
    viewFavGame6.setOnClickListener(null);
    viewFavGame6 = null;
    viewFavGame7.setOnClickListener(null);
    viewFavGame7 = null;
    viewFavGame8.setOnClickListener(null);
    viewFavGame8 = null;
  }
}
