/*
 * Connects GameFilterListFragment to its layout: the constructor finds each required view by id
 * and stores it in the fragment's fields, then wires seven clickable containers to the fragment's
 * onClick. The base binding runs first, so the base class views are bound before these fields.
 * unbind undoes everything in reverse: it clears the target, nulls every bound field, removes the
 * click listeners and finally lets the base class unbind. The binding is single-use; a second
 * unbind throws.
 */
package com.renlevia.steambang.module.game.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.fragment.BaseListFragment_ViewBinding;

public class GameFilterListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect that the bindings were
   * already cleared.
   */
  private GameFilterListFragment target;

  /**
   * The clickable containers are kept so unbind can detach their listeners; the fragment does not
   * hold these views.
   */
  private View viewFilterChinese;

  private View viewFilterCategory;

  private View viewFilterSort;

  private View viewFilterPlatform;

  private View viewFilterGameHot;

  private View viewFilterGameOwn;

  private View viewFilterGameWish;

  @UiThread
  public GameFilterListFragment_ViewBinding(final GameFilterListFragment target, View source) {
    // Binds the base class views first, so the base list views are bound before the filter views
    // below.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup requires the view; the quoted text names the field in the error thrown when the
    // layout lacks that id.
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'll_filter'", LinearLayout.class);
    target.ll_game_filter = Utils.findRequiredViewAsType(source, R.id.ll_game_filter, "field 'll_game_filter'", LinearLayout.class);
    target.iv_filter_chinese = Utils.findRequiredViewAsType(source, R.id.iv_filter_chinese, "field 'iv_filter_chinese'", ImageView.class);
    target.tv_filter_chinese = Utils.findRequiredViewAsType(source, R.id.tv_filter_chinese, "field 'tv_filter_chinese'", TextView.class);
    target.iv_filter_category = Utils.findRequiredViewAsType(source, R.id.iv_filter_category, "field 'iv_filter_category'", ImageView.class);
    target.tv_filter_category = Utils.findRequiredViewAsType(source, R.id.tv_filter_category, "field 'tv_filter_category'", TextView.class);
    target.iv_filter_category_arrow = Utils.findRequiredViewAsType(source, R.id.iv_filter_category_arrow, "field 'iv_filter_category_arrow'", ImageView.class);
    target.iv_filter_platform = Utils.findRequiredViewAsType(source, R.id.iv_filter_platform, "field 'iv_filter_platform'", ImageView.class);
    target.tv_filter_platform = Utils.findRequiredViewAsType(source, R.id.tv_filter_platform, "field 'tv_filter_platform'", TextView.class);
    target.iv_filter_platform_arrow = Utils.findRequiredViewAsType(source, R.id.iv_filter_platform_arrow, "field 'iv_filter_platform_arrow'", ImageView.class);
    target.iv_filter_sort = Utils.findRequiredViewAsType(source, R.id.iv_filter_sort, "field 'iv_filter_sort'", ImageView.class);
    target.tv_filter_sort = Utils.findRequiredViewAsType(source, R.id.tv_filter_sort, "field 'tv_filter_sort'", TextView.class);
    target.iv_filter_sort_arrow = Utils.findRequiredViewAsType(source, R.id.iv_filter_sort_arrow, "field 'iv_filter_sort_arrow'", ImageView.class);
    target.ll_game_billboard_filter = Utils.findRequiredViewAsType(source, R.id.ll_game_billboard_filter, "field 'll_game_billboard_filter'", LinearLayout.class);
    target.iv_filter_game_hot = Utils.findRequiredViewAsType(source, R.id.iv_filter_game_hot, "field 'iv_filter_game_hot'", ImageView.class);
    target.tv_filter_game_hot = Utils.findRequiredViewAsType(source, R.id.tv_filter_game_hot, "field 'tv_filter_game_hot'", TextView.class);
    target.iv_filter_game_own = Utils.findRequiredViewAsType(source, R.id.iv_filter_game_own, "field 'iv_filter_game_own'", ImageView.class);
    target.tv_filter_game_own = Utils.findRequiredViewAsType(source, R.id.tv_filter_game_own, "field 'tv_filter_game_own'", TextView.class);
    target.iv_filter_game_wish = Utils.findRequiredViewAsType(source, R.id.iv_filter_game_wish, "field 'iv_filter_game_wish'", ImageView.class);
    target.tv_filter_game_wish = Utils.findRequiredViewAsType(source, R.id.tv_filter_game_wish, "field 'tv_filter_game_wish'", TextView.class);
    // Same required lookup for the click target, named after the handler method it feeds.
    view = Utils.findRequiredView(source, R.id.rl_filter_chinese, "method 'onClick'");
    viewFilterChinese = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap cannot open two dialogs or toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven containers forward to the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_filter_category, "method 'onClick'");
    viewFilterCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_filter_sort, "method 'onClick'");
    viewFilterSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_filter_platform, "method 'onClick'");
    viewFilterPlatform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_filter_game_hot, "method 'onClick'");
    viewFilterGameHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_filter_game_own, "method 'onClick'");
    viewFilterGameOwn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_filter_game_wish, "method 'onClick'");
    viewFilterGameWish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local, so the field can be nulled first while the fragment's
    // fields are still reachable for clearing.
    GameFilterListFragment target = this.target;
    // A second unbind fails here instead of hitting a null target further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_filter = null;
    target.ll_game_filter = null;
    target.iv_filter_chinese = null;
    target.tv_filter_chinese = null;
    target.iv_filter_category = null;
    target.tv_filter_category = null;
    target.iv_filter_category_arrow = null;
    target.iv_filter_platform = null;
    target.tv_filter_platform = null;
    target.iv_filter_platform_arrow = null;
    target.iv_filter_sort = null;
    target.tv_filter_sort = null;
    target.iv_filter_sort_arrow = null;
    target.ll_game_billboard_filter = null;
    target.iv_filter_game_hot = null;
    target.tv_filter_game_hot = null;
    target.iv_filter_game_own = null;
    target.tv_filter_game_own = null;
    target.iv_filter_game_wish = null;
    target.tv_filter_game_wish = null;

    // Detaching the listeners removes their reference to the fragment from views that may outlive
    // it.
    viewFilterChinese.setOnClickListener(null);
    viewFilterChinese = null;
    viewFilterCategory.setOnClickListener(null);
    viewFilterCategory = null;
    viewFilterSort.setOnClickListener(null);
    viewFilterSort = null;
    viewFilterPlatform.setOnClickListener(null);
    viewFilterPlatform = null;
    viewFilterGameHot.setOnClickListener(null);
    viewFilterGameHot = null;
    viewFilterGameOwn.setOnClickListener(null);
    viewFilterGameOwn = null;
    viewFilterGameWish.setOnClickListener(null);
    viewFilterGameWish = null;

    // The base class unbinds last, after this level's own fields and listeners are cleared.
    super.unbind();
  }
}
