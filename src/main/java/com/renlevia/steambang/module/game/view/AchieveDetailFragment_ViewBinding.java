/*
 * Binds the achievement detail fragment's views from a source view into the fragment's fields.
 * Clicks on the bottom bar and on the comment container go to the fragment's onClick, each through
 * a debounced listener. The constructor runs the base binding first and then fills this fragment's
 * own fields. unbind reverses this: it clears these fields and listeners, then calls the base
 * unbind. A second unbind throws.
 */
package com.renlevia.steambang.module.game.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.fragment.BaseListFragment_ViewBinding;
import com.renlevia.steambang.widget.EmptyLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class AchieveDetailFragment_ViewBinding extends BaseListFragment_ViewBinding {
  /**
   * Holds the fragment from construction until unbind. unbind sets it to null, and that null is
   * how a later unbind call detects that the bindings were already cleared.
   */
  private AchieveDetailFragment target;

  /**
   * The two clickable views are kept only so unbind can remove their click listeners.
   */
  private View llBottomView;
  private View commentContainerView;

  @UiThread
  public AchieveDetailFragment_ViewBinding(final AchieveDetailFragment target, View source) {
    // Base fields are bound before this class's own fields, and the base unbind runs after this
    // class's cleanup, so binding and clearing happen in mirrored order.
    super(target, source);

    this.target = target;

    target.empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'empty'", EmptyLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nsv_gift_detail = Utils.findRequiredViewAsType(source, R.id.nsv_gift_detail, "field 'nsv_gift_detail'", NestedScrollView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", AVLoadingIndicatorView.class);
    // One lookup supplies both the ll_bottom field and the click target. The description names
    // both uses, so a missing view reports each of them.
    View view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom' and method 'onClick'");
    target.ll_bottom = Utils.castView(view, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    llBottomView = view;
    // ButterKnife's debouncing listener drops further taps until the current one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_pen = Utils.findRequiredViewAsType(source, R.id.iv_pen, "field 'iv_pen'", ImageView.class);
    target.tv_bottom_send_comment = Utils.findRequiredViewAsType(source, R.id.tv_bottom_send_comment, "field 'tv_bottom_send_comment'", TextView.class);
    target.line_bottom_comment = Utils.findRequiredView(source, R.id.line_bottom_comment, "field 'line_bottom_comment'");
    target.tv_detail_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'tv_detail_comment_num'", TextView.class);
    target.iv_listbase_game_img = Utils.findRequiredViewAsType(source, R.id.iv_listbase_game_img, "field 'iv_listbase_game_img'", ImageView.class);
    target.tv_listbase_game_title = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_title, "field 'tv_listbase_game_title'", TextView.class);
    target.tv_listbase_game_content = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_content, "field 'tv_listbase_game_content'", TextView.class);
    // The comment container is bound only for its click handler and has no field on the fragment,
    // so the same local variable is reused.
    view = Utils.findRequiredView(source, R.id.rl_tabbar_comment_container, "method 'onClick'");
    commentContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AchieveDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.nsv_gift_detail = null;
    target.pb_loading = null;
    target.ll_bottom = null;
    target.iv_pen = null;
    target.tv_bottom_send_comment = null;
    target.line_bottom_comment = null;
    target.tv_detail_comment_num = null;
    target.iv_listbase_game_img = null;
    target.tv_listbase_game_title = null;
    target.tv_listbase_game_content = null;

    // Listeners are detached so these views no longer hold the fragment after unbind.
    llBottomView.setOnClickListener(null);
    llBottomView = null;
    commentContainerView.setOnClickListener(null);
    commentContainerView = null;

    super.unbind();
  }
}
