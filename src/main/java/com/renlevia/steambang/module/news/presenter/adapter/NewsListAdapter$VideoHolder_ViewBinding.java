/*
 * Connects a video row holder to its title row and its nested list, both found by id in the row.
 * unbind clears both fields so the holder no longer refers to the views.
 */
package com.renlevia.steambang.module.news.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class NewsListAdapter$VideoHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.VideoHolder target;

  @UiThread
  public NewsListAdapter$VideoHolder_ViewBinding(NewsListAdapter.VideoHolder target, View source) {
    this.target = target;

    // Both views are required, so a missing one fails here with an exception naming the field.
    target.rl_news_video_title = Utils.findRequiredViewAsType(source, R.id.rl_news_video_title, "field 'rl_news_video_title'", RelativeLayout.class);
    target.rv_news_video = Utils.findRequiredViewAsType(source, R.id.rv_news_video, "field 'rv_news_video'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.VideoHolder target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_news_video_title = null;
    target.rv_news_video = null;
  }
}
