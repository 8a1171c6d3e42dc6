/*
 * Connects ModifyPhoneActivity to its layout. The constructor looks up each view by id, casts it
 * into the activity's field, and attaches listeners that forward clicks to the activity's onClick;
 * unbind undoes all of it. The three clickable views are kept in their own fields so unbind can
 * detach their listeners.
 */
package com.renlevia.steambang.module.setting.view.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  private View getCodeView;

  private View confirmView;

  private View backView;

  /**
   * The lookup starts from the window's decor view, so the content view must already be set when
   * this runs.
   */
  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time rather than leaving a null field.
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", EditText.class);
    target.et_user_verify_code = Utils.findRequiredViewAsType(source, R.id.et_user_verify_code, "field 'et_user_verify_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been handled, so a quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_reset_phone_info = Utils.findRequiredViewAsType(source, R.id.tv_reset_phone_info, "field 'tv_reset_phone_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_phone_confirm, "field 'btn_reset_phone_confirm' and method 'onClick'");
    target.btn_reset_phone_confirm = Utils.castView(view, R.id.btn_reset_phone_confirm, "field 'btn_reset_phone_confirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is needed only for its click, so no activity field receives it.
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
    ModifyPhoneActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_user_phone = null;
    target.et_user_verify_code = null;
    target.tv_get_code = null;
    target.tv_reset_phone_info = null;
    target.btn_reset_phone_confirm = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
