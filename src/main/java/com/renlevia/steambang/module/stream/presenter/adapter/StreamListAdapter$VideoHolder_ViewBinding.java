/*
 * Wires a StreamListAdapter.VideoHolder to its item layout and later releases it. The constructor
 * looks up each of the seven views by id in source, checks its type and stores it in the matching
 * holder field. unbind nulls those fields and the stored target, so an instance can be unbound
 * only once.
 */
package com.renlevia.steambang.module.stream.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.widget.CircleImageView;

public class StreamListAdapter$VideoHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats it as the sign that bindings are still
   * live.
   */
  private StreamListAdapter.VideoHolder target;

  @UiThread
  public StreamListAdapter$VideoHolder_ViewBinding(StreamListAdapter.VideoHolder target, View source) {
    this.target = target;

    // The quoted field name labels the failure ButterKnife raises when the id is missing from
    // source or the view has another type.
    target.rl_stream_item = Utils.findRequiredViewAsType(source, R.id.rl_stream_item, "field 'rl_stream_item'", RelativeLayout.class);
    target.civ_stream_avatar = Utils.findRequiredViewAsType(source, R.id.civ_stream_avatar, "field 'civ_stream_avatar'", CircleImageView.class);
    target.tv_stream_name = Utils.findRequiredViewAsType(source, R.id.tv_stream_name, "field 'tv_stream_name'", TextView.class);
    target.tv_stream_platform = Utils.findRequiredViewAsType(source, R.id.tv_stream_platform, "field 'tv_stream_platform'", TextView.class);
    target.tv_stream_audience = Utils.findRequiredViewAsType(source, R.id.tv_stream_audience, "field 'tv_stream_audience'", TextView.class);
    target.tv_stream_title = Utils.findRequiredViewAsType(source, R.id.tv_stream_title, "field 'tv_stream_title'", TextView.class);
    target.iv_stream_cover = Utils.findRequiredViewAsType(source, R.id.iv_stream_cover, "field 'iv_stream_cover'", ImageView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    StreamListAdapter.VideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of repeating the
    // work.
    this.target = null;

    target.rl_stream_item = null;
    target.civ_stream_avatar = null;
    target.tv_stream_name = null;
    target.tv_stream_platform = null;
    target.tv_stream_audience = null;
    target.tv_stream_title = null;
    target.iv_stream_cover = null;

  }
}
