/*
 * Binds the detail fragment's views and click handlers to a layout, adding to what the
 * list-fragment base binding does. The constructor looks up every view by id and assigns it into
 * the fragment's fields. Four of those views also get a click listener that forwards to the
 * fragment's onClick. Those four views are also kept here, so unbind can detach their listeners
 * after clearing the fragment's fields. Construction must happen once per inflated view, and
 * unbind may be called only once after it.
 */
package com.renlevia.steambang.module.gift.view;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.fragment.BaseListFragment_ViewBinding;
import com.renlevia.steambang.widget.CircleImageView;
import com.renlevia.steambang.widget.EmptyLayout;
import com.renlevia.steambang.widget.TriangleLabelView;
import com.wang.avi.AVLoadingIndicatorView;

public class GiftDetailFragment_ViewBinding extends BaseListFragment_ViewBinding {
  /**
   * Set to null by unbind, which doubles as the marker that bindings were already cleared.
   */
  private GiftDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener it attached; the same holds for the next
   * three view fields.
   */
  private View viewGiftCost;

  private View viewBottom;

  private View viewCommentContainer;

  private View viewGiftDetailGame;

  /**
   * Must run on the UI thread. Every lookup here is "required", so a layout lacking any of these
   * ids fails at bind time rather than leaving a null field.
   */
  @UiThread
  public GiftDetailFragment_ViewBinding(GiftDetailFragment target, View source) {
    // The base binding runs first, so its own views are bound before this class adds the
    // gift-specific ones.
    super(target, source);

    this.target = target;

    target.empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'empty'", EmptyLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.nsv_gift_detail = Utils.findRequiredViewAsType(source, R.id.nsv_gift_detail, "field 'nsv_gift_detail'", NestedScrollView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", AVLoadingIndicatorView.class);
    target.civ_gift_user_avatar = Utils.findRequiredViewAsType(source, R.id.civ_gift_user_avatar, "field 'civ_gift_user_avatar'", CircleImageView.class);
    target.tv_gift_user_name = Utils.findRequiredViewAsType(source, R.id.tv_gift_user_name, "field 'tv_gift_user_name'", TextView.class);
    target.tv_gift_user_steam_name = Utils.findRequiredViewAsType(source, R.id.tv_gift_user_steam_name, "field 'tv_gift_user_steam_name'", TextView.class);
    target.tv_gift_time = Utils.findRequiredViewAsType(source, R.id.tv_gift_time, "field 'tv_gift_time'", TextView.class);
    // A plain lookup rather than a typed one, because the same View is both cast into the field
    // and given a click listener.
    View view = Utils.findRequiredView(source, R.id.tv_gift_cost, "field 'tv_gift_cost' and method 'onClick'");
    target.tv_gift_cost = Utils.castView(view, R.id.tv_gift_cost, "field 'tv_gift_cost'", TextView.class);
    viewGiftCost = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks reaches the
    // fragment's onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_gift_summary = Utils.findRequiredViewAsType(source, R.id.tv_gift_summary, "field 'tv_gift_summary'", TextView.class);
    // The field names use "listbase" while the ids use "listbase_game", so renaming either side
    // needs both to be kept in step.
    target.tv_listbase_title = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_title, "field 'tv_listbase_title'", TextView.class);
    target.iv_listbase_img = Utils.findRequiredViewAsType(source, R.id.iv_listbase_game_img, "field 'iv_listbase_img'", ImageView.class);
    target.tlv_listbase_type = Utils.findRequiredViewAsType(source, R.id.tlv_listbase_game_type, "field 'tlv_listbase_type'", TriangleLabelView.class);
    target.tv_listbase_rating = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_rating, "field 'tv_listbase_rating'", TextView.class);
    target.tv_listbase_bundle_num = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_bundle_num, "field 'tv_listbase_bundle_num'", TextView.class);
    target.tv_listbase_ischinese_historylow = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_chinese_historylow, "field 'tv_listbase_ischinese_historylow'", TextView.class);
    target.tv_listbase_state = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_steam_state, "field 'tv_listbase_state'", TextView.class);
    target.tv_listbase_discount = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_discount, "field 'tv_listbase_discount'", TextView.class);
    target.tv_listbase_price = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_price, "field 'tv_listbase_price'", TextView.class);
    target.tv_listbase_time = Utils.findRequiredViewAsType(source, R.id.tv_listbase_game_time, "field 'tv_listbase_time'", TextView.class);
    target.rl_listbase_game_info = Utils.findRequiredViewAsType(source, R.id.rl_listbase_game_info, "field 'rl_listbase_game_info'", RelativeLayout.class);
    target.tv_joined_count = Utils.findRequiredViewAsType(source, R.id.tv_joined_count, "field 'tv_joined_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom' and method 'onClick'");
    target.ll_bottom = Utils.castView(view, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_pen = Utils.findRequiredViewAsType(source, R.id.iv_pen, "field 'iv_pen'", ImageView.class);
    target.tv_bottom_send_comment = Utils.findRequiredViewAsType(source, R.id.tv_bottom_send_comment, "field 'tv_bottom_send_comment'", TextView.class);
    // Bound as a plain View with no type check.
    target.line_bottom_comment = Utils.findRequiredView(source, R.id.line_bottom_comment, "field 'line_bottom_comment'");
    target.tv_detail_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'tv_detail_comment_num'", TextView.class);
    // This view and the one bound next are wired only for clicks and get no field on the fragment,
    // so they are reachable only through this binding.
    view = Utils.findRequiredView(source, R.id.rl_tabbar_comment_container, "method 'onClick'");
    viewCommentContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_gift_detail_game, "method 'onClick'");
    viewGiftDetailGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GiftDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing fields means a second call fails fast instead of touching
    // already-cleared state.
    this.target = null;

    target.empty = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.nsv_gift_detail = null;
    target.pb_loading = null;
    target.civ_gift_user_avatar = null;
    target.tv_gift_user_name = null;
    target.tv_gift_user_steam_name = null;
    target.tv_gift_time = null;
    target.tv_gift_cost = null;
    target.tv_gift_summary = null;
    target.tv_listbase_title = null;
    target.iv_listbase_img = null;
    target.tlv_listbase_type = null;
    target.tv_listbase_rating = null;
    target.tv_listbase_bundle_num = null;
    target.tv_listbase_ischinese_historylow = null;
    target.tv_listbase_state = null;
    target.tv_listbase_discount = null;
    target.tv_listbase_price = null;
    target.tv_listbase_time = null;
    target.rl_listbase_game_info = null;
    target.tv_joined_count = null;
    target.ll_bottom = null;
    target.iv_pen = null;
    target.tv_bottom_send_comment = null;
    target.line_bottom_comment = null;
    target.tv_detail_comment_num = null;

    // Listeners are detached from the saved views, not through the fragment's fields, because
    // those fields were set to null above.
    viewGiftCost.setOnClickListener(null);
    viewGiftCost = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;
    viewCommentContainer.setOnClickListener(null);
    viewCommentContainer = null;
    viewGiftDetailGame.setOnClickListener(null);
    viewGiftDetailGame = null;

    // The base binding is cleared last, after this subclass has released its own views.
    super.unbind();
  }
}
