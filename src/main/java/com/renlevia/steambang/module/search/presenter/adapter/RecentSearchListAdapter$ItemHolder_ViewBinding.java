/*
 * Binds a recent-search row holder's text view and close icon from the row layout, and clears both
 * in unbind. Because the first unbind nulls target, a second call throws.
 */
package com.renlevia.steambang.module.search.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class RecentSearchListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private RecentSearchListAdapter.ItemHolder target;

  @UiThread
  public RecentSearchListAdapter$ItemHolder_ViewBinding(RecentSearchListAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view has another type; the quoted name appears
    // in the error.
    target.tv_search_item_content = Utils.findRequiredViewAsType(source, R.id.tv_search_item_content, "field 'tv_search_item_content'", TextView.class);
    target.iv_search_close = Utils.findRequiredViewAsType(source, R.id.iv_search_close, "field 'iv_search_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the holder's fields be cleared after the binding drops its own
    // reference.
    RecentSearchListAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_search_item_content = null;
    target.iv_search_close = null;
  }
}
