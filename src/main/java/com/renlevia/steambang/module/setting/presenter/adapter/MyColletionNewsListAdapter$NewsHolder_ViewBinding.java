/*
 * Binds and unbinds the view fields of a NewsHolder. The constructor finds each view in source by
 * its id with Utils.findRequiredViewAsType, which fails at once if a view is missing or of another
 * type, and stores it on the holder. unbind clears those fields and the stored target so the views
 * can be released.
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

public class MyColletionNewsListAdapter$NewsHolder_ViewBinding implements Unbinder {
  private MyColletionNewsListAdapter.NewsHolder target;

  @UiThread
  public MyColletionNewsListAdapter$NewsHolder_ViewBinding(MyColletionNewsListAdapter.NewsHolder target,
      View source) {
    this.target = target;

    target.tv_news_title = Utils.findRequiredViewAsType(source, R.id.tv_list_news_title, "field 'tv_news_title'", TextView.class);
    target.tv_news_type = Utils.findRequiredViewAsType(source, R.id.tv_list_news_type, "field 'tv_news_type'", TextView.class);
    target.tv_news_time = Utils.findRequiredViewAsType(source, R.id.tv_list_news_time, "field 'tv_news_time'", TextView.class);
    target.tv_news_comment = Utils.findRequiredViewAsType(source, R.id.tv_list_news_comment, "field 'tv_news_comment'", TextView.class);
    target.iv_news_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_list_news_thumbnail, "field 'iv_news_thumbnail'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyColletionNewsListAdapter.NewsHolder target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_news_title = null;
    target.tv_news_type = null;
    target.tv_news_time = null;
    target.tv_news_comment = null;
    target.iv_news_thumbnail = null;
  }
}
