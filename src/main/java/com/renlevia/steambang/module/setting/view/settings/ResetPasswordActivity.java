/*
 * Changes the account password from a form with old, new and confirm fields. Three
 * PasswordTextWatcher instances keep per-field flags that enable the confirm button only while all
 * three hold non-blank text. The click handler then re-checks emptiness, the length bounds and the
 * match before sending both passwords Base64-encoded through ApiRequests.changePassword. The reply
 * comes back on requestHandler under request id 1.
 */
package com.renlevia.steambang.module.setting.view.settings;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity2;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Base64Util;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.Navigator;

public class ResetPasswordActivity extends BaseActivity2
		implements View.OnClickListener {


	@BindView(R.id.et_user_old_pwd)
	EditText et_old_pwd;
	@BindView(R.id.et_user_new_pwd)
	EditText et_new_pwd;
	@BindView(R.id.et_new_pwd_confirm)
	EditText et_new_pwd_confirm;
	@BindView(R.id.btn_reset_pwd_confirm)
	Button btn_reset_pwd_confirm;

	/**
	 * Each flag records whether its field holds non-blank text; only the watchers write them.
	 */
	boolean oldPwdEntered = false;
	boolean newPwdEntered = false;
	boolean confirmPwdEntered = false;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_reset_password;
	}

	@Override
	protected BasePresenter[] getPresenters() {
		return new BasePresenter[0];
	}

	@Override
	protected void initView() {
		btn_reset_pwd_confirm.setEnabled(false);
		// The numbers tell each watcher which flag to update.
		et_old_pwd.addTextChangedListener(new PasswordTextWatcher(1));
		et_new_pwd.addTextChangedListener(new PasswordTextWatcher(2));
		et_new_pwd_confirm.addTextChangedListener(new PasswordTextWatcher(3));
	}

	@Override
	protected void initData() {

	}

	@OnClick({R.id.tv_back, R.id.btn_reset_pwd_confirm})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				finish();
				break;
			case R.id.btn_reset_pwd_confirm:
				// These are checked again on click, and every comparison uses trimmed text, so
				// leading or trailing spaces are neither counted nor sent.
				if (TextUtils.isEmpty(et_old_pwd.getText().toString().trim())) {
					AppUtils.showToast(this, getString(R.string.reset_pwd_origin_empty));
				} else if (TextUtils.isEmpty(et_new_pwd.getText().toString().trim())) {
					AppUtils.showToast(this, getString(R.string.reset_pwd_new_empty));
				} else if (TextUtils.isEmpty(et_new_pwd_confirm.getText().toString().trim())) {
					AppUtils.showToast(this, getString(R.string.reset_pwd_confirm_empty));
				} else {
					// passwords must be 8 to 16 characters long
					if (et_new_pwd.getText().toString().trim().length() > 7 &&
							et_new_pwd.getText().toString().trim().length() < 17) {
						// The confirm field gets the same bounds, checked before the match. A
						// 10-character new password with a 17-character confirm reports the length
						// message, not a mismatch.
						if (et_new_pwd_confirm.getText().toString().trim().length() > 7 &&
								et_new_pwd_confirm.getText().toString().trim().length() < 17) {
							if (!et_new_pwd_confirm.getText().toString().trim().equals(et_new_pwd.getText().toString().trim())) {
								AppUtils.showToast(this, getString(R.string.reset_pwd_confirm_different));
							} else {
								DialogUtils.showProgressDialog(this, "", "");
								// The bytes come from String.getBytes with the default charset
								// before Base64 encoding; the old password goes through with no
								// length check.
								ApiRequests.changePassword(Base64Util.encode(et_old_pwd.getText().toString().trim().getBytes()),
										Base64Util.encode(et_new_pwd.getText().toString().trim().getBytes()), requestHandler, 1);
							}
						} else {
							AppUtils.showToast(this, getString(R.string.reset_pwd_input_length));
						}
					} else {
						AppUtils.showToast(this, getString(R.string.reset_pwd_input_length));
					}
				}
				break;
		}
	}

	// 1: password changed, 0/404: request failed, 401: login required
	private Handler requestHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// On success the screen closes. The server's message is shown either way, and a
				// failure leaves the form filled for another try.
				case 1: {
					DialogUtils.dismissCurrentDialog();
					BaseBean resetPwdBaseBean = JSON.parseObject((String) msg.obj, BaseBean.class);
					if (resetPwdBaseBean.isStatus()) {
						finish();
					}
					AppUtils.showToast(ResetPasswordActivity.this, resetPwdBaseBean.getMessage());
					break;
				}
				case 404:
				case 0:
					// A failed request only closes the dialog and shows a generic error, and the
					// fields keep their text.
					DialogUtils.dismissCurrentDialog();
					AppUtils.showToast(ResetPasswordActivity.this, getString(R.string.request_error));
					break;
				case 401:
					DialogUtils.dismissCurrentDialog();
					// The login screen opens and this screen stays open.
					Navigator.openLoginForResult(ResetPasswordActivity.this);
					break;
			}
		}
	};

	private class PasswordTextWatcher implements TextWatcher {

		int inputType;

		public PasswordTextWatcher(int et_type) {
			inputType = et_type;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// 1, 2 and 3 match the old, new and confirm watchers set up in initView.
			switch (inputType) {
				case 1:
					if (s.toString().trim().length() > 0) {
						oldPwdEntered = true;
					} else {
						oldPwdEntered = false;
					}
					break;
				case 2:
					if (s.toString().trim().length() > 0) {
						newPwdEntered = true;
					} else {
						newPwdEntered = false;
					}
					break;
				case 3:
					if (s.toString().trim().length() > 0) {
						confirmPwdEntered = true;
					} else {
						confirmPwdEntered = false;
					}
			}

			// Every change re-checks all three flags, so with old and new filled and confirm empty
			// the button stays disabled.
			if (oldPwdEntered && newPwdEntered && confirmPwdEntered) {
				btn_reset_pwd_confirm.setEnabled(true);
			} else {
				btn_reset_pwd_confirm.setEnabled(false);
			}
		}
	}
}
