/*
 * Connects a news article row holder to its five views: title, type, time, comment count and
 * thumbnail. Each is looked up by id in the row and stored in the holder's fields. Construction is
 * marked for the UI thread, and unbind undoes it.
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

public class NewsListAdapter$NewsHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.NewsHolder target;

  @UiThread
  public NewsListAdapter$NewsHolder_ViewBinding(NewsListAdapter.NewsHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into that message.
    target.tv_news_title = Utils.findRequiredViewAsType(source, R.id.tv_list_news_title, "field 'tv_news_title'", TextView.class);
    target.tv_news_type = Utils.findRequiredViewAsType(source, R.id.tv_list_news_type, "field 'tv_news_type'", TextView.class);
    target.tv_news_time = Utils.findRequiredViewAsType(source, R.id.tv_list_news_time, "field 'tv_news_time'", TextView.class);
    target.tv_news_comment = Utils.findRequiredViewAsType(source, R.id.tv_list_news_comment, "field 'tv_news_comment'", TextView.class);
    target.iv_news_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_list_news_thumbnail, "field 'iv_news_thumbnail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.NewsHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_news_title = null;
    target.tv_news_type = null;
    target.tv_news_time = null;
    target.tv_news_comment = null;
    target.iv_news_thumbnail = null;
  }
}
