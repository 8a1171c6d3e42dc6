/*
 * Binds a VideoListAdapter.VideoHolder to the views of its video tile through ButterKnife. The
 * constructor stores each required view in the holder by id, and unbind sets the same four fields
 * back to null.
 */
package com.renlevia.steambang.module.video.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class VideoListAdapter$VideoHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.VideoHolder target;

  @UiThread
  public VideoListAdapter$VideoHolder_ViewBinding(VideoListAdapter.VideoHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class throws at once, naming the field.
    target.iv_video_cover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'iv_video_cover'", ImageView.class);
    target.iv_video_cover_bg = Utils.findRequiredViewAsType(source, R.id.iv_video_cover_bg, "field 'iv_video_cover_bg'", ImageView.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.rl_video_item = Utils.findRequiredViewAsType(source, R.id.rl_video_item, "field 'rl_video_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.VideoHolder target = this.target;
    // Clearing target first lets unbind succeed only once per binding; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_video_cover = null;
    target.iv_video_cover_bg = null;
    target.tv_video_title = null;
    target.rl_video_item = null;
  }
}
