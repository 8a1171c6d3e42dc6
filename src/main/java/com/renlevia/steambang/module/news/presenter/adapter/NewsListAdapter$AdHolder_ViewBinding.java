/*
 * Connects an ad row holder to its views. The constructor finds the title, type label and
 * thumbnail inside the row by id and stores them in the holder's fields, and unbind clears those
 * fields again. A missing view, or one of the wrong type, fails at binding with an exception
 * naming the field.
 */
package com.renlevia.steambang.module.news.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class NewsListAdapter$AdHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.AdHolder target;

  @UiThread
  public NewsListAdapter$AdHolder_ViewBinding(NewsListAdapter.AdHolder target, View source) {
    this.target = target;

    target.tv_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_list_ad_title, "field 'tv_ad_title'", TextView.class);
    target.tv_ad_type = Utils.findRequiredViewAsType(source, R.id.tv_list_ad_type, "field 'tv_ad_type'", TextView.class);
    target.iv_ad_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_list_ad_thumbnail, "field 'iv_ad_thumbnail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.AdHolder target = this.target;
    // unbind works only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ad_title = null;
    target.tv_ad_type = null;
    target.iv_ad_thumbnail = null;
  }
}
