/*
 * Binds the VideoFragment's pager, tab strip, empty layout, loading indicator and pager container
 * by id through ButterKnife. unbind sets the same five fields to null, and it can succeed only
 * once.
 */
package com.renlevia.steambang.module.video.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.renlevia.steambang.R;
import com.renlevia.steambang.widget.EmptyLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // Each required view throws, naming the field, if its id is missing or its class differs.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field \'viewPager\'", ViewPager.class);
    target.stl_video_title_indicator = Utils.findRequiredViewAsType(source, R.id.stl_title_indicator, "field \'stl_video_title_indicator\'", SlidingTabLayout.class);
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field \'view_empty\'", EmptyLayout.class);
    target.loading_indicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field \'loading_indicator\'", AVLoadingIndicatorView.class);
    target.ll_viewpager_container = Utils.findRequiredViewAsType(source, R.id.ll_viewpager_container, "field \'ll_viewpager_container\'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.stl_video_title_indicator = null;
    target.view_empty = null;
    target.loading_indicator = null;
    target.ll_viewpager_container = null;
  }
}
