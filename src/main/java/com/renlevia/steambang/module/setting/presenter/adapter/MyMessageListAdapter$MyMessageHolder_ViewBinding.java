/*
 * Binds and unbinds the four view fields of a MyMessageHolder. The constructor finds each view in
 * source by id with Utils.findRequiredViewAsType, which fails if the view is absent or of another
 * type. unbind sets those fields and the stored target back to null.
 */
package com.renlevia.steambang.module.setting.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class MyMessageListAdapter$MyMessageHolder_ViewBinding implements Unbinder {
  private MyMessageListAdapter.MyMessageHolder target;

  @UiThread
  public MyMessageListAdapter$MyMessageHolder_ViewBinding(MyMessageListAdapter.MyMessageHolder target,
      View source) {
    this.target = target;

    target.rl_list_message_container = Utils.findRequiredViewAsType(source, R.id.rl_list_message_container, "field 'rl_list_message_container'", RelativeLayout.class);
    target.tv_list_message_conetent = Utils.findRequiredViewAsType(source, R.id.tv_list_message_conetent, "field 'tv_list_message_conetent'", TextView.class);
    target.tv_list_message_title = Utils.findRequiredViewAsType(source, R.id.tv_list_message_title, "field 'tv_list_message_title'", TextView.class);
    target.tv_list_message_date = Utils.findRequiredViewAsType(source, R.id.tv_list_message_date, "field 'tv_list_message_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageListAdapter.MyMessageHolder target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_list_message_container = null;
    target.tv_list_message_conetent = null;
    target.tv_list_message_title = null;
    target.tv_list_message_date = null;
  }
}
