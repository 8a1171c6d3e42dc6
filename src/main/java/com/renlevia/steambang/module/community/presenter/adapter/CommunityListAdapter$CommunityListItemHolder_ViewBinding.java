/*
 * Connects the two view fields of a community list item holder to views in its layout, and later
 * clears them. The constructor looks each view up by id in the source view and casts it, and
 * unbind drops the links.
 */
package com.renlevia.steambang.module.community.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class CommunityListAdapter$CommunityListItemHolder_ViewBinding implements Unbinder {
  private CommunityListAdapter.CommunityListItemHolder target;

  @UiThread
  public CommunityListAdapter$CommunityListItemHolder_ViewBinding(CommunityListAdapter.CommunityListItemHolder target,
      View source) {
    this.target = target;

    // A missing view or a wrong type makes findRequiredViewAsType throw, naming the field from
    // this message string.
    target.tv_list_community_title = Utils.findRequiredViewAsType(source, R.id.tv_list_community_title, "field 'tv_list_community_title'", TextView.class);
    target.rv_list_community_child = Utils.findRequiredViewAsType(source, R.id.rv_list_community_child, "field 'rv_list_community_child'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityListAdapter.CommunityListItemHolder target = this.target;
    // A second unbind call lands here and throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_list_community_title = null;
    target.rv_list_community_child = null;
  }
}
