/*
 * Binds the four text views of a shop list row to the holder's fields and later detaches them. The
 * constructor looks up each view by id inside the row's root view. unbind clears the holder
 * reference before it nulls those fields, so the bindings can be released only once.
 */
package com.renlevia.steambang.module.news.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class NewsTmallListAdapter$ShopItemHolder_ViewBinding implements Unbinder {
  private NewsTmallListAdapter.ShopItemHolder target;

  @UiThread
  public NewsTmallListAdapter$ShopItemHolder_ViewBinding(NewsTmallListAdapter.ShopItemHolder target,
      View source) {
    // Kept so unbind can reach the same holder; a null value here marks the bindings as already
    // cleared.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not a
    // TextView, so a layout change that drops one of these views fails as soon as the row is
    // bound.
    target.tv_list_shop_title = Utils.findRequiredViewAsType(source, R.id.tv_list_shop_title, "field 'tv_list_shop_title'", TextView.class);
    target.tv_list_shop_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_list_shop_origin_price, "field 'tv_list_shop_origin_price'", TextView.class);
    target.tv_list_shop_price = Utils.findRequiredViewAsType(source, R.id.tv_list_shop_price, "field 'tv_list_shop_price'", TextView.class);
    target.tv_list_shop_buy = Utils.findRequiredViewAsType(source, R.id.tv_list_shop_buy, "field 'tv_list_shop_buy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsTmallListAdapter.ShopItemHolder target = this.target;
    // A second unbind call fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_list_shop_title = null;
    target.tv_list_shop_origin_price = null;
    target.tv_list_shop_price = null;
    target.tv_list_shop_buy = null;
  }
}
