/*
 * Binds the fragment's list container view on top of the base list fragment binding, and releases
 * it on unbind.
 */
package com.renlevia.steambang.module.shop;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.fragment.BaseListFragment_ViewBinding;

public class ShopListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private ShopListFragment target;

  @UiThread
  public ShopListFragment_ViewBinding(ShopListFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the layout has no rl_base_list_container or if that view is not a RelativeLayout.
    target.rl_base_list_container = Utils.findRequiredViewAsType(source, R.id.rl_base_list_container, "field 'rl_base_list_container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShopListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_base_list_container = null;

    // This class clears its own field before the base binding releases its views.
    super.unbind();
  }
}
