/*
 * Binds the section row holder's single text view from its layout and releases it on unbind.
 * target is nulled on the first unbind, so a repeat throws.
 */
package com.renlevia.steambang.module.search.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class RecentSearchListAdapter$SectionHolder_ViewBinding implements Unbinder {
  private RecentSearchListAdapter.SectionHolder target;

  @UiThread
  public RecentSearchListAdapter$SectionHolder_ViewBinding(RecentSearchListAdapter.SectionHolder target,
      View source) {
    this.target = target;

    // Throws if the section layout lacks this id or holds a non-TextView under it.
    target.tv_search_section_content = Utils.findRequiredViewAsType(source, R.id.tv_search_section_content, "field 'tv_search_section_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentSearchListAdapter.SectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_search_section_content = null;
  }
}
