/*
 * Binds PromotionGameListFragment's filter-bar views and sends taps on the four filter rows to its
 * onClick. The constructor first lets BaseListFragment_ViewBinding bind the inherited fields. It
 * then finds each required view in source and assigns it to the target field. For the four
 * clickable rows it also keeps the view, so the listener can be removed later. unbind undoes this
 * in order: it nulls the fields, detaches the listeners, then calls the base unbind.
 */
package com.renlevia.steambang.module.promotion.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.fragment.BaseListFragment_ViewBinding;

public class PromotionGameListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private PromotionGameListFragment target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View chineseView;
  private View categoryView;
  private View sortView;
  private View platformView;

  @UiThread
  public PromotionGameListFragment_ViewBinding(final PromotionGameListFragment target, View source) {
    // Base fields are bound first, so the subclass fields are set on top of an already bound list
    // fragment.
    super(target, source);

    this.target = target;

    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'll_filter'", LinearLayout.class);
    target.ll_game_filter = Utils.findRequiredViewAsType(source, R.id.ll_game_filter, "field 'll_game_filter'", LinearLayout.class);
    View view;
    // If the view is absent, findRequiredView throws, and the message names both the field and the
    // onClick method that needed it.
    view = Utils.findRequiredView(source, R.id.rl_filter_chinese, "field 'rl_filter_chinese' and method 'onClick'");
    target.rl_filter_chinese = Utils.castView(view, R.id.rl_filter_chinese, "field 'rl_filter_chinese'", RelativeLayout.class);
    chineseView = view;
    // A fast double tap reaches onClick once, because the debouncing listener ignores clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_filter_chinese = Utils.findRequiredViewAsType(source, R.id.iv_filter_chinese, "field 'iv_filter_chinese'", ImageView.class);
    target.tv_filter_chinese = Utils.findRequiredViewAsType(source, R.id.tv_filter_chinese, "field 'tv_filter_chinese'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_filter_category, "field 'rl_filter_category' and method 'onClick'");
    target.rl_filter_category = Utils.castView(view, R.id.rl_filter_category, "field 'rl_filter_category'", RelativeLayout.class);
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_filter_category = Utils.findRequiredViewAsType(source, R.id.iv_filter_category, "field 'iv_filter_category'", ImageView.class);
    target.tv_filter_category = Utils.findRequiredViewAsType(source, R.id.tv_filter_category, "field 'tv_filter_category'", TextView.class);
    target.iv_filter_category_arrow = Utils.findRequiredViewAsType(source, R.id.iv_filter_category_arrow, "field 'iv_filter_category_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_filter_sort, "field 'rl_filter_sort' and method 'onClick'");
    target.rl_filter_sort = Utils.castView(view, R.id.rl_filter_sort, "field 'rl_filter_sort'", RelativeLayout.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_filter_sort = Utils.findRequiredViewAsType(source, R.id.iv_filter_sort, "field 'iv_filter_sort'", ImageView.class);
    target.tv_filter_sort = Utils.findRequiredViewAsType(source, R.id.tv_filter_sort, "field 'tv_filter_sort'", TextView.class);
    target.iv_filter_sort_arrow = Utils.findRequiredViewAsType(source, R.id.iv_filter_sort_arrow, "field 'iv_filter_sort_arrow'", ImageView.class);
    target.iv_filter_platform = Utils.findRequiredViewAsType(source, R.id.iv_filter_platform, "field 'iv_filter_platform'", ImageView.class);
    target.tv_filter_platform = Utils.findRequiredViewAsType(source, R.id.tv_filter_platform, "field 'tv_filter_platform'", TextView.class);
    target.iv_filter_platform_arrow = Utils.findRequiredViewAsType(source, R.id.iv_filter_platform_arrow, "field 'iv_filter_platform_arrow'", ImageView.class);
    // The platform row has no field on the fragment and is looked up only to attach its listener,
    // so platformView is its one reference here.
    view = Utils.findRequiredView(source, R.id.rl_filter_platform, "method 'onClick'");
    platformView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PromotionGameListFragment target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_filter = null;
    target.ll_game_filter = null;
    target.rl_filter_chinese = null;
    target.iv_filter_chinese = null;
    target.tv_filter_chinese = null;
    target.rl_filter_category = null;
    target.iv_filter_category = null;
    target.tv_filter_category = null;
    target.iv_filter_category_arrow = null;
    target.rl_filter_sort = null;
    target.iv_filter_sort = null;
    target.tv_filter_sort = null;
    target.iv_filter_sort_arrow = null;
    target.iv_filter_platform = null;
    target.tv_filter_platform = null;
    target.iv_filter_platform_arrow = null;

    // Removing the listeners means the rows no longer call into the fragment once its fields are
    // gone.
    chineseView.setOnClickListener(null);
    chineseView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    platformView.setOnClickListener(null);
    platformView = null;

    // The base unbind runs last and clears the inherited fields after this class's own fields.
    super.unbind();
  }
}
