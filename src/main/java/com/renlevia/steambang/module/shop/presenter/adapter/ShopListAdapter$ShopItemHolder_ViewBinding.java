/*
 * Looks up the four views of one shop item row and stores them in the holder's fields; unbind
 * clears those fields again.
 */
package com.renlevia.steambang.module.shop.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class ShopListAdapter$ShopItemHolder_ViewBinding implements Unbinder {
  private ShopListAdapter.ShopItemHolder target;

  @UiThread
  public ShopListAdapter$ShopItemHolder_ViewBinding(ShopListAdapter.ShopItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type, so
    // item_shop must contain all four views with the declared types.
    target.ll_list_shop_container = Utils.findRequiredViewAsType(source, R.id.ll_list_shop_container, "field 'll_list_shop_container'", LinearLayout.class);
    target.iv_list_shop_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_list_shop_thumbnail, "field 'iv_list_shop_thumbnail'", ImageView.class);
    target.tv_list_shop_title = Utils.findRequiredViewAsType(source, R.id.tv_list_shop_title, "field 'tv_list_shop_title'", TextView.class);
    target.tv_list_shop_origin_price = Utils.findRequiredViewAsType(source, R.id.tv_list_shop_origin_price, "field 'tv_list_shop_origin_price'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShopListAdapter.ShopItemHolder target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.ll_list_shop_container = null;
    target.iv_list_shop_thumbnail = null;
    target.tv_list_shop_title = null;
    target.tv_list_shop_origin_price = null;
  }
}
