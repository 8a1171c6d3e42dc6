/*
 * Connects the title, playtime and thumbnail views of a row to a
 * GameListAdapter.MySteamGameHolder, and clears them again in unbind. Lookup and cleanup work as
 * in the GameHolder binding: a missing or wrongly typed view throws during construction, and
 * unbinding twice throws.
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

public class GameListAdapter$MySteamGameHolder_ViewBinding implements Unbinder {
  private GameListAdapter.MySteamGameHolder target;

  @UiThread
  public GameListAdapter$MySteamGameHolder_ViewBinding(GameListAdapter.MySteamGameHolder target,
      View source) {
    this.target = target;

    target.tv_listbase_game_title = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_title, "field 'tv_listbase_game_title'", TextView.class);
    target.tv_listbase_game_time = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_time, "field 'tv_listbase_game_time'", TextView.class);
    target.iv_listbase_game_img = Utils.findRequiredViewAsType(source, R.id.iv_listbase_game_img, "field 'iv_listbase_game_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameListAdapter.MySteamGameHolder target = this.target;
    // target is null after the first unbind, which makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_listbase_game_title = null;
    target.tv_listbase_game_time = null;
    target.iv_listbase_game_img = null;
  }
}
