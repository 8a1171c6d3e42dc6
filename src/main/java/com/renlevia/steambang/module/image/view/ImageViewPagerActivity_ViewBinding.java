/*
 * Wires ImageViewPagerActivity to its layout. It finds the pager, counter, title bar, back view
 * and download view by id, and routes clicks on the back and download views to the activity's
 * onClick. It keeps those two views so that unbind can detach their listeners after nulling every
 * bound field.
 */
package com.renlevia.steambang.module.image.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.widget.HackyViewPager;

public class ImageViewPagerActivity_ViewBinding implements Unbinder {
  private ImageViewPagerActivity target;

  private View downloadView;

  private View backView;

  @UiThread
  public ImageViewPagerActivity_ViewBinding(ImageViewPagerActivity target) {
    // When only the activity is given, the root searched for views is its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewPagerActivity_ViewBinding(ImageViewPagerActivity target, View source) {
    this.target = target;

    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    View view;
    // This view fills a field and also carries a click handler, so it is found once, then cast,
    // then stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'download' and method 'onClick'");
    target.download = Utils.castView(view, R.id.iv_download, "field 'download'", ImageView.class);
    downloadView = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so a quick double tap does not start two downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", HackyViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left_back, "field 'iv_title_left_back' and method 'onClick'");
    target.iv_title_left_back = Utils.castView(view, R.id.iv_title_left_back, "field 'iv_title_left_back'", ImageView.class);
    backView = view;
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
    ImageViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.rl_title = null;
    target.download = null;
    target.mPager = null;
    target.iv_title_left_back = null;

    // Removing the listeners drops their hold on the activity, which they capture through target.
    downloadView.setOnClickListener(null);
    downloadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
