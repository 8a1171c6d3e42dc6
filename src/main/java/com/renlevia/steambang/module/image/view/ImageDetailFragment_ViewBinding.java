/*
 * Connects ImageDetailFragment's three view fields to views found by id under a given root, and
 * clears them again on unbind.
 */
package com.renlevia.steambang.module.image.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ImageDetailFragment_ViewBinding implements Unbinder {
  private ImageDetailFragment target;

  @UiThread
  public ImageDetailFragment_ViewBinding(ImageDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all three views.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'mImageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.iv_detail_error = Utils.findRequiredViewAsType(source, R.id.iv_detail_error, "field 'iv_detail_error'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled first, a second unbind fails with the exception above instead of
    // passing silently.
    this.target = null;

    target.mImageView = null;
    target.progressBar = null;
    target.iv_detail_error = null;
  }
}
