/*
 * Runs the phone-number registration screen and its QQ, Weibo and Steam sign-in shortcuts. Two
 * PhoneOrCodeWatcher instances share the phoneEntered and codeEntered flags, and the register
 * button is enabled only while both are set. Tapping get-code validates the number, starts a
 * one-second Timer that posts ticks to countdownHandler, and calls ApiRequests.sendLoginCode.
 * Every server reply lands on requestHandler, keyed by the tag each ApiRequests call passes: 1 for
 * sending a code, 2 for verifying it, 3 for third-party login. All three third-party paths store
 * openId, accessToken, userName and loginType first, because the what-3 reply may need to hand
 * them to the account-choice screen.
 */
package com.renlevia.steambang.module.setting.view.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.api.ApiUrls;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.setting.model.UserBean_v2;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.NetUtils;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_user_phone_number)
    EditText et_user_phone_number;
    @BindView(R.id.et_user_code)
    EditText et_user_code;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_term_privacy)
    TextView tv_term_privacy;
    /**
     * Written only by PhoneOrCodeWatcher; both must be true for btn_register to be enabled.
     */
    boolean phoneEntered = false;
    boolean codeEntered = false;
    private Timer countdownTimer;
    /**
     * Seconds left before get-code can be tapped again. It is reset to 60 both when the countdown
     * runs out and when it is aborted with message 22, so every new request counts a full minute.
     */
    private int countdownSeconds = 60;
    /**
     * phone and code are read from the fields at click time. userName, accessToken, openId and
     * loginType are kept on the activity so the asynchronous what-3 reply can pass them to the
     * choice screen when the account is not yet bound.
     */
    String phone, code, userName, accessToken, openId;
    int loginType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void initView() {
        // Starts disabled because both fields begin empty; the watchers enable it later.
        btn_register.setEnabled(false);
        // The boolean tells the shared watcher class which of the two flags this field updates.
        et_user_phone_number.addTextChangedListener(new PhoneOrCodeWatcher(false));
        et_user_code.addTextChangedListener(new PhoneOrCodeWatcher(true));
        /* 注册协议 */
        SpannableString spanStr = new SpannableString(getString(R.string.login_privacy));
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(spanStr);
        // The fixed character ranges 7–16 and 17–21 depend on the exact wording of
        // R.string.login_privacy. If that text changes, the terms and privacy links land on the
        // wrong characters.
        mSpannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigator.openWebView(RegisterActivity.this, getString(R.string.user_terms), ApiUrls.TERM_URL);
            }
        }, 7, 16, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        mSpannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigator.openWebView(RegisterActivity.this, getString(R.string.privacy_terms), ApiUrls.PRIVACY_URL);

            }
        }, 17, 21, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // neither link would open.
        tv_term_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_term_privacy.setText(mSpannableStringBuilder);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.base_slide_bottom_out);
    }

    @OnClick({2131493003, 2131493184, 2131493185, 2131493014, 2131493186, 2131493433, 2131493432, 2131493434})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back, the system back key and switching to login all set RESULT_CODE_REGISTER, so
            // the caller gets the same result code whichever way the screen closes.
            case R.id.tv_back:
                Intent intent = new Intent();
                setResult(Constants.RESULT_CODE_REGISTER, intent);
                finish();
                break;
            case R.id.tv_get_code:
                // phone must be assigned before requestVerifyCode runs, because that method checks
                // the format of this field rather than re-reading the view.
                phone = et_user_phone_number.getText().toString().trim();
                requestVerifyCode();
                break;
            case R.id.btn_register:
                /* 注册：跳转到填写昵称等信息 */
                phone = et_user_phone_number.getText().toString().trim();
                // Whether the code is correct is decided by the server. The reply comes back on
                // requestHandler as what 2, which closes the progress dialog shown here.
                code = et_user_code.getText().toString().trim();
                DialogUtils.showProgressDialog(this, "", "");
                ApiRequests.verifyCode(phone, code, Constants.CODE_TYPE_REGISTER, requestHandler, 2);
                break;
            case R.id.btn_steam_register:
                MobclickAgent.onEvent(this, Constants.EVENT_THIRD_LOGIN, "steam");
                // The Steam web flow reports back through onActivityResult, not through a callback
                // here.
                Navigator.openThirdLoginWebView(this);
                break;
            case R.id.tv_to_login:
                // The login screen is opened first; this screen then closes with the register
                // result code.
                Navigator.openLoginForResult(this);
                Intent result = new Intent();
                setResult(Constants.RESULT_CODE_REGISTER, result);
                finish();
                break;
            case R.id.iv_login_qq:
                MobclickAgent.onEvent(this, Constants.EVENT_THIRD_LOGIN, SHARE_MEDIA.QQ.name());
                // The progress dialog shown in onStart is dismissed in every error, cancel and
                // missing-key branch. On success it stays up until requestHandler handles what 3.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        DialogUtils.showProgressDialog(RegisterActivity.this, "", "");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // uid, name and accessToken are checked in that order, and the first one
                        // missing gets its own toast. A QQ request is sent with loginType 1.
                        if (map.containsKey("uid")) {
                            openId = map.get("uid");
                            if (map.containsKey("name")) {
                                userName = map.get("name");
                                if (map.containsKey("accessToken")) {
                                    accessToken = map.get("accessToken");
                                    loginType = 1;
                                    /* qq登录 */
                                    ApiRequests.loginThirdParty(openId, accessToken, loginType, requestHandler, 3);
                                } else {
                                    DialogUtils.dismissCurrentDialog();
                                    AppUtils.showToast(RegisterActivity.this, getString(R.string.login_qq_token_error));
                                }
                            } else {
                                DialogUtils.dismissCurrentDialog();
                                AppUtils.showToast(RegisterActivity.this, getString(R.string.login_qq_account_error));
                            }
                        } else {
                            DialogUtils.dismissCurrentDialog();
                            AppUtils.showToast(RegisterActivity.this, getString(R.string.login_qq_id_error));
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        DialogUtils.dismissCurrentDialog();
                        AppUtils.showToast(RegisterActivity.this, TextUtils.isEmpty(throwable.getMessage()) ? getString(R.string.login_qq_error) :
                                throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        DialogUtils.dismissCurrentDialog();
                        AppUtils.showToast(RegisterActivity.this, getString(R.string.login_qq_cancel));
                    }
                });
                break;
            case R.id.iv_login_weibo:
                MobclickAgent.onEvent(this, Constants.EVENT_THIRD_LOGIN, SHARE_MEDIA.SINA.name());
                // Same key checks as the QQ branch, with the Weibo error strings, and the request
                // is sent with loginType 3.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        DialogUtils.showProgressDialog(RegisterActivity.this, "", "");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        if (map.containsKey("uid")) {
                            openId = map.get("uid");
                            if (map.containsKey("name")) {
                                userName = map.get("name");
                                if (map.containsKey("accessToken")) {
                                    accessToken = map.get("accessToken");
                                    loginType = 3;
                                    /* 新浪微博 */
                                    ApiRequests.loginThirdParty(openId, accessToken, loginType, requestHandler, 3);
                                } else {
                                    DialogUtils.dismissCurrentDialog();
                                    AppUtils.showToast(RegisterActivity.this, getString(R.string.login_sina_token_error));
                                }
                            } else {
                                DialogUtils.dismissCurrentDialog();
                                AppUtils.showToast(RegisterActivity.this, getString(R.string.login_sina_account_error));
                            }
                        } else {
                            DialogUtils.dismissCurrentDialog();
                            AppUtils.showToast(RegisterActivity.this, getString(R.string.login_sina_id_error));
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        DialogUtils.dismissCurrentDialog();
                        AppUtils.showToast(RegisterActivity.this, TextUtils.isEmpty(throwable.getMessage()) ? getString(R.string.login_sina_error) :
                                throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        DialogUtils.dismissCurrentDialog();
                        AppUtils.showToast(RegisterActivity.this, getString(R.string.login_sina_cancel));
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(Constants.RESULT_CODE_REGISTER, intent);
        finish();
    }

    /**
     * Built with the activity, so it handles messages on the UI thread's looper. msg.what is the
     * tag each ApiRequests call was given; for tags 1 to 3, msg.obj carries the JSON response
     * body.
     */
    private Handler requestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 0 and 404 are handled as request failures. The dialog closes, and message 22
                // cancels any running code countdown and re-enables get-code so the user can retry
                // at once.
                case 0:
                case 404:
                    DialogUtils.dismissCurrentDialog();
                    countdownHandler.sendEmptyMessage(22);
                    AppUtils.showToast(RegisterActivity.this, getResources().getString(R.string.request_error));
                    break;
                case 1:
                    DialogUtils.dismissCurrentDialog();
                    // Reply to sendLoginCode. A false status aborts the countdown started in
                    // requestVerifyCode; the server's message is shown in either case.
                    BaseBean getCodeBaseBean = JSON.parseObject((String) msg.obj, BaseBean.class);

                    if (!getCodeBaseBean.isStatus()) {
                        Message message = new Message();
                        message.what = 22;
                        countdownHandler.sendMessage(message);
                    }
                    AppUtils.showToast(RegisterActivity.this, getCodeBaseBean.getMessage());
                    break;
                case 2:
                    DialogUtils.dismissCurrentDialog();
                    // Reply to verifyCode. On success, phone and code move on to
                    // RegisterCompleteActivity, which sends them with the nickname and password.
                    // The server message is shown either way.
                    BaseBean verifyCodeBaseBean = JSON.parseObject((String) msg.obj, BaseBean.class);
                    if (verifyCodeBaseBean.isStatus()) {
                        Navigator.openRegisterComplete(RegisterActivity.this, phone, code);
                    }
                    AppUtils.showToast(RegisterActivity.this, verifyCodeBaseBean.getMessage());
                    break;
                case 3:
                    Logger.logDebug("handler", "" + msg.obj);
                    DialogUtils.dismissCurrentDialog();
                    // Reply to loginThirdParty from the QQ, Weibo or Steam path. info is turned
                    // back into text with toString and parsed as UserBean_v2; not_bind decides
                    // between logging in and opening the choice screen.
                    BaseBean thirdLoginBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (thirdLoginBaseBean.isStatus()) {
                        UserBean_v2 userBean = JSON.parseObject(thirdLoginBaseBean.getInfo().toString(), UserBean_v2.class);
                        /* 判断是否老用户 */
                        if (!userBean.isNot_bind()) {
                            /* 老用户，登录成功 */
                            AppUtils.saveUser(RegisterActivity.this, userBean);
                            setUser2(userBean);
                            AppInfoUtils.onLoginSuccess(context);
                            finish();
                            AppUtils.showToast(RegisterActivity.this, getString(R.string.login_success));
                        } else {
                            /* 新用户，跳转到选择账号信息页面 */
                            Navigator.openThirdLoginChoose(RegisterActivity.this, userName, openId, accessToken, loginType);
                        }
                    } else {
                        AppUtils.showToast(RegisterActivity.this, thirdLoginBaseBean.getMessage());
                    }
                default:
                    break;
            }
        }
    };

    /**
     * Handles 11 from the Timer thread, one per second, and 22 to abort. Example: starting at 60,
     * the first tick shows "59s", and the sixtieth reaches 0, which stops the timer, re-enables
     * the view and restores its text.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 11:
                    countdownSeconds--;
                    tv_get_code.setText(countdownSeconds + "s");
                    if (countdownSeconds == 0) {
                        stopCountdown();
                        /* 设置发送验证码按钮的相关属性 */
                        tv_get_code.setEnabled(true);
                        tv_get_code.setText(getResources().getString(R.string.get_code));
                        countdownSeconds = 60;
                    }
                    break;
                case 22:
                    // Message 22 can arrive when no countdown was ever started, hence the null
                    // check.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }
                    countdownSeconds = 60;
                    tv_get_code.setEnabled(true);
                    tv_get_code.setText(getResources().getString(R.string.get_code));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Cancels the timer and clears the field, so a second call does nothing.
     */
    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops new ticks. Removing queued messages keeps ticks already
        // posted from updating views after the activity is gone.
        stopCountdown();
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /* 开始倒计时 */
    private void startCountdown() {
        // The TimerTask runs on the Timer's own thread, so it only posts message 11 and leaves the
        // view changes to countdownHandler on the UI thread. The first tick comes after one
        // second, then one every second.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Steam web login result is handled. It supplies a uid and a token but no name,
        // so userName is set to empty and loginType 4 is sent.
        if (requestCode == Constants.REQUEST_CODE_STEAM_LOGIN && resultCode == Constants.RESULT_CODE_STEAM_LOGIN) {
            DialogUtils.showProgressDialog(this, "", "");
            userName = "";
            openId = data.getStringExtra(Constants.EXTRA_THIRD_UID);
            accessToken = data.getStringExtra(Constants.EXTRA_THIRD_TOKEN);
            loginType = 4;
            ApiRequests.loginThirdParty(openId, accessToken, 4, requestHandler, 3);
        }
    }

    /**
     * One instance per field, told apart by isCode. Both write the activity's shared flags, so
     * after any edit the button reflects the current state of both fields.
     */
    private class PhoneOrCodeWatcher implements TextWatcher {

        boolean isCode;

        public PhoneOrCodeWatcher(boolean isCode) {
            this.isCode = isCode;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isCode) {
                // Because of trim, a field holding only spaces counts as empty.
                if (s.toString().trim().length() > 0) {
                    codeEntered = true;
                } else {
                    codeEntered = false;
                }
            } else {
                if (s.toString().trim().length() > 0) {
                    phoneEntered = true;
                } else {
                    phoneEntered = false;
                }
            }

            if (phoneEntered && codeEntered) {
                btn_register.setEnabled(true);
            } else {
                btn_register.setEnabled(false);
            }
        }
    }

    /**
     * Checks run in order: empty field, network connection, then phone format. Only when all pass
     * is get-code disabled and the countdown started, before the request is sent; a failing reply
     * sends 22 to undo both.
     */
    private void requestVerifyCode() {
        if (TextUtils.isEmpty(et_user_phone_number.getText().toString().trim())) {
            AppUtils.showToast(this, getString(R.string.pls_edit_phone_number));
        } else {
            if (NetUtils.isNetworkConnected(RegisterActivity.this)) {
                if (CommonUtils.isValidMobile(phone)) {
                    tv_get_code.setEnabled(false);
                    startCountdown();
                    ApiRequests.sendLoginCode(phone, requestHandler, 1);
                } else {
                    AppUtils.showToast(RegisterActivity.this, getString(R.string.pls_edit_phone_number_correct));
                }
            } else {
                AppUtils.showToast(RegisterActivity.this, getResources().getString(R.string.no_network));
            }
        }
    }

}
