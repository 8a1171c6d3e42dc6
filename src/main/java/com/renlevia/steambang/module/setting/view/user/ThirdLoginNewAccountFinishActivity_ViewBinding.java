package com.renlevia.steambang.module.setting.view.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

/**
 * Finds the nickname and password views of the last new-account step by id and routes the
 * clicks of the back view and the submit button to ThirdLoginNewAccountFinishActivity.onClick.
 */
public class ThirdLoginNewAccountFinishActivity_ViewBinding implements Unbinder {
  private ThirdLoginNewAccountFinishActivity target;

  private View completeView;

  private View backView;

  @UiThread
  public ThirdLoginNewAccountFinishActivity_ViewBinding(ThirdLoginNewAccountFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLoginNewAccountFinishActivity_ViewBinding(final ThirdLoginNewAccountFinishActivity target, View source) {
    this.target = target;

    View view;
    target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_complete, "field 'btn_register_complete' and method 'onClick'");
    target.btn_register_complete = Utils.castView(view, R.id.btn_register_complete, "field 'btn_register_complete'", Button.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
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
    ThirdLoginNewAccountFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_nickname = null;
    target.et_pwd = null;
    target.et_confirm_pwd = null;
    target.btn_register_complete = null;

    completeView.setOnClickListener(null);
    completeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
