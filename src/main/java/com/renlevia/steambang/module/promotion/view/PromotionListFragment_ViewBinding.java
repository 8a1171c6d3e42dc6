/*
 * Binds the promotion list fragment's filter bar from an inflated layout. The constructor looks up
 * each required view by resource id, casts it and stores it on the fragment's fields. It also
 * wires seven clickable filter rows to the fragment's single onClick through debouncing listeners.
 * Those rows are kept in private fields so unbind can later detach their listeners. unbind is
 * valid exactly once after construction: it clears the fragment fields, removes the listeners, and
 * then lets the base binding release its own views.
 */
package com.renlevia.steambang.module.promotion.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.fragment.BaseListFragment_ViewBinding;

public class PromotionListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  /**
   * Held until unbind; a null value marks the bindings as cleared, so a second unbind throws
   * instead of touching the fragment again.
   */
  private PromotionListFragment target;

  /**
   * Each clickable row is kept only so unbind can remove its listener; the fragment never receives
   * these views as fields.
   */
  private View filterChineseView;

  private View filterCategoryView;

  private View filterSortView;

  private View filterPlatformView;

  private View filterGiftRecommendView;

  private View filterGiftPlusoneView;

  private View filterGiftTimesupView;

  @UiThread
  public PromotionListFragment_ViewBinding(final PromotionListFragment target, View source) {
    // The base binding runs first and binds the list views shared with other list fragments,
    // before this class adds the filter views.
    super(target, source);

    this.target = target;

    // The lookup throws if the id is absent or the view has a different type; the quoted field
    // name is used in that error message.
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
    target.ll_gift_filter = Utils.findRequiredViewAsType(source, R.id.ll_gift_filter, "field 'll_gift_filter'", LinearLayout.class);
    target.iv_filter_gift_recommend = Utils.findRequiredViewAsType(source, R.id.iv_filter_gift_recommend, "field 'iv_filter_gift_recommend'", ImageView.class);
    target.tv_filter_gift_recommend = Utils.findRequiredViewAsType(source, R.id.tv_filter_gift_recommend, "field 'tv_filter_gift_recommend'", TextView.class);
    target.iv_filter_gift_plusone = Utils.findRequiredViewAsType(source, R.id.iv_filter_gift_plusone, "field 'iv_filter_gift_plusone'", ImageView.class);
    target.tv_filter_gift_plusone = Utils.findRequiredViewAsType(source, R.id.tv_filter_gift_plusone, "field 'tv_filter_gift_plusone'", TextView.class);
    target.iv_filter_gift_timesup = Utils.findRequiredViewAsType(source, R.id.iv_filter_gift_timesup, "field 'iv_filter_gift_timesup'", ImageView.class);
    target.tv_filter_gift_timesup = Utils.findRequiredViewAsType(source, R.id.tv_filter_gift_timesup, "field 'tv_filter_gift_timesup'", TextView.class);
    // Click rows are looked up without a cast because only setOnClickListener is needed; the
    // string names the handler method in the error if the id is missing.
    View view = Utils.findRequiredView(source, R.id.rl_filter_chinese, "method 'onClick'");
    filterChineseView = view;
    // The debouncing listener drops further taps that arrive before the main loop has run again,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven rows call the same onClick, so the fragment must tell them apart by the id of
        // the view it receives.
        target.onClick(p0);
      }
    });
    // The local variable is reused for each row; the field assignment on the next line stores each
    // row before the variable is overwritten.
    view = Utils.findRequiredView(source, R.id.rl_filter_category, "method 'onClick'");
    filterCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_filter_sort, "method 'onClick'");
    filterSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_filter_platform, "method 'onClick'");
    filterPlatformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_filter_gift_recommend, "method 'onClick'");
    filterGiftRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_filter_gift_plusone, "method 'onClick'");
    filterGiftPlusoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_filter_gift_timesup, "method 'onClick'");
    filterGiftTimesupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionListFragment target = this.target;
    // Guards against double unbind, which would otherwise null the fields of an already released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first; the local copy is still used to clear the fragment's fields.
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
    target.ll_gift_filter = null;
    target.iv_filter_gift_recommend = null;
    target.tv_filter_gift_recommend = null;
    target.iv_filter_gift_plusone = null;
    target.tv_filter_gift_plusone = null;
    target.iv_filter_gift_timesup = null;
    target.tv_filter_gift_timesup = null;

    // Each anonymous listener captures target, so removing it stops the row views from keeping the
    // fragment reachable.
    filterChineseView.setOnClickListener(null);
    filterChineseView = null;
    filterCategoryView.setOnClickListener(null);
    filterCategoryView = null;
    filterSortView.setOnClickListener(null);
    filterSortView = null;
    filterPlatformView.setOnClickListener(null);
    filterPlatformView = null;
    filterGiftRecommendView.setOnClickListener(null);
    filterGiftRecommendView = null;
    filterGiftPlusoneView.setOnClickListener(null);
    filterGiftPlusoneView = null;
    filterGiftTimesupView.setOnClickListener(null);
    filterGiftTimesupView = null;

    // The base binding is cleared last, after this class has released its own views.
    super.unbind();
  }
}
