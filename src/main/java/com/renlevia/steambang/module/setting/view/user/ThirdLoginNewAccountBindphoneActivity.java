/*
 * Collects and verifies a phone number for a new account created from a third-party login. Asking
 * for an SMS code disables the get-code text and starts a one-second countdown driven by a Timer
 * whose task posts to countdownHandler on the main thread; the countdown re-enables the text when
 * it runs out or when the code request fails. Continue verifies the entered code and, on success,
 * forwards the phone number, code and the platform identity read in handleIntent to the finishing
 * screen. Both network requests report to requestHandler, which tells them apart by the what value
 * each call passes.
 */
package com.renlevia.steambang.module.setting.view.user;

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
import com.renlevia.steambang.base.activity.BaseActivity;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.NetUtils;
import com.renlevia.steambang.utils.Navigator;

import java.util.Timer;
import java.util.TimerTask;

public class ThirdLoginNewAccountBindphoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_user_phone_number)
    EditText et_user_phone_number;
    @BindView(R.id.et_user_code)
    EditText et_user_code;
    @BindView(R.id.btn_newaccount_continue)
    Button btn_newaccount_continue;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    String phoneNumber, verifyCode,platform,openId,accessToken;
    int loginType;
    /**
     * Updated by ButtonStateWatcher; continue is enabled only while both are true.
     */
    boolean phoneFilled = false, codeFilled = false;

    /**
     * Created by startCountdown and cleared by cancelCountdown.
     */
    private Timer countdownTimer;
    /**
     * Seconds left before another code may be requested; decremented per tick and reset to 60 when
     * the wait ends or the request fails.
     */
    private int countdownSeconds = 60;//倒计时时间 60S
    /**
     * Message codes for countdownHandler, distinct from the 0, 1, 2 and 404 values handled by
     * requestHandler.
     */
    private static final int COUNT_DOWN = 11, GET_CODE_FAILED = 22;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_thirdlogin_newaccount_bindphone;
    }

    @Override
    protected void handleIntent(Intent argIntent) {
        platform = argIntent.getStringExtra(Constants.EXTRA_PLATFORM);
        openId = argIntent.getStringExtra(Constants.EXTRA_OPEN_ID);
        accessToken = argIntent.getStringExtra(Constants.EXTRA_ACCESS_TOKEN);
        loginType = argIntent.getIntExtra(Constants.EXTRA_LOGIN_TYPE,1);
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void initView() {
        btn_newaccount_continue.setEnabled(false);
        et_user_phone_number.addTextChangedListener(new ButtonStateWatcher(false));
        et_user_code.addTextChangedListener(new ButtonStateWatcher(true));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back, R.id.tv_get_code, R.id.btn_newaccount_continue})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Stored before requestVerifyCode, which validates this stored value instead of
                // rereading the field.
                phoneNumber = et_user_phone_number.getText().toString().trim();
                requestVerifyCode();
                break;
            case R.id.btn_newaccount_continue:
                phoneNumber = et_user_phone_number.getText().toString().trim();
                verifyCode = et_user_code.getText().toString().trim();
                DialogUtils.showProgressDialog(ThirdLoginNewAccountBindphoneActivity.this, "", "");
                // The reply arrives on requestHandler as what 2; the progress dialog stays up
                // until that reply or an error message dismisses it.
                ApiRequests.verifyCode(phoneNumber,verifyCode,Constants.THIRD_LOGIN_CODE_TYPE,requestHandler,2);
                break;
        }
    }

    /**
     * Does nothing when no timer exists, so finish can call it whether or not a countdown ever
     * ran.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    private void startCountdown() {
        // A fresh Timer per request; the get-code text is disabled at the same moment, so clicks
        // cannot start a second one while this one runs.
        countdownTimer = new Timer();
        // First tick after 1000 ms, then every 1000 ms; the task runs on the timer's own thread,
        // so it only posts a message and leaves all view changes to the handler.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = COUNT_DOWN;
                countdownHandler.sendMessage(message);
            }
        }, 1000, 1000);
    }

    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COUNT_DOWN:
                    // Starting at 60, the first tick shows "59s" and the sixtieth reaches 0, which
                    // stops the timer, restores the get-code label and resets the count for the
                    // next request.
                    countdownSeconds--;
                    tv_get_code.setText(countdownSeconds + "s");
                    if (countdownSeconds == 0) {
                        cancelCountdown();
                        tv_get_code.setEnabled(true);
                        tv_get_code.setText(getResources().getString(R.string.get_code));
                        countdownSeconds = 60;
                    }
                    break;
                case GET_CODE_FAILED:
                    // Cancels the running timer without clearing the reference; the next
                    // startCountdown replaces it.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    tv_get_code.setEnabled(true);
                    tv_get_code.setText(getResources().getString(R.string.get_code));
                    countdownSeconds = 60;
                    break;

            }
        }
    };

    private void requestVerifyCode() {
        // Three checks in order: non-blank field, network connection, then mobile-number format;
        // only when all pass is the text disabled and the code requested.
        if (TextUtils.isEmpty(et_user_phone_number.getText().toString().trim())) {
            AppUtils.showToast(this, getString(R.string.pls_edit_phone_number));
        } else if (NetUtils.isNetworkConnected(this)) {
            if (CommonUtils.isValidMobile(phoneNumber)) {
                // Disabled before the request goes out so repeated taps cannot send more codes
                // during the countdown.
                tv_get_code.setEnabled(false);
                startCountdown();
                ApiRequests.sendLoginCode(phoneNumber, requestHandler, 1);
            } else {
                AppUtils.showToast(this, getString(R.string.pls_edit_phone_number_correct));
            }
        } else {
            AppUtils.showToast(this, getResources().getString(R.string.no_network));
        }
    }

    private Handler requestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                case 404:
                    DialogUtils.dismissCurrentDialog();
                    // An error reply stops the countdown and restores the get-code label,
                    // whichever of the two requests failed.
                    countdownHandler.sendEmptyMessage(GET_CODE_FAILED);
                    AppUtils.showToast(ThirdLoginNewAccountBindphoneActivity.this, ThirdLoginNewAccountBindphoneActivity.this.getResources().getString(R.string.request_error));
                    break;
                case 1:
                    DialogUtils.dismissCurrentDialog();
                    BaseBean getCodeBaseBean = JSON.parseObject((String) msg.obj, BaseBean.class);
                    // A false status for the code request also ends the countdown early so the
                    // user can ask again at once.
                    if (!getCodeBaseBean.isStatus()) {
                        Message message = new Message();
                        message.what = GET_CODE_FAILED;
                        countdownHandler.sendMessage(message);
                    }
                    AppUtils.showToast(ThirdLoginNewAccountBindphoneActivity.this, getCodeBaseBean.getMessage());
                    break;
                case 2:
                    DialogUtils.dismissCurrentDialog();
                    BaseBean verifyCodeBaseBean = JSON.parseObject((String) msg.obj, BaseBean.class);
                    if (verifyCodeBaseBean.isStatus()) {
                        // Only a true status moves on to the finishing screen; the server message
                        // is toasted either way.
                        Navigator.openThirdLoginNewAccountFinish(ThirdLoginNewAccountBindphoneActivity.this,phoneNumber,verifyCode,platform,openId,accessToken,loginType);
                    }
                    AppUtils.showToast(ThirdLoginNewAccountBindphoneActivity.this, verifyCodeBaseBean.getMessage());
                    break;
            }
        }
    };


    @Override
    public void finish() {
        // The timer and any queued ticks are stopped before closing so no tick touches the views
        // after the screen is gone.
        cancelCountdown();
        countdownHandler.removeCallbacksAndMessages(null);
        super.finish();
        overridePendingTransition(0,
                R.anim.base_slide_bottom_out);
    }

    private class ButtonStateWatcher implements TextWatcher {

        boolean isCodeField;

        public ButtonStateWatcher(boolean isCode) {
            isCodeField = isCode;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isCodeField) {
                if (s.toString().trim().length() > 0) {
                    codeFilled = true;
                } else {
                    codeFilled = false;
                }
            } else {
                if (s.toString().trim().length() > 0) {
                    phoneFilled = true;
                } else {
                    phoneFilled = false;
                }
            }
            // Recomputed after each edit from both flags; for example a filled phone with code ""
            // keeps continue disabled until a digit is typed.
            if (phoneFilled && codeFilled) {
                btn_newaccount_continue.setEnabled(true);
            } else {
                btn_newaccount_continue.setEnabled(false);
            }
        }

    }

}
