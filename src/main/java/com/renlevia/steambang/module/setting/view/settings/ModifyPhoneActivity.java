/*
 * Runs a two-step phone number change on one layout. In the old-number mode it sends a code to the
 * stored number, has the server check it, and hands the checked code to the next step through
 * Navigator. In the new-number mode it sends a bind code to the typed number, then submits the new
 * number, its code and the carried old code together. Server replies arrive as Messages on
 * requestHandler, keyed by the request id passed to ApiRequests. A Timer ticks countdownHandler to
 * lock the get-code button for 60 seconds after each send.
 */
package com.renlevia.steambang.module.setting.view.settings;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity2;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.setting.model.UserBean_v2;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.NetUtils;
import com.renlevia.steambang.utils.Navigator;

import java.util.Timer;
import java.util.TimerTask;

public class ModifyPhoneActivity extends BaseActivity2
		implements View.OnClickListener {

	public static final String ORIGIN_PHONE_KEY = "EXTRA_ORIGIN_PHONE";
	public static final String TYPE_KEY = "EXTRA_TYPE";
	public static final String OLD_CODE_KEY = "EXTRA_OLD_CODE";
	/**
	 * With any other TYPE_KEY value, initView skips the mode setup and both the get-code and
	 * confirm clicks do nothing.
	 */
	public static final int TYPE_MODIFY_OLD = 0;
	public static final int TYPE_MODIFY_NEW = 1;

	@BindView(R.id.et_user_phone)
	EditText et_user_phone;
	@BindView(R.id.et_user_verify_code)
	EditText et_user_verify_code;
	@BindView(R.id.tv_get_code)
	TextView tv_get_code;
	@BindView(R.id.tv_reset_phone_info)
	TextView tv_reset_phone_info;
	@BindView(R.id.btn_reset_phone_confirm)
	Button btn_reset_phone_confirm;

	int modifyType;
	private String originPhone;
	/**
	 * In the new-number mode this arrives as an extra and is sent with changeMobile. In the
	 * old-number mode it is overwritten from the code field just before verifying.
	 */
	private String oldCode;
	private String newPhone;
	private Timer countdownTimer;
	/**
	 * PhoneTextWatcher sets this while the code field holds non-blank text; it is one half of the
	 * confirm button check.
	 */
	boolean codeEntered = false;
	private int remainingSeconds = 60;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_modify_phone;
	}

	@Override
	protected BasePresenter[] getPresenters() {
		return new BasePresenter[0];
	}

	@Override
	protected void handleIntent(Intent argIntent) {
		super.handleIntent(argIntent);
		// Without a type extra the screen falls back to the old-number mode; the phone and code
		// fields stay null when their extras are absent.
		modifyType = argIntent.getIntExtra(TYPE_KEY, TYPE_MODIFY_OLD);
		originPhone = argIntent.getStringExtra(ORIGIN_PHONE_KEY);
		oldCode = argIntent.getStringExtra(OLD_CODE_KEY);
	}

	@Override
	protected void initView() {
		btn_reset_phone_confirm.setEnabled(false);
		if (modifyType == TYPE_MODIFY_OLD) {
			tv_reset_phone_info.setText(getString(R.string.modify_phone_old));
			// Masking needs exactly 11 characters, so 12345678901 shows as 123****8901. Any other
			// length leaves the field as laid out and editable.
			if (!TextUtils.isEmpty(originPhone) && originPhone.length() == 11) {
				// show the current number masked and read-only
				et_user_phone.setText(originPhone.substring(0, 3) + "****" + originPhone.substring(7, 11));
				et_user_phone.setKeyListener(null);
			}
		} else if (modifyType == TYPE_MODIFY_NEW) {
			tv_reset_phone_info.setText(getString(R.string.modify_phone_new));
			et_user_phone.setText("");
		}
		// Only the code field carries a watcher, so the confirm button is re-checked on code edits
		// alone. The phone field is read by the check but does not trigger it.
		et_user_verify_code.addTextChangedListener(new PhoneTextWatcher(2));
	}

	@Override
	protected void initData() {

	}

	@OnClick({R.id.tv_back, R.id.tv_get_code, R.id.btn_reset_phone_confirm})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				finish();
				break;
			case R.id.tv_get_code:
				if (modifyType == TYPE_MODIFY_OLD) {
					// The code goes to the unmasked number from the intent, because the field only
					// holds the masked form.
					if (!TextUtils.isEmpty(originPhone)) requestVerifyCode(originPhone);
				} else if (modifyType == TYPE_MODIFY_NEW) {
					requestVerifyCode(et_user_phone.getText().toString().trim());
				}
				break;
			case R.id.btn_reset_phone_confirm:
				if (modifyType == TYPE_MODIFY_OLD) {
					if (TextUtils.isEmpty(et_user_phone.getText().toString().trim()) || TextUtils.isEmpty(originPhone)) {
						AppUtils.showToast(this, getString(R.string.modify_phone_origin_empty));
					} else if (TextUtils.isEmpty(et_user_verify_code.getText().toString().trim())) {
						AppUtils.showToast(this, getString(R.string.modify_phone_code_empty));
					} else {
						DialogUtils.showProgressDialog(this, "", "");
						// This is stored before the call so the success branch of requestHandler
						// can pass the same code to Navigator.
						oldCode = et_user_verify_code.getText().toString().trim();
						ApiRequests.verifyCode(originPhone, oldCode, Constants.VERIFY_TYPE_MODIFY_PHONE, requestHandler, 1);
					}
				} else if (modifyType == TYPE_MODIFY_NEW) {
					if (TextUtils.isEmpty(et_user_phone.getText().toString().trim())) {
						AppUtils.showToast(this, getString(R.string.modify_phone_new_empty));
					} else if (TextUtils.isEmpty(et_user_verify_code.getText().toString().trim())) {
						AppUtils.showToast(this, getString(R.string.modify_phone_code_empty));
					} else {
						newPhone = et_user_phone.getText().toString().trim();
						DialogUtils.showProgressDialog(this, "", "");
						// Request id 3 routes the reply to the mobile-changed branch; oldCode
						// comes from the intent extra.
						ApiRequests.changeMobile(newPhone, et_user_verify_code.getText().toString().trim(), oldCode, requestHandler, 3);
					}
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the next step reports a finished change, this screen passes on the same result and
		// closes, so its caller also receives it.
		if (resultCode == Constants.RESULT_MODIFY_PHONE) {
			setResult(Constants.RESULT_MODIFY_PHONE);
			finish();
		}
	}

	private void requestVerifyCode(String phone_number) {
		// The checks run in order: empty, then network, then format. The button is locked and the
		// countdown started only once all pass, before any reply arrives.
		if (TextUtils.isEmpty(phone_number)) {
			AppUtils.showToast(this, getString(R.string.pls_edit_phone_number));
		} else if (NetUtils.isNetworkConnected(this)) {
			if (CommonUtils.isValidMobile(phone_number)) {
				tv_get_code.setEnabled(false);
				startCountdown();
				if (modifyType == TYPE_MODIFY_OLD) {
					// The old-number mode asks for a verification code and the new-number mode for
					// a bind code; both reply under request id 2.
					ApiRequests.sendVerifyCode(phone_number, requestHandler, 2);
				} else if (modifyType == TYPE_MODIFY_NEW) {
					ApiRequests.sendBindCode(phone_number, requestHandler, 2);
				}
			} else {
				AppUtils.showToast(this, getString(R.string.pls_edit_phone_number_correct));
			}
		} else {
			AppUtils.showToast(this, getString(R.string.no_network));
		}
	}

	// 1: old code verified, 2: code sent, 3: mobile changed, 0/404: request failed, 401: login required
	private Handler requestHandler = new Handler() {
		// Each branch closes the progress dialog first. Branches 1 to 3 parse msg.obj as a JSON
		// string into BaseBean and show its message whether or not the status is true.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1: {
					DialogUtils.dismissCurrentDialog();
					BaseBean verifyCodeBean = JSON.parseObject((String) msg.obj, BaseBean.class);
					if (verifyCodeBean.isStatus()) {
						// This screen does not finish here; onActivityResult closes it once the
						// next step returns RESULT_MODIFY_PHONE.
						Navigator.openModifyPhoneWithCode(ModifyPhoneActivity.this, oldCode);
					}
					AppUtils.showToast(ModifyPhoneActivity.this, verifyCodeBean.getMessage());
					break;
				}
				case 2: {
					DialogUtils.dismissCurrentDialog();
					BaseBean getCodeBaseBean = JSON.parseObject((String) msg.obj, BaseBean.class);
					if (!getCodeBaseBean.isStatus()) {
						// A rejected send resets the countdown at once, so the user can ask again
						// without waiting out the 60 seconds.
						Message message = new Message();
						message.what = 22;
						countdownHandler.sendMessage(message);
					}
					AppUtils.showToast(ModifyPhoneActivity.this, getCodeBaseBean.getMessage());
					break;
				}
				case 3: {
					DialogUtils.dismissCurrentDialog();
					BaseBean updateBaseBean = JSON.parseObject((String) msg.obj, BaseBean.class);
					if (updateBaseBean.isStatus()) {
						UserBean_v2 userBean = getCurrentUser();
						// The new number is written into the cached user and persisted before
						// RESULT_MODIFY_PHONE goes back to the caller.
						userBean.setMobile(newPhone);
						setUser2(userBean);
						AppUtils.saveUser(ModifyPhoneActivity.this, userBean);
						setResult(Constants.RESULT_MODIFY_PHONE);
						finish();
					}
					AppUtils.showToast(ModifyPhoneActivity.this, updateBaseBean.getMessage());
					break;
				}
				case 404:
				case 0:
					DialogUtils.dismissCurrentDialog();
					// This reset also follows a failed verify or change request. If no countdown
					// is running, it only restores the get-code button.
					countdownHandler.sendEmptyMessage(22);
					AppUtils.showToast(ModifyPhoneActivity.this, getString(R.string.request_error));
					break;
				case 401:
					DialogUtils.dismissCurrentDialog();
					// The login screen opens with no toast, and this screen stays open.
					Navigator.openLoginForResult(ModifyPhoneActivity.this);
					break;
			}
		}
	};

	// 11: countdown tick, 22: reset the countdown
	private Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int msgId = msg.what;
			switch (msgId) {
				case 11:
					// Ticks are handled on the handler's thread, so the Timer thread never touches
					// views. Starting from 60, the first tick shows 59s and the 60th tick reaches
					// 0.
					remainingSeconds--;
					tv_get_code.setText(remainingSeconds + "s");
					// At 0 the timer is cancelled and dropped, the button is unlocked, and the
					// counter goes back to 60 for the next send.
					if (remainingSeconds == 0) {
						stopCountdown();
						tv_get_code.setEnabled(true);
						tv_get_code.setText(getString(R.string.get_code));
						remainingSeconds = 60;
					}
					break;
				case 22:
					if (countdownTimer != null) {
						countdownTimer.cancel();
					}
					remainingSeconds = 60;
					tv_get_code.setEnabled(true);
					tv_get_code.setText(getString(R.string.get_code));
					break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		stopCountdown();
		// This drops ticks the timer has already queued, so none of them reaches the views after
		// destruction.
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void stopCountdown() {
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	private void startCountdown() {
		// Each send gets a new Timer. Its first tick fires after one second and then every second
		// on the Timer's own thread, posting message 11.
		countdownTimer = new Timer();
		countdownTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 11;
				countdownHandler.sendMessage(message);
			}
		}, 1000, 1000);
	}

	private class PhoneTextWatcher implements TextWatcher {

		int inputType;

		public PhoneTextWatcher(int et_type) {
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
			switch (inputType) {
				case 2:
					if (s.toString().trim().length() > 0) {
						codeEntered = true;
					} else {
						codeEntered = false;
					}
					break;
			}

			// For example, the masked number plus code 1234 enables the button, and clearing the
			// code disables it again.
			if (!TextUtils.isEmpty(et_user_phone.getText()) && codeEntered) {
				btn_reset_phone_confirm.setEnabled(true);
			} else {
				btn_reset_phone_confirm.setEnabled(false);
			}
		}
	}
}
