/*
 * Binds ModifyNickNameActivity's edit field and confirm button to their layout views and routes
 * clicks on the confirm button and the back view into its onClick; unbind clears these links.
 */
package com.renlevia.steambang.module.setting.view.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
  private ModifyNickNameActivity target;

  private View viewModifyNicknameConfirm;

  private View viewBack;

  @UiThread
  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
    // Without a source view, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickNameActivity_ViewBinding(final ModifyNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.et_modify_nickname_confirm = Utils.findRequiredViewAsType(source, R.id.et_modify_nickname_confirm, "field 'et_modify_nickname_confirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_modify_nickname_confirm, "field 'btn_modify_nickname_confirm' and method 'onClick'");
    target.btn_modify_nickname_confirm = Utils.castView(view, R.id.btn_modify_nickname_confirm, "field 'btn_modify_nickname_confirm'", Button.class);
    viewModifyNicknameConfirm = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before they reach the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewBack = view;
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
    ModifyNickNameActivity target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_modify_nickname_confirm = null;
    target.btn_modify_nickname_confirm = null;

    // Removing the listeners stops the views from calling back into the released activity.
    viewModifyNicknameConfirm.setOnClickListener(null);
    viewModifyNicknameConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
