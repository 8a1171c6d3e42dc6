/*
 * Connects GameFragment's viewPager field to the ViewPager with id fragment_viewpager under the
 * given root view, and clears that field again on unbind.
 */
package com.renlevia.steambang.module.game.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  @UiThread
  public GameFragment_ViewBinding(GameFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming viewPager, if the id is missing or the view is not a
    // ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
