/*
 * Binds five view fields of NewsFragment to views found by id under a given root view, and clears
 * them again. The constructor fills all five fields at once and keeps the fragment. unbind drops
 * that reference, so it may be called at most once; a second call finds it null and throws.
 */
package com.renlevia.steambang.module.news.view;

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

public class NewsFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null means the bindings are already cleared.
   */
  private com.renlevia.steambang.module.news.view.NewsFragment fragment;

  @UiThread
  public NewsFragment_ViewBinding(com.renlevia.steambang.module.news.view.NewsFragment fragment,
      View source) {
    this.fragment = fragment;
    // Each lookup requires a view with that id and of the given class under source; the quoted
    // field name is what a failed lookup reports.
    fragment.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'viewPager'", ViewPager.class);
    fragment.stl_news_title_indicator = Utils.findRequiredViewAsType(source, R.id.stl_title_indicator, "field 'stl_news_title_indicator'", SlidingTabLayout.class);
    fragment.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", EmptyLayout.class);
    fragment.loading_indicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loading_indicator'", AVLoadingIndicatorView.class);
    fragment.ll_viewpager_container = Utils.findRequiredViewAsType(source, R.id.ll_viewpager_container, "field 'll_viewpager_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference into a local so the field can be cleared before the views are released.
    com.renlevia.steambang.module.news.view.NewsFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    // Nulls every bound field so the fragment holds no views after unbinding.
    fragment.viewPager = null;
    fragment.stl_news_title_indicator = null;
    fragment.view_empty = null;
    fragment.loading_indicator = null;
    fragment.ll_viewpager_container = null;
  }
}
