/*
 * Fills MySteamWishFragment's four view fields from views found by id under a root view and nulls
 * them in unbind. A second unbind throws because target is already cleared.
 */
package com.renlevia.steambang.module.setting.view;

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

public class MySteamWishFragment_ViewBinding implements Unbinder {
  private MySteamWishFragment target;

  @UiThread
  public MySteamWishFragment_ViewBinding(MySteamWishFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'viewPager'", ViewPager.class);
    // The field stl_news_title_indicator binds to the view with id stl_title_indicator; the quoted
    // name only appears in the exception if that view is missing or has the wrong type.
    target.stl_news_title_indicator = Utils.findRequiredViewAsType(source, R.id.stl_title_indicator, "field 'stl_news_title_indicator'", SlidingTabLayout.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", EmptyLayout.class);
    target.loading_indicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loading_indicator'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySteamWishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.viewPager = null;
    target.stl_news_title_indicator = null;
    target.view_empty = null;
    target.loading_indicator = null;
  }
}
