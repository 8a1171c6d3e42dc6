/*
 * Binds the five views of one collection list row onto the holder's fields and clears them again.
 * The constructor looks each view up by id in the row's root view and casts it to the field's
 * type; the holder reaches it through ButterKnife.bind in its own constructor. unbind nulls the
 * five fields and the stored target, so a second call finds no target and throws.
 */
package com.renlevia.steambang.module.setting.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class MyCollectionListAdapter$MyCollectionHolder_ViewBinding implements Unbinder {
  private MyCollectionListAdapter.MyCollectionHolder target;

  @UiThread
  public MyCollectionListAdapter$MyCollectionHolder_ViewBinding(MyCollectionListAdapter.MyCollectionHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so item_news_collection must hold all five ids with these view classes.
    target.tv_news_title = Utils.findRequiredViewAsType(source, R.id.tv_list_news_title, "field 'tv_news_title'", TextView.class);
    target.tv_news_type = Utils.findRequiredViewAsType(source, R.id.tv_list_news_type, "field 'tv_news_type'", TextView.class);
    target.tv_news_time = Utils.findRequiredViewAsType(source, R.id.tv_list_news_time, "field 'tv_news_time'", TextView.class);
    target.tv_news_comment = Utils.findRequiredViewAsType(source, R.id.tv_list_news_comment, "field 'tv_news_comment'", TextView.class);
    target.iv_news_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_list_news_thumbnail, "field 'iv_news_thumbnail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionListAdapter.MyCollectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind hit the check above instead of
    // running again.
    this.target = null;

    target.tv_news_title = null;
    target.tv_news_type = null;
    target.tv_news_time = null;
    target.tv_news_comment = null;
    target.iv_news_thumbnail = null;
  }
}
