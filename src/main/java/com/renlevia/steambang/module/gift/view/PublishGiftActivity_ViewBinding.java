/*
 * Wires the gift-publishing screen's layout into PublishGiftActivity using Butter Knife helpers,
 * and sends clicks on four views to the activity's single onClick. The constructor looks up each
 * view by id under the source view and casts it where the field is typed. It stores the fields on
 * the target and keeps the four clickable views in its own fields. unbind nulls every activity
 * field set here and detaches the four listeners. unbind may run once; a second call throws.
 */
package com.renlevia.steambang.module.gift.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.widget.TriangleLabelView;

public class PublishGiftActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and then used as the marker that the bindings are already cleared.
   */
  private PublishGiftActivity target;

  /**
   * Held only so unbind can detach the listener; the activity's tv_delete_game field points at the
   * same view but is nulled separately.
   */
  private View viewDeleteGame;

  /**
   * The search view has no field on the activity, so this is the only reference kept to it for
   * unbind.
   */
  private View viewSearchGame;

  private View viewPlusOne;

  private View viewSelectedGame;

  @UiThread
  public PublishGiftActivity_ViewBinding(PublishGiftActivity target) {
    // Using the window's decor view as the root lets every lookup search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishGiftActivity_ViewBinding(final PublishGiftActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string only names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_delete_game, "field 'tv_delete_game' and method 'onClick'");
    target.tv_delete_game = Utils.castView(view, R.id.tv_delete_game, "field 'tv_delete_game'", TextView.class);
    viewDeleteGame = view;
    // Butter Knife's debouncing listener drops further clicks until the main thread re-enables it,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick with the clicked view, so the activity itself
        // has to tell the views apart.
        target.onClick(p0);
      }
    });
    target.ll_publish_gift_unselect = Utils.findRequiredViewAsType(source, R.id.ll_publish_gift_unselect, "field 'll_publish_gift_unselect'", LinearLayout.class);
    target.ll_publish_selected_plus_one = Utils.findRequiredViewAsType(source, R.id.ll_publish_selected_plus_one, "field 'll_publish_selected_plus_one'", LinearLayout.class);
    // No cast is needed here because the target field is a plain View.
    view = Utils.findRequiredView(source, R.id.view_publish_gift_selected_game, "field 'view_publish_gift_selected_game' and method 'onClick'");
    target.view_publish_gift_selected_game = view;
    viewSelectedGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_publish_gift_steam_key = Utils.findRequiredViewAsType(source, R.id.et_publish_gift_steam_key, "field 'et_publish_gift_steam_key'", EditText.class);
    target.et_publish_gift_intro = Utils.findRequiredViewAsType(source, R.id.et_publish_gift_intro, "field 'et_publish_gift_intro'", EditText.class);
    // The layout ids differ from the field names, for example iv_listbase_game_img fills
    // iv_listbase_img; errors report the field name.
    target.iv_listbase_img = Utils.findRequiredViewAsType(source, R.id.iv_listbase_game_img, "field 'iv_listbase_img'", ImageView.class);
    target.tv_listbase_title = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_title, "field 'tv_listbase_title'", TextView.class);
    target.tlv_listbase_type = Utils.findRequiredViewAsType(source, R.id.tlv_listbase_game_type, "field 'tlv_listbase_type'", TriangleLabelView.class);
    target.tv_listbase_rating = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_rating, "field 'tv_listbase_rating'", TextView.class);
    target.tv_listbase_bundle_num = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_bundle_num, "field 'tv_listbase_bundle_num'", TextView.class);
    target.tv_listbase_ischinese_historylow = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_chinese_historylow, "field 'tv_listbase_ischinese_historylow'", TextView.class);
    target.tv_listbase_state = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_steam_state, "field 'tv_listbase_state'", TextView.class);
    target.tv_listbase_discount = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_discount, "field 'tv_listbase_discount'", TextView.class);
    target.tv_listbase_price = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_price, "field 'tv_listbase_price'", TextView.class);
    target.tv_listbase_time = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_time, "field 'tv_listbase_time'", TextView.class);
    // Only a click method is bound here, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_publish_gift_search_game, "method 'onClick'");
    viewSearchGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_gift_plus_one, "method 'onClick'");
    viewPlusOne = view;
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
    PublishGiftActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the listener fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_delete_game = null;
    target.ll_publish_gift_unselect = null;
    target.ll_publish_selected_plus_one = null;
    target.view_publish_gift_selected_game = null;
    target.et_publish_gift_steam_key = null;
    target.et_publish_gift_intro = null;
    target.iv_listbase_img = null;
    target.tv_listbase_title = null;
    target.tlv_listbase_type = null;
    target.tv_listbase_rating = null;
    target.tv_listbase_bundle_num = null;
    target.tv_listbase_ischinese_historylow = null;
    target.tv_listbase_state = null;
    target.tv_listbase_discount = null;
    target.tv_listbase_price = null;
    target.tv_listbase_time = null;

    // Each anonymous listener captures the activity, so clearing them stops the views from keeping
    // the activity reachable.
    viewDeleteGame.setOnClickListener(null);
    viewDeleteGame = null;
    viewSelectedGame.setOnClickListener(null);
    viewSelectedGame = null;
    viewSearchGame.setOnClickListener(null);
    viewSearchGame = null;
    viewPlusOne.setOnClickListener(null);
    viewPlusOne = null;
  }
}
