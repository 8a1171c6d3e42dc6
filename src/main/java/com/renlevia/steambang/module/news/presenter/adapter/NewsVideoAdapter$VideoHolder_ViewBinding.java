/*
 * Binds the cover image, overlay image, title and container layout of a video tile to the holder's
 * fields and detaches them again. The constructor finds each view by id in the tile's root view.
 * unbind clears the holder reference first, so it works only once per binding.
 */
package com.renlevia.steambang.module.news.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class NewsVideoAdapter$VideoHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the same holder; null means the bindings were already cleared.
   */
  private NewsVideoAdapter.VideoHolder target;

  @UiThread
  public NewsVideoAdapter$VideoHolder_ViewBinding(NewsVideoAdapter.VideoHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the tile layout or the view has a
    // different type, so a mismatch fails when the holder is built.
    target.iv_video_cover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'iv_video_cover'", ImageView.class);
    target.iv_video_cover_bg = Utils.findRequiredViewAsType(source, R.id.iv_video_cover_bg, "field 'iv_video_cover_bg'", ImageView.class);
    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.rl_video_item = Utils.findRequiredViewAsType(source, R.id.rl_video_item, "field 'rl_video_item'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsVideoAdapter.VideoHolder target = this.target;
    // A repeated unbind fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_video_cover = null;
    target.iv_video_cover_bg = null;
    target.tv_video_title = null;
    target.rl_video_item = null;
  }
}
