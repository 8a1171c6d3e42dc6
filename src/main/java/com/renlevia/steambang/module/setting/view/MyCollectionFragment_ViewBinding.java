/*
 * Binds MyCollectionFragment's four view fields to views found by id under the given root view,
 * and clears them again on unbind. Each lookup is required: a missing view, or one of the wrong
 * type, makes the constructor throw with a message naming the field.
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

public class MyCollectionFragment_ViewBinding implements Unbinder {
  private MyCollectionFragment target;

  @UiThread
  public MyCollectionFragment_ViewBinding(MyCollectionFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'viewPager'", ViewPager.class);
    target.stl_title_indicator = Utils.findRequiredViewAsType(source, R.id.stl_title_indicator, "field 'stl_title_indicator'", SlidingTabLayout.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", EmptyLayout.class);
    target.loading_indicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loading_indicator'", AVLoadingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionFragment target = this.target;
    // A second unbind throws, since the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds the old views after unbinding.
    target.viewPager = null;
    target.stl_title_indicator = null;
    target.view_empty = null;
    target.loading_indicator = null;
  }
}
