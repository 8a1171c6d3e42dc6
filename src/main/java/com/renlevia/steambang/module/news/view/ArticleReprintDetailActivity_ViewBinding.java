/*
 * Connects the views of ArticleReprintDetailActivity's layout to its fields and routes clicks on
 * four title-bar views to its onClick. Each lookup fails at once if the id is missing or the view
 * has another type. The clickable views are kept in fields so that unbind can remove their
 * listeners after nulling the activity's fields. unbind may run only once.
 */
package com.renlevia.steambang.module.news.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.widget.MyWebView;

public class ArticleReprintDetailActivity_ViewBinding implements Unbinder {
  private ArticleReprintDetailActivity target;

  private View titleCollectionView;

  private View titleBackView;

  private View titleOriginView;

  private View titleShareView;

  @UiThread
  public ArticleReprintDetailActivity_ViewBinding(ArticleReprintDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleReprintDetailActivity_ViewBinding(final ArticleReprintDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.wv_common, "field 'myWebView'", MyWebView.class);
    target.rl_common = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rl_common'", RelativeLayout.class);
    target.fl_fullscreen = Utils.findRequiredViewAsType(source, R.id.fl_fullscreen, "field 'fl_fullscreen'", FrameLayout.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'pb'", ProgressBar.class);
    // One lookup serves both the iv_title_collection field and its click listener. The other three
    // clickable views are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_title_collection, "field 'iv_title_collection' and method 'onClick'");
    target.iv_title_collection = Utils.castView(view, R.id.iv_title_collection, "field 'iv_title_collection'", ImageView.class);
    titleCollectionView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives right after another one.
    // It then passes the view to onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_origin, "method 'onClick'");
    titleOriginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_share, "method 'onClick'");
    titleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleReprintDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;
    target.rl_common = null;
    target.fl_fullscreen = null;
    target.pb = null;
    target.iv_title_collection = null;

    // Listeners are removed so that these views no longer call into the activity after unbind.
    titleCollectionView.setOnClickListener(null);
    titleCollectionView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleOriginView.setOnClickListener(null);
    titleOriginView = null;
    titleShareView.setOnClickListener(null);
    titleShareView = null;
  }
}
