/*
 * Lets a user reset a forgotten password by phone: it requests an SMS code, runs a 60-second
 * resend countdown, then submits the phone, the code and the Base64-encoded new password. Three
 * text watchers each keep a filled flag for one field, and the confirm button is enabled only when
 * all three flags are true. Requests go through ApiRequests with networkHandler and a reply code
 * (1 for the code request, 2 for the reset). networkHandler sends failures on to countdownHandler
 * as message 22, which re-enables the code button. A Timer thread posts message 11 once a second
 * to countdownHandler, which updates the label on the handler's thread; onDestroy stops the timer
 * and drops queued messages.
 */
package com.renlevia.steambang.module.setting.view.user;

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
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Base64Util;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.NetUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.et_user_phone_number)
    EditText et_phone_num;// 手机号
    @BindView(R.id.et_user_code)
    EditText et_user_code;// 验证码
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;// 新密码
    @BindView(R.id.tv_get_code)
    TextView tv_get_code; // 获取验证码
    @BindView(R.id.btn_reset_pwd_confirm)
    Button btn_reset_pwd_confirm; // 确定按钮

    /**
     * Per-field non-blank flags, set by ForgetPasswordTextWatcher on every edit; all three must be
     * true for the confirm button to be enabled.
     */
    boolean phoneFilled = false;
    boolean codeFilled = false;
    boolean pwdFilled = false;

    /**
     * Created anew by startCountdown on each code request and set to null by stopCountdown.
     */
    private Timer countdownTimer; // 60s倒计时
    /**
     * Remaining seconds shown on the code button; message 11 counts it down, and it goes back to
     * 60 when it reaches 0 or when message 22 arrives.
     */
    private int countdownSeconds = 60; // 倒计时时长

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void initView() {
        // Starts disabled because all three fields start empty; the watchers enable it later.
        btn_reset_pwd_confirm.setEnabled(false);
        // The integer picks which flag the watcher updates: 1 for phone, 2 for code, 3 for the new
        // password.
        et_phone_num.addTextChangedListener(new ForgetPasswordTextWatcher(1));
        et_user_code.addTextChangedListener(new ForgetPasswordTextWatcher(2));
        et_new_pwd.addTextChangedListener(new ForgetPasswordTextWatcher(3));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.base_slide_bottom_out);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so it cannot post another message 11, then anything already
        // queued is removed so no handler touches the views after destruction.
        stopCountdown();
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.tv_back, R.id.tv_get_code, R.id.btn_reset_pwd_confirm})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back: // 返回
                finish();
                break;
            case R.id.tv_get_code: // 获取验证码
                sendVerifyCode();
                break;
            case R.id.btn_reset_pwd_confirm: // 确定
                // 前端验证
                // 判断手机号为空
                if (TextUtils.isEmpty(et_phone_num.getText().toString().trim())) {
                    AppUtils.showToast(this, getString(R.string.find_pwd_phone_param_error));
                    return;
                }

                // 判断短信验证码为空
                if (TextUtils.isEmpty(et_user_code.getText().toString().trim())) {
                    AppUtils.showToast(this, getString(R.string.find_pwd_code_param_error));
                    return;
                }

                // 判断新的密码为空
                if (TextUtils.isEmpty(et_new_pwd.getText().toString().trim())) {
                    AppUtils.showToast(this, getString(R.string.find_pwd_new_pwd_param_error));
                    return;
                }

                // 判断密码长度
                if (et_new_pwd.getText().toString().trim().length() > 7 && et_new_pwd.getText().toString().trim().length() < 17) {
                    // networkHandler dismisses this dialog when the code-2 reply or an error
                    // message arrives.
                    DialogUtils.showProgressDialog(this, "", "");
                    // The trailing 2 is the reply code networkHandler matches for the reset; the
                    // password is sent as Base64 of its trimmed bytes.
                    ApiRequests.resetPassword(et_phone_num.getText().toString().trim(), et_user_code.getText().toString().trim(),
                            Base64Util.encode(et_new_pwd.getText().toString().trim().getBytes()), networkHandler, 2);
                } else {
                    AppUtils.showToast(this, getString(R.string.find_pwd_pwd_input_length));
                }
                break;
        }
    }

    /**
     * Receives results of the ApiRequests calls on the main thread, keyed by msg.what: 0 and 404
     * are request failures, 1 is the SMS-code reply and 2 is the reset reply, and both replies
     * carry JSON text in msg.obj.
     */
    private Handler networkHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                case 404:
                    // 请求出错
                    DialogUtils.dismissCurrentDialog();
                    // Any failure also resets the code button through message 22, so the user can
                    // ask for a code again at once instead of waiting out the countdown.
                    countdownHandler.sendEmptyMessage(22);
                    AppUtils.showToast(ForgetPasswordActivity.this, getString(R.string.request_error));
                    break;
                case 1:
                    // 获取短信验证码
                    DialogUtils.dismissCurrentDialog();
                    BaseBean getCodeBaseBean = JSON.parseObject((String) msg.obj, BaseBean.class);
                    // A status of false means no code was sent, so the countdown is cancelled and
                    // the button re-enabled; the server message is shown either way.
                    if (!getCodeBaseBean.isStatus()) {
                        Message message = new Message();
                        message.what = 22;
                        countdownHandler.sendMessage(message);
                    }
                    AppUtils.showToast(ForgetPasswordActivity.this, getCodeBaseBean.getMessage());
                    break;
                case 2:
                    // 确认修改密码
                    DialogUtils.dismissCurrentDialog();
                    BaseBean resetPwdBaseBean = JSON.parseObject((String) msg.obj, BaseBean.class);
                    // Only a successful reset closes the page; on failure the user stays to
                    // correct the input, and the server message is shown in both cases.
                    if (resetPwdBaseBean.isStatus()) {
                        finish();
                    }
                    AppUtils.showToast(ForgetPasswordActivity.this, resetPwdBaseBean.getMessage());
                    break;
            }
        }
    };

    /**
     * Drives the resend button from the main thread: message 11 is one timer tick and message 22
     * is an immediate reset.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int msgId = msg.what;
            switch (msgId) {
                case 11:
                    // Worked count: starting from 60, the first tick shows 59s and the sixtieth
                    // tick reaches 0, at which point the timer stops, the label returns to the
                    // get-code text and the count is set back to 60 for the next request.
                    countdownSeconds--;
                    tv_get_code.setText(countdownSeconds + "s");
                    if (countdownSeconds == 0) {
                        stopCountdown();
                        tv_get_code.setEnabled(true);
                        tv_get_code.setText(getResources().getString(R.string.get_code));
                        countdownSeconds = 60;
                    }
                    break;

                case 22:
                    // Cancelling stops further ticks, so the label cannot switch back to a
                    // countdown after it has been reset.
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

    /**
     * Checks run in order: empty phone, no network, then mobile-number format, and each failed
     * check stops with its own toast; only a valid number sends the request.
     */
    private void sendVerifyCode() {
        // 判断输入的手机号不能为空
        if (TextUtils.isEmpty(et_phone_num.getText().toString().trim())) {
            AppUtils.showToast(this, getString(R.string.pls_edit_phone_number));
            return;
        }

        if (!NetUtils.isNetworkConnected(this)) {// 无网络状态下
            AppUtils.showToast(this, getResources().getString(R.string.no_network));
            return;
        }

        // 获取短信验证码
        if (CommonUtils.isValidMobile(et_phone_num.getText().toString().trim())) {
            ApiRequests.sendResetCode(et_phone_num.getText().toString().trim(), networkHandler, 1);
            // The button is disabled and the countdown started at once, without waiting for the
            // reply; message 1 or a failure message later decides whether it is re-enabled early.
            tv_get_code.setEnabled(false);
            startCountdown();
        } else {
            AppUtils.showToast(this, getString(R.string.pls_edit_phone_number_correct));
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // The task first runs after one second and then every second, posting message 11 from the
        // timer's own thread to countdownHandler.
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

    /**
     * 停止倒计时
     */
    private void stopCountdown() {
        // The null check lets this run when no countdown is active, as in onDestroy after the
        // count has already finished.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * One watcher class serves all three fields; the type given at construction says which flag to
     * update.
     */
    private class ForgetPasswordTextWatcher implements TextWatcher{
        int type;

        public ForgetPasswordTextWatcher(int et_type) {
            type = et_type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (type) {
                case 1: // 手机号
                    // The text is trimmed first, so a field holding only spaces leaves its flag
                    // false.
                    if(s.toString().trim().length() > 0){
                        phoneFilled = true;
                    }else{
                        phoneFilled = false;
                    }
                    break;
                case 2: // 验证码
                    if(s.toString().trim().length() > 0){
                        codeFilled = true;
                    }else{
                        codeFilled = false;
                    }
                    break;
                case 3: // 密码
                    if(s.toString().trim().length() > 0){
                        pwdFilled = true;
                    }else{
                        pwdFilled = false;
                    }
                    break;
            }

            // Recomputed after every edit in any of the three fields, so clearing one field
            // disables the button again.
            if(phoneFilled && codeFilled && pwdFilled){
                btn_reset_pwd_confirm.setEnabled(true);
            }else{
                btn_reset_pwd_confirm.setEnabled(false);
            }

        }
    }
}
