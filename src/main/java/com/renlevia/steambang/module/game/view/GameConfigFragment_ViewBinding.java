/*
 * Wires the four annotated view fields of GameConfigFragment to their views by resource id when
 * the fragment's layout is inflated, and clears them again on unbind.
 */
package com.renlevia.steambang.module.game.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.renlevia.steambang.R;
import com.renlevia.steambang.widget.EmptyLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class GameConfigFragment_ViewBinding implements Unbinder {
  private GameConfigFragment target;

  @UiThread
  public GameConfigFragment_ViewBinding(GameConfigFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing from the layout or has a different type, and the
    // quoted field name appears in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'viewPager'", ViewPager.class);
    target.stl_news_title_indicator = Utils.findRequiredViewAsType(source, R.id.stl_title_indicator, "field 'stl_news_title_indicator'", SlidingTabLayout.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", EmptyLayout.class);
    target.loading_indicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loading_indicator'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameConfigFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are nulled, so this binding object no longer refers
    // to the fragment.
    this.target = null;

    target.viewPager = null;
    target.stl_news_title_indicator = null;
    target.view_empty = null;
    target.loading_indicator = null;
  }
}
