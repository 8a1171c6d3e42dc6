/*
 * Connects the views of the game detail screen to fields on a GameDetailActivity and routes taps
 * on 18 of those views to the activity's single onClick method. The constructor looks up each id
 * in a view tree and stores the typed view into the matching activity field. For each clickable
 * view it also attaches a debouncing listener and keeps the raw view in a field of this object.
 * unbind later reverses both steps: it nulls the activity's fields, detaches every listener and
 * drops the target. The binding must be created after the layout is in place, and unbind may run
 * only once.
 */
package com.renlevia.steambang.module.game.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.widget.EmptyLayout;
import com.renlevia.steambang.widget.TriangleLabelView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Holds one activity between construction and unbind; the 18 View fields below exist only so
 * unbind can find the clickable views again and detach their listeners.
 */
public class GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind sets it to null first, and that null is
   * what makes a second unbind call fail.
   */
  private GameDetailActivity target;

  /**
   * Each of these 18 fields keeps a clickable view. Two of them, viewTvTitleBack and
   * viewRlExpandableContainer, are the only reference this code keeps to their view, because the
   * activity has no field for them.
   */
  private View viewIvTitleShare;

  private View viewIvTitleCollection;

  private View viewRlGameComment;

  private View viewTvGameAddChineseName;

  private View viewTvGameAddChineseIntro;

  private View viewLlBundleOriginalGame;

  private View viewRlBundleSteamShop;

  private View viewRlBundleAchieve;

  private View viewRlGameSteamShop;

  private View viewRlGameSteamComment;

  private View viewRlGameConfig;

  private View viewRlGameAchieve;

  private View viewRlGameBundle;

  private View viewRlGameDlc;

  private View viewRlGameRelatedArticle;

  private View viewRlGameTmall;

  private View viewTvTitleBack;

  private View viewRlExpandableContainer;

  /**
   * Searches the activity's whole window through its decor view, so the activity's content must
   * already be set; otherwise every required lookup fails and the constructor throws.
   */
  @UiThread
  public GameDetailActivity_ViewBinding(GameDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order, one id at a time, and stops at the first id that is missing or has the
   * wrong class. A failure partway through leaves the fields before it assigned and every later
   * field untouched. The listeners made here capture target, so the activity stays reachable from
   * its views until unbind detaches them.
   */
  @UiThread
  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each view that needs both a typed field and a click listener,
    // so the untyped View can be kept and given a listener after the cast.
    View view;
    // findRequiredViewAsType finds the view by id and casts it to the given class in one call. The
    // quoted description string is used only in the exception message when the id is absent or the
    // class does not match.
    target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", EmptyLayout.class);
    target.loading_indicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loading_indicator'", AVLoadingIndicatorView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A clickable view is looked up untyped first and then cast separately. The untyped reference
    // goes into a binding field for unbind, and the typed one goes into the activity.
    view = Utils.findRequiredView(source, R.id.iv_title_share, "field 'iv_title_share' and method 'onClick'");
    target.iv_title_share = Utils.castView(view, R.id.iv_title_share, "field 'iv_title_share'", ImageView.class);
    viewIvTitleShare = view;
    // DebouncingOnClickListener drops a repeated tap that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once. Its doClick passes the tapped view
    // straight through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the 18 listeners calls this same target.onClick with the tapped view. The
        // activity therefore has to tell the sources apart from the view it receives; for example,
        // a tap on rl_game_dlc arrives as onClick(that RelativeLayout).
        target.onClick(p0);
      }
    });
    // Same pattern as the share icon: a typed field on the activity, a raw reference kept here,
    // and a listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.iv_title_collection, "field 'iv_title_collection' and method 'onClick'");
    target.iv_title_collection = Utils.castView(view, R.id.iv_title_collection, "field 'iv_title_collection'", ImageView.class);
    viewIvTitleCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain, non-clickable views use the single-call lookup and leave no trace in this object, so
    // unbind only needs to null their activity fields.
    target.iv_title_placeholder = Utils.findRequiredViewAsType(source, R.id.iv_title_placeholder, "field 'iv_title_placeholder'", ImageView.class);
    target.tlv_type_left_top = Utils.findRequiredViewAsType(source, R.id.tlv_type_left_top, "field 'tlv_type_left_top'", TriangleLabelView.class);
    target.tv_game_history_lowest = Utils.findRequiredViewAsType(source, R.id.tv_game_history_lowest, "field 'tv_game_history_lowest'", TextView.class);
    target.tv_game_state = Utils.findRequiredViewAsType(source, R.id.tv_game_state, "field 'tv_game_state'", TextView.class);
    // The container and the three platform icons after it are bound separately, so the activity
    // can change the container and each icon on its own.
    target.ll_game_platform_container = Utils.findRequiredViewAsType(source, R.id.ll_game_platform_container, "field 'll_game_platform_container'", LinearLayout.class);
    target.iv_game_platform_windows = Utils.findRequiredViewAsType(source, R.id.iv_game_platform_windows, "field 'iv_game_platform_windows'", ImageView.class);
    target.iv_game_platform_mac = Utils.findRequiredViewAsType(source, R.id.iv_game_platform_mac, "field 'iv_game_platform_mac'", ImageView.class);
    target.iv_game_platform_linux = Utils.findRequiredViewAsType(source, R.id.iv_game_platform_linux, "field 'iv_game_platform_linux'", ImageView.class);
    target.tv_game_chinese = Utils.findRequiredViewAsType(source, R.id.tv_game_chinese, "field 'tv_game_chinese'", TextView.class);
    target.iv_game_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_game_thumbnail, "field 'iv_game_thumbnail'", ImageView.class);
    target.tv_game_title = Utils.findRequiredViewAsType(source, R.id.tv_game_title, "field 'tv_game_title'", TextView.class);
    target.tv_game_other_name = Utils.findRequiredViewAsType(source, R.id.tv_game_other_name, "field 'tv_game_other_name'", TextView.class);
    target.tv_game_rating = Utils.findRequiredViewAsType(source, R.id.tv_game_rating, "field 'tv_game_rating'", TextView.class);
    target.tv_game_developer = Utils.findRequiredViewAsType(source, R.id.tv_game_developer, "field 'tv_game_developer'", TextView.class);
    target.tv_game_date = Utils.findRequiredViewAsType(source, R.id.tv_game_date, "field 'tv_game_date'", TextView.class);
    target.tv_game_type = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'tv_game_type'", TextView.class);
    target.tv_game_lowest_price = Utils.findRequiredViewAsType(source, R.id.tv_game_lowest_price, "field 'tv_game_lowest_price'", TextView.class);
    target.tv_game_price = Utils.findRequiredViewAsType(source, R.id.tv_game_price, "field 'tv_game_price'", TextView.class);
    target.tv_game_discount = Utils.findRequiredViewAsType(source, R.id.tv_game_discount, "field 'tv_game_discount'", TextView.class);
    target.tv_game_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_game_comment_count, "field 'tv_game_comment_count'", TextView.class);
    // The comment row is both an activity field and a click source, so it follows the find, cast,
    // keep and listen sequence.
    view = Utils.findRequiredView(source, R.id.rl_game_comment, "field 'rl_game_comment' and method 'onClick'");
    target.rl_game_comment = Utils.castView(view, R.id.rl_game_comment, "field 'rl_game_comment'", RelativeLayout.class);
    viewRlGameComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view class in the layout is accepted for this
    // divider.
    target.line_game_comment = Utils.findRequiredView(source, R.id.line_game_comment, "field 'line_game_comment'");
    // The two add-Chinese text views below are also tap targets and route to the same onClick as
    // the rest.
    view = Utils.findRequiredView(source, R.id.tv_game_add_chinese_name, "field 'tv_game_add_chinese_name' and method 'onClick'");
    target.tv_game_add_chinese_name = Utils.castView(view, R.id.tv_game_add_chinese_name, "field 'tv_game_add_chinese_name'", TextView.class);
    viewTvGameAddChineseName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_add_chinese_intro, "field 'tv_game_add_chinese_intro' and method 'onClick'");
    target.tv_game_add_chinese_intro = Utils.castView(view, R.id.tv_game_add_chinese_intro, "field 'tv_game_add_chinese_intro'", TextView.class);
    viewTvGameAddChineseIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id ll_intro_container is stored into the field rl_intro_container. The cast
    // requires it to be a LinearLayout, whatever the field's name suggests.
    target.rl_intro_container = Utils.findRequiredViewAsType(source, R.id.ll_intro_container, "field 'rl_intro_container'", LinearLayout.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    // ExpandableTextView comes from a third-party expandable text library; the cast fails if the
    // layout declares a different class for etv_intro.
    target.etv_intro = Utils.findRequiredViewAsType(source, R.id.etv_intro, "field 'etv_intro'", ExpandableTextView.class);
    target.tv_gamedetail_expand_collapse = Utils.findRequiredViewAsType(source, R.id.tv_gamedetail_expand_collapse, "field 'tv_gamedetail_expand_collapse'", TextView.class);
    // The bundle's link to its original game is clickable as a whole LinearLayout, not through the
    // individual text views bound after it.
    view = Utils.findRequiredView(source, R.id.ll_bundle_original_game, "field 'll_bundle_original_game' and method 'onClick'");
    target.ll_bundle_original_game = Utils.castView(view, R.id.ll_bundle_original_game, "field 'll_bundle_original_game'", LinearLayout.class);
    viewLlBundleOriginalGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These eight lookups use listbase ids but fill include fields. A search by id returns the
    // first match found in the tree, so if the same ids appeared more than once under source, only
    // that first occurrence would be bound.
    target.iv_include_game_img = Utils.findRequiredViewAsType(source, R.id.iv_listbase_game_img, "field 'iv_include_game_img'", ImageView.class);
    target.tv_include_game_title = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_title, "field 'tv_include_game_title'", TextView.class);
    target.tv_include_game_discount = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_discount, "field 'tv_include_game_discount'", TextView.class);
    target.tv_include_game_rating = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_rating, "field 'tv_include_game_rating'", TextView.class);
    target.tv_include_game_time = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_time, "field 'tv_include_game_time'", TextView.class);
    target.tv_include_game_price = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_price, "field 'tv_include_game_price'", TextView.class);
    target.tv_include_game_chinese_historylow = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_chinese_historylow, "field 'tv_include_game_chinese_historylow'", TextView.class);
    target.tv_include_game_steam_state = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_steam_state, "field 'tv_include_game_steam_state'", TextView.class);
    // The two bundle rows that follow each bind a clickable RelativeLayout plus a divider View
    // looked up by its own id.
    view = Utils.findRequiredView(source, R.id.rl_bundle_steam_shop, "field 'rl_bundle_steam_shop' and method 'onClick'");
    target.rl_bundle_steam_shop = Utils.castView(view, R.id.rl_bundle_steam_shop, "field 'rl_bundle_steam_shop'", RelativeLayout.class);
    viewRlBundleSteamShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line_bundle_steam_shop = Utils.findRequiredView(source, R.id.line_bundle_steam_shop, "field 'line_bundle_steam_shop'");
    view = Utils.findRequiredView(source, R.id.rl_bundle_achieve, "field 'rl_bundle_achieve' and method 'onClick'");
    target.rl_bundle_achieve = Utils.castView(view, R.id.rl_bundle_achieve, "field 'rl_bundle_achieve'", RelativeLayout.class);
    viewRlBundleAchieve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line_bundle_achieve = Utils.findRequiredView(source, R.id.line_bundle_achieve, "field 'line_bundle_achieve'");
    // Only a field for the container is bound here; the clickable rows inside it are bound by
    // their own ids below.
    target.ll_game_detail_container = Utils.findRequiredViewAsType(source, R.id.ll_game_detail_container, "field 'll_game_detail_container'", LinearLayout.class);
    // The steam shop, steam comment, config, achieve, bundle and dlc rows all repeat one shape: a
    // clickable RelativeLayout that forwards to onClick, then an ImageView and a TextView bound as
    // plain fields.
    view = Utils.findRequiredView(source, R.id.rl_game_steam_shop, "field 'rl_game_steam_shop' and method 'onClick'");
    target.rl_game_steam_shop = Utils.castView(view, R.id.rl_game_steam_shop, "field 'rl_game_steam_shop'", RelativeLayout.class);
    viewRlGameSteamShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_game_steam_shop = Utils.findRequiredViewAsType(source, R.id.iv_game_steam_shop, "field 'iv_game_steam_shop'", ImageView.class);
    target.tv_game_steam_shop = Utils.findRequiredViewAsType(source, R.id.tv_game_steam_shop, "field 'tv_game_steam_shop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_game_steam_comment, "field 'rl_game_steam_comment' and method 'onClick'");
    target.rl_game_steam_comment = Utils.castView(view, R.id.rl_game_steam_comment, "field 'rl_game_steam_comment'", RelativeLayout.class);
    viewRlGameSteamComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_game_steam_comment = Utils.findRequiredViewAsType(source, R.id.iv_game_steam_comment, "field 'iv_game_steam_comment'", ImageView.class);
    target.tv_game_steam_comment = Utils.findRequiredViewAsType(source, R.id.tv_game_steam_comment, "field 'tv_game_steam_comment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_game_config, "field 'rl_game_config' and method 'onClick'");
    target.rl_game_config = Utils.castView(view, R.id.rl_game_config, "field 'rl_game_config'", RelativeLayout.class);
    viewRlGameConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_game_config = Utils.findRequiredViewAsType(source, R.id.iv_game_config, "field 'iv_game_config'", ImageView.class);
    target.tv_game_config = Utils.findRequiredViewAsType(source, R.id.tv_game_config, "field 'tv_game_config'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_game_achieve, "field 'rl_game_achieve' and method 'onClick'");
    target.rl_game_achieve = Utils.castView(view, R.id.rl_game_achieve, "field 'rl_game_achieve'", RelativeLayout.class);
    viewRlGameAchieve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_game_achieve = Utils.findRequiredViewAsType(source, R.id.iv_game_achieve, "field 'iv_game_achieve'", ImageView.class);
    target.tv_game_achieve = Utils.findRequiredViewAsType(source, R.id.tv_game_achieve, "field 'tv_game_achieve'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_game_bundle, "field 'rl_game_bundle' and method 'onClick'");
    target.rl_game_bundle = Utils.castView(view, R.id.rl_game_bundle, "field 'rl_game_bundle'", RelativeLayout.class);
    viewRlGameBundle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_game_bundle = Utils.findRequiredViewAsType(source, R.id.iv_game_bundle, "field 'iv_game_bundle'", ImageView.class);
    target.tv_game_bundle = Utils.findRequiredViewAsType(source, R.id.tv_game_bundle, "field 'tv_game_bundle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_game_dlc, "field 'rl_game_dlc' and method 'onClick'");
    target.rl_game_dlc = Utils.castView(view, R.id.rl_game_dlc, "field 'rl_game_dlc'", RelativeLayout.class);
    viewRlGameDlc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_game_dlc = Utils.findRequiredViewAsType(source, R.id.iv_game_dlc, "field 'iv_game_dlc'", ImageView.class);
    target.tv_game_dlc = Utils.findRequiredViewAsType(source, R.id.tv_game_dlc, "field 'tv_game_dlc'", TextView.class);
    // The related-article row is clickable; its count text and divider are bound as plain fields
    // right after it.
    view = Utils.findRequiredView(source, R.id.rl_game_related_article, "field 'rl_game_related_article' and method 'onClick'");
    target.rl_game_related_article = Utils.castView(view, R.id.rl_game_related_article, "field 'rl_game_related_article'", RelativeLayout.class);
    viewRlGameRelatedArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_game_related_article_count = Utils.findRequiredViewAsType(source, R.id.tv_game_related_article_count, "field 'tv_game_related_article_count'", TextView.class);
    target.line_game_related_article = Utils.findRequiredView(source, R.id.line_game_related_article, "field 'line_game_related_article'");
    target.ll_game_movie_screen_container = Utils.findRequiredViewAsType(source, R.id.ll_game_movie_screen_container, "field 'll_game_movie_screen_container'", LinearLayout.class);
    // The cast requires a RecyclerView; the same holds for rv_game_similar below.
    target.rv_game_movie_screen = Utils.findRequiredViewAsType(source, R.id.rv_game_movie_screen, "field 'rv_game_movie_screen'", RecyclerView.class);
    target.line_game_movie_screen = Utils.findRequiredView(source, R.id.line_game_movie_screen, "field 'line_game_movie_screen'");
    // The tmall row is a click source, and its price text and divider are separate plain fields.
    view = Utils.findRequiredView(source, R.id.rl_game_tmall, "field 'rl_game_tmall' and method 'onClick'");
    target.rl_game_tmall = Utils.castView(view, R.id.rl_game_tmall, "field 'rl_game_tmall'", RelativeLayout.class);
    viewRlGameTmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_game_tmall_price = Utils.findRequiredViewAsType(source, R.id.tv_game_tmall_price, "field 'tv_game_tmall_price'", TextView.class);
    target.line_game_tmall = Utils.findRequiredView(source, R.id.line_game_tmall, "field 'line_game_tmall'");
    // The similar-games block binds its container, list, divider and heading as four independent
    // fields, none of them clickable.
    target.ll_game_similar_container = Utils.findRequiredViewAsType(source, R.id.ll_game_similar_container, "field 'll_game_similar_container'", LinearLayout.class);
    target.rv_game_similar = Utils.findRequiredViewAsType(source, R.id.rv_game_similar, "field 'rv_game_similar'", RecyclerView.class);
    target.line_game_similar = Utils.findRequiredView(source, R.id.line_game_similar, "field 'line_game_similar'");
    target.tv_game_similar = Utils.findRequiredViewAsType(source, R.id.tv_game_similar, "field 'tv_game_similar'", TextView.class);
    // The description mentions only the method, because the activity has no field for this view.
    // The view is kept solely in viewTvTitleBack so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_title_back, "method 'onClick'");
    viewTvTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the back button, this container exists only as a click source. Its taps reach the same
    // onClick as every other bound view.
    view = Utils.findRequiredView(source, R.id.rl_expandable_container, "method 'onClick'");
    viewRlExpandableContainer = view;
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
    GameDetailActivity target = this.target;
    // A second call finds target already null and throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a later call fails the check above even if the rest of
    // this method throws.
    this.target = null;

    // Nulls every activity field that the constructor assigned, in the same order, so the activity
    // no longer references views after unbinding. A field added to the constructor must also be
    // added here.
    target.view_empty = null;
    target.loading_indicator = null;
    target.swipeRefreshLayout = null;
    target.tv_title = null;
    target.iv_title_share = null;
    target.iv_title_collection = null;
    target.iv_title_placeholder = null;
    target.tlv_type_left_top = null;
    target.tv_game_history_lowest = null;
    target.tv_game_state = null;
    target.ll_game_platform_container = null;
    target.iv_game_platform_windows = null;
    target.iv_game_platform_mac = null;
    target.iv_game_platform_linux = null;
    target.tv_game_chinese = null;
    target.iv_game_thumbnail = null;
    target.tv_game_title = null;
    target.tv_game_other_name = null;
    target.tv_game_rating = null;
    target.tv_game_developer = null;
    target.tv_game_date = null;
    target.tv_game_type = null;
    target.tv_game_lowest_price = null;
    target.tv_game_price = null;
    target.tv_game_discount = null;
    target.tv_game_comment_count = null;
    target.rl_game_comment = null;
    target.line_game_comment = null;
    target.tv_game_add_chinese_name = null;
    target.tv_game_add_chinese_intro = null;
    target.rl_intro_container = null;
    target.tv_intro = null;
    target.etv_intro = null;
    target.tv_gamedetail_expand_collapse = null;
    target.ll_bundle_original_game = null;
    target.iv_include_game_img = null;
    target.tv_include_game_title = null;
    target.tv_include_game_discount = null;
    target.tv_include_game_rating = null;
    target.tv_include_game_time = null;
    target.tv_include_game_price = null;
    target.tv_include_game_chinese_historylow = null;
    target.tv_include_game_steam_state = null;
    target.rl_bundle_steam_shop = null;
    target.line_bundle_steam_shop = null;
    target.rl_bundle_achieve = null;
    target.line_bundle_achieve = null;
    target.ll_game_detail_container = null;
    target.rl_game_steam_shop = null;
    target.iv_game_steam_shop = null;
    target.tv_game_steam_shop = null;
    target.rl_game_steam_comment = null;
    target.iv_game_steam_comment = null;
    target.tv_game_steam_comment = null;
    target.rl_game_config = null;
    target.iv_game_config = null;
    target.tv_game_config = null;
    target.rl_game_achieve = null;
    target.iv_game_achieve = null;
    target.tv_game_achieve = null;
    target.rl_game_bundle = null;
    target.iv_game_bundle = null;
    target.tv_game_bundle = null;
    target.rl_game_dlc = null;
    target.iv_game_dlc = null;
    target.tv_game_dlc = null;
    target.rl_game_related_article = null;
    target.tv_game_related_article_count = null;
    target.line_game_related_article = null;
    target.ll_game_movie_screen_container = null;
    target.rv_game_movie_screen = null;
    target.line_game_movie_screen = null;
    target.rl_game_tmall = null;
    target.tv_game_tmall_price = null;
    target.line_game_tmall = null;
    target.ll_game_similar_container = null;
    target.rv_game_similar = null;
    target.line_game_similar = null;
    target.tv_game_similar = null;

    // Setting each listener to null removes the anonymous listener, which held the activity. The
    // 18 fields are non-null here, because the constructor either assigned all of them or threw
    // before this object could be used.
    viewIvTitleShare.setOnClickListener(null);
    viewIvTitleShare = null;
    viewIvTitleCollection.setOnClickListener(null);
    viewIvTitleCollection = null;
    viewRlGameComment.setOnClickListener(null);
    viewRlGameComment = null;
    viewTvGameAddChineseName.setOnClickListener(null);
    viewTvGameAddChineseName = null;
    viewTvGameAddChineseIntro.setOnClickListener(null);
    viewTvGameAddChineseIntro = null;
    viewLlBundleOriginalGame.setOnClickListener(null);
    viewLlBundleOriginalGame = null;
    viewRlBundleSteamShop.setOnClickListener(null);
    viewRlBundleSteamShop = null;
    viewRlBundleAchieve.setOnClickListener(null);
    viewRlBundleAchieve = null;
    viewRlGameSteamShop.setOnClickListener(null);
    viewRlGameSteamShop = null;
    viewRlGameSteamComment.setOnClickListener(null);
    viewRlGameSteamComment = null;
    viewRlGameConfig.setOnClickListener(null);
    viewRlGameConfig = null;
    viewRlGameAchieve.setOnClickListener(null);
    viewRlGameAchieve = null;
    viewRlGameBundle.setOnClickListener(null);
    viewRlGameBundle = null;
    viewRlGameDlc.setOnClickListener(null);
    viewRlGameDlc = null;
    viewRlGameRelatedArticle.setOnClickListener(null);
    viewRlGameRelatedArticle = null;
    viewRlGameTmall.setOnClickListener(null);
    viewRlGameTmall = null;
    // The back button and expandable container are also cleaned up here, although they had no
    // activity field to null above.
    viewTvTitleBack.setOnClickListener(null);
    viewTvTitleBack = null;
    viewRlExpandableContainer.setOnClickListener(null);
    viewRlExpandableContainer = null;
  }
}
