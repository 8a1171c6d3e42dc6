/*
 * Looks up the grid RecyclerView for ImageGridActivity by id and assigns it to rv_image; unbind
 * nulls that field.
 */
package com.renlevia.steambang.module.image.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class ImageGridActivity_ViewBinding implements Unbinder {
  private ImageGridActivity target;

  @UiThread
  public ImageGridActivity_ViewBinding(ImageGridActivity target) {
    // When only the activity is given, the root searched for views is its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageGridActivity_ViewBinding(ImageGridActivity target, View source) {
    this.target = target;

    target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGridActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.rv_image = null;
  }
}
