/*
 * Binds a VideoListAdapter.NewsHolder to the views of its article row through ButterKnife. The
 * constructor finds each required view in source by id and stores it in the matching holder field.
 * unbind later sets those same fields to null.
 */
package com.renlevia.steambang.module.video.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class VideoListAdapter$NewsHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.NewsHolder target;

  @UiThread
  public VideoListAdapter$NewsHolder_ViewBinding(VideoListAdapter.NewsHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another class. So
    // the layout and the holder fields have to stay in step.
    target.tv_news_title = Utils.findRequiredViewAsType(source, R.id.tv_list_news_title, "field 'tv_news_title'", TextView.class);
    target.tv_news_type = Utils.findRequiredViewAsType(source, R.id.tv_list_news_type, "field 'tv_news_type'", TextView.class);
    target.tv_news_time = Utils.findRequiredViewAsType(source, R.id.tv_list_news_time, "field 'tv_news_time'", TextView.class);
    target.tv_news_comment = Utils.findRequiredViewAsType(source, R.id.tv_list_news_comment, "field 'tv_news_comment'", TextView.class);
    target.iv_news_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_list_news_thumbnail, "field 'iv_news_thumbnail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.NewsHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws rather than touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_news_title = null;
    target.tv_news_type = null;
    target.tv_news_time = null;
    target.tv_news_comment = null;
    target.iv_news_thumbnail = null;
  }
}
