/*
 * Connects the views of one game row to the fields of a GameListAdapter.GameHolder. The
 * constructor looks up each of the eleven views by id inside the row's root view and stores it,
 * already cast to its type, in the matching holder field. unbind later sets those same fields back
 * to null and drops the holder reference, so each instance can be unbound only once after it is
 * built.
 */
package com.renlevia.steambang.module.game.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.widget.TriangleLabelView;

public class GameListAdapter$GameHolder_ViewBinding implements Unbinder {
  private GameListAdapter.GameHolder target;

  @UiThread
  public GameListAdapter$GameHolder_ViewBinding(GameListAdapter.GameHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the inflated layout or the view found
    // is not of the given class, and the quoted field name is used in that error message.
    target.tv_listbase_billboard_cover = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_billboard_cover, "field 'tv_listbase_billboard_cover'", TextView.class);
    target.tv_listbase_title = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_title, "field 'tv_listbase_title'", TextView.class);
    target.tv_listbase_rating = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_rating, "field 'tv_listbase_rating'", TextView.class);
    target.tv_listbase_bundle_num = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_bundle_num, "field 'tv_listbase_bundle_num'", TextView.class);
    target.tv_listbase_ischinese_historylow = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_chinese_historylow, "field 'tv_listbase_ischinese_historylow'", TextView.class);
    target.tv_listbase_state = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_steam_state, "field 'tv_listbase_state'", TextView.class);
    target.tv_listbase_discount = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_discount, "field 'tv_listbase_discount'", TextView.class);
    target.tv_listbase_price = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_price, "field 'tv_listbase_price'", TextView.class);
    target.tv_listbase_time = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_time, "field 'tv_listbase_time'", TextView.class);
    target.iv_listbase_img = Utils.findRequiredViewAsType(source, R.id.iv_listbase_game_img, "field 'iv_listbase_img'", ImageView.class);
    target.tlv_listbase_type = Utils.findRequiredViewAsType(source, R.id.tlv_listbase_game_type, "field 'tlv_listbase_type'", TriangleLabelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameListAdapter.GameHolder target = this.target;
    // A second call finds target already null and throws, so callers unbind exactly once. Setting
    // each field to null afterwards means the holder no longer references the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_listbase_billboard_cover = null;
    target.tv_listbase_title = null;
    target.tv_listbase_rating = null;
    target.tv_listbase_bundle_num = null;
    target.tv_listbase_ischinese_historylow = null;
    target.tv_listbase_state = null;
    target.tv_listbase_discount = null;
    target.tv_listbase_price = null;
    target.tv_listbase_time = null;
    target.iv_listbase_img = null;
    target.tlv_listbase_type = null;
  }
}
