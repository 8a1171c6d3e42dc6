/*
 * Binds MineFragment in two layers: the superclass constructor binds the shared list views, then
 * this class binds the mine tab's own fields and thirteen click targets, sending every click to
 * the fragment's one onClick. unbind reverses the order, clearing this layer first and then
 * calling super.unbind(). The fragment's view fields hold views only between construction and
 * unbind. The private view handles let the listeners be removed after those fields are nulled. A
 * missing id or wrong view type throws during construction, leaving the fragment partly bound.
 */
package com.renlevia.steambang.module.setting.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.fragment.BaseListFragment_ViewBinding;
import com.renlevia.steambang.widget.CircleImageView;

/**
 * Binds the mine tab's own views on top of the list views that BaseListFragment_ViewBinding
 * binds, and routes the clicks of its entries to MineFragment.onClick.
 */
public class MineFragment_ViewBinding extends BaseListFragment_ViewBinding {
  /**
   * Typed as MineFragment so the mine tab's fields can be set and cleared; null after unbind,
   * which makes a second unbind throw.
   */
  private MineFragment target;

  /**
   * One handle per clickable view; unbind removes listeners through these, since of the thirteen
   * only the sign view also has a fragment field.
   */
  private View signView;

  private View loginView;

  private View unbindCollectionView;

  private View registerView;

  private View collectionView;

  private View coinView;

  private View wishlistView;

  private View gameCartView;

  private View bindSteamView;

  private View groupView;

  private View friendsView;

  private View avatarView;

  private View giftView;

  /**
   * source must be the fragment's inflated root, since every lookup below searches under it.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // The superclass binds first, so if one of its views is missing it throws before anything here
    // is set.
    super(target, source);

    this.target = target;

    View view;
    target.ll_steam_game_recent = Utils.findRequiredViewAsType(source, R.id.ll_steam_game_recent, "field 'll_steam_game_recent'", LinearLayout.class);
    target.ci_user_avatar = Utils.findRequiredViewAsType(source, R.id.ci_user_avatar, "field 'ci_user_avatar'", CircleImageView.class);
    target.rl_unlogin = Utils.findRequiredViewAsType(source, R.id.rl_unlogin, "field 'rl_unlogin'", RelativeLayout.class);
    // The field name differs from the id: renaming the layout's swipe_refresh_layout breaks this
    // lookup, whatever the field is called.
    target.srl_logined = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'srl_logined'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ll_user_binded = Utils.findRequiredViewAsType(source, R.id.ll_user_binded, "field 'll_user_binded'", LinearLayout.class);
    target.tv_play_hours_recent_2week = Utils.findRequiredViewAsType(source, R.id.tv_play_hours_recent_2week, "field 'tv_play_hours_recent_2week'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_binded_user_continue_days = Utils.findRequiredViewAsType(source, R.id.tv_binded_user_continue_days, "field 'tv_binded_user_continue_days'", TextView.class);
    // The sign view is both a field on the fragment and a click target, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_binded_user_sign, "field 'tv_binded_user_sign' and method 'onClick'");
    target.tv_binded_user_sign = Utils.castView(view, R.id.tv_binded_user_sign, "field 'tv_binded_user_sign'", TextView.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All thirteen listeners call this same method with the clicked view; onClick picks the
        // action by its id.
        target.onClick(p0);
      }
    });
    target.tv_binded_user_coin = Utils.findRequiredViewAsType(source, R.id.tv_binded_user_coin, "field 'tv_binded_user_coin'", TextView.class);
    target.rl_user_unbind = Utils.findRequiredViewAsType(source, R.id.rl_user_unbind, "field 'rl_user_unbind'", RelativeLayout.class);
    target.tv_user_steam_name = Utils.findRequiredViewAsType(source, R.id.tv_user_steam_name, "field 'tv_user_steam_name'", TextView.class);
    // Login and register are click-only: the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The unbound and bound layouts each have their own collection entry; both reach onClick and
    // are told apart only by id.
    view = Utils.findRequiredView(source, R.id.rl_unbind_user_collection, "method 'onClick'");
    unbindCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_binded_user_collection, "method 'onClick'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_binded_user_coin, "method 'onClick'");
    coinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_binded_user_wishlist, "method 'onClick'");
    wishlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_binded_user_gamecart, "method 'onClick'");
    gameCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_setting_bind_steam has no fragment field; if the fragment must hide or disable it, a
    // field binding has to be added.
    view = Utils.findRequiredView(source, R.id.btn_setting_bind_steam, "method 'onClick'");
    bindSteamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_binded_user_group, "method 'onClick'");
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_binded_user_friends, "method 'onClick'");
    friendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clickable avatar area is rl_user_avatar; ci_user_avatar above is bound only as a field
    // and gets no listener here.
    view = Utils.findRequiredView(source, R.id.rl_user_avatar, "method 'onClick'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last click binding; a new entry needs a handle field, a block like this and a matching reset
    // in unbind.
    view = Utils.findRequiredView(source, R.id.rl_binded_user_gift, "method 'onClick'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call throws at the check above without reaching the superclass.
    this.target = null;

    // The fragment must not read these fields after this point.
    target.ll_steam_game_recent = null;
    target.ci_user_avatar = null;
    target.rl_unlogin = null;
    target.srl_logined = null;
    target.recycler_view = null;
    target.ll_user_binded = null;
    target.tv_play_hours_recent_2week = null;
    target.tv_user_name = null;
    target.tv_binded_user_continue_days = null;
    target.tv_binded_user_sign = null;
    target.tv_binded_user_coin = null;
    target.rl_user_unbind = null;
    target.tv_user_steam_name = null;

    // Each listener holds the fragment, so removing it lets the fragment be released even while
    // the views live on.
    signView.setOnClickListener(null);
    signView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    unbindCollectionView.setOnClickListener(null);
    unbindCollectionView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    coinView.setOnClickListener(null);
    coinView = null;
    wishlistView.setOnClickListener(null);
    wishlistView = null;
    gameCartView.setOnClickListener(null);
    gameCartView = null;
    bindSteamView.setOnClickListener(null);
    bindSteamView = null;
    groupView.setOnClickListener(null);
    groupView = null;
    friendsView.setOnClickListener(null);
    friendsView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    giftView.setOnClickListener(null);
    giftView = null;

    // Runs last so the superclass clears its own bindings; without it the list views' references
    // would stay in place.
    super.unbind();
  }
}
