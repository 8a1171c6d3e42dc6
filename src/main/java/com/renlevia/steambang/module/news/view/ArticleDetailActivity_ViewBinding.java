/*
 * Connects ArticleDetailActivity to its layout and back again. The constructor looks up each view
 * under a root, stores it on the activity's fields and hooks a click listener on seven of them;
 * unbind undoes both steps. Binding must happen after the activity's content view is set. unbind
 * must run once before the activity is released, since the listeners hold the activity. Every
 * click, whatever the view, reaches the same onClick, which has to tell the views apart by the one
 * passed in.
 */
package com.renlevia.steambang.module.news.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.widget.MyWebView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the article screen's views to the activity's fields and sends the seven clickable views
 * to its onClick. Each lookup throws if the id is missing or the view has another type.
 */
public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here is the only sign that unbinding has
   * happened.
   */
  private ArticleDetailActivity target;

  /**
   * Kept apart from target.iv_article_ad because unbind nulls the activity's fields before it
   * detaches the listeners, so these private handles are what it uses.
   */
  private View view_iv_article_ad;

  private View view_iv_title_collection;

  private View view_iv_title_origin;

  /**
   * The back, share and two tab-bar views have no field on the activity, so these handles are the
   * only references unbind has to them.
   */
  private View view_tv_title_back;

  private View view_iv_title_share;

  private View view_rl_tabbar_editor_container;

  private View view_rl_tabbar_comment_container;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // The decor view covers the whole window; if setContentView has not run yet, the first
    // required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text appears only in the exception thrown when the id is absent or the view has
    // another type.
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.wv_common, "field 'myWebView'", MyWebView.class);
    target.ll_related_game = Utils.findRequiredViewAsType(source, R.id.ll_related_game, "field 'll_related_game'", LinearLayout.class);
    target.rv_related_game = Utils.findRequiredViewAsType(source, R.id.rv_related_game, "field 'rv_related_game'", RecyclerView.class);
    target.ll_related_tmall = Utils.findRequiredViewAsType(source, R.id.ll_related_tmall, "field 'll_related_tmall'", LinearLayout.class);
    target.rv_related_tmall = Utils.findRequiredViewAsType(source, R.id.rv_related_tmall, "field 'rv_related_tmall'", RecyclerView.class);
    target.ll_hot_comment = Utils.findRequiredViewAsType(source, R.id.ll_hot_comment, "field 'll_hot_comment'", LinearLayout.class);
    target.rv_hot_comment = Utils.findRequiredViewAsType(source, R.id.rv_hot_comment, "field 'rv_hot_comment'", RecyclerView.class);
    target.tv_detail_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'tv_detail_comment_num'", TextView.class);
    // Views with a click binding are kept in fields so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_article_ad, "field 'iv_article_ad' and method 'onClick'");
    // The untyped view is fetched first and then cast, because the same object is needed both as
    // the activity's ImageView and as the listener handle.
    target.iv_article_ad = Utils.castView(view, R.id.iv_article_ad, "field 'iv_article_ad'", ImageView.class);
    view_iv_article_ad = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onClick must branch on its id, since all seven listeners call
        // the same method.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_collection, "field 'iv_title_collection' and method 'onClick'");
    target.iv_title_collection = Utils.castView(view, R.id.iv_title_collection, "field 'iv_title_collection'", ImageView.class);
    view_iv_title_collection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_origin, "field 'iv_title_origin' and method 'onClick'");
    target.iv_title_origin = Utils.castView(view, R.id.iv_title_origin, "field 'iv_title_origin'", ImageView.class);
    view_iv_title_origin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.fl_fullscreen = Utils.findRequiredViewAsType(source, R.id.fl_fullscreen, "field 'fl_fullscreen'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'progressBar'", ProgressBar.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", AVLoadingIndicatorView.class);
    target.rl_common = Utils.findRequiredViewAsType(source, R.id.rl_common, "field 'rl_common'", RelativeLayout.class);
    // Only the click is bound here, with no activity field, so the activity reaches this view only
    // through the click event.
    view = Utils.findRequiredView(source, R.id.tv_title_back, "method 'onClick'");
    view_tv_title_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_share, "method 'onClick'");
    view_iv_title_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tabbar_editor_container, "method 'onClick'");
    view_rl_tabbar_editor_container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tabbar_comment_container, "method 'onClick'");
    view_rl_tabbar_comment_container = view;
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
    ArticleDetailActivity target = this.target;
    // unbind works only once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared at once, so even if a later step throws, a repeated call fails at the check instead
    // of running the resets again.
    this.target = null;

    // From here on the activity's view fields are null, so any late callback that reads one, such
    // as myWebView, must check first.
    target.myWebView = null;
    target.ll_related_game = null;
    target.rv_related_game = null;
    target.ll_related_tmall = null;
    target.rv_related_tmall = null;
    target.ll_hot_comment = null;
    target.rv_hot_comment = null;
    target.tv_detail_comment_num = null;
    target.iv_article_ad = null;
    target.iv_title_collection = null;
    target.iv_title_origin = null;
    target.ll_bottom = null;
    target.fl_fullscreen = null;
    target.progressBar = null;
    target.pb_loading = null;
    target.rl_common = null;

    // The listeners reference target, so they are removed to let the activity go.
    view_iv_article_ad.setOnClickListener(null);
    // Dropping the handle as well leaves the binding holding no view after unbind.
    view_iv_article_ad = null;
    view_iv_title_collection.setOnClickListener(null);
    view_iv_title_collection = null;
    view_iv_title_origin.setOnClickListener(null);
    view_iv_title_origin = null;
    view_tv_title_back.setOnClickListener(null);
    view_tv_title_back = null;
    view_iv_title_share.setOnClickListener(null);
    view_iv_title_share = null;
    view_rl_tabbar_editor_container.setOnClickListener(null);
    view_rl_tabbar_editor_container = null;
    view_rl_tabbar_comment_container.setOnClickListener(null);
    // Every handle set in the constructor is cleared here; a new click binding needs both a
    // listener reset and a null like these.
    view_rl_tabbar_comment_container = null;
  }
}
