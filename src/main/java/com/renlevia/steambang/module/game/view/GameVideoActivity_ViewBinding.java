/*
 * Connects GameVideoActivity's videoView and rl_loading fields to the views with the matching ids,
 * and clears both fields on unbind. The one-argument constructor searches the activity's whole
 * window decor view. The two-argument constructor searches a given root.
 */
package com.renlevia.steambang.module.game.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class GameVideoActivity_ViewBinding implements Unbinder {
  private GameVideoActivity target;

  @UiThread
  public GameVideoActivity_ViewBinding(GameVideoActivity target) {
    // The decor view contains the activity's content layout, so both ids resolve once that layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameVideoActivity_ViewBinding(GameVideoActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameVideoActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.rl_loading = null;
  }
}
