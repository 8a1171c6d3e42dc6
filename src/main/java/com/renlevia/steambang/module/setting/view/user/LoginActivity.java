/*
 * Signs a user in either with phone number and password or through QQ, Sina Weibo or a Steam web
 * login, then saves the returned user and closes the page. Password login uses reply code 1 and
 * third-party logins use code 2 with loginHandler, which parses the JSON reply into BaseBean and
 * then into UserBean_v2. The third-party identity (openId, accessToken, userName, platformType) is
 * kept in fields because the reply handler needs it to open the account-binding choice when the
 * server reports the account is not bound. loginType, read from the launching intent, decides
 * whether leaving the page starts the main activity or returns RESULT_LOGIN_CLOSED to the caller.
 * Two text watchers enable the login button only while both fields are non-blank.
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
import com.renlevia.steambang.R;
import com.renlevia.steambang.api.ApiUrls;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.setting.model.UserBean_v2;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Base64Util;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener{
    // 手机号，密码
    @BindView(R.id.et_user_phone_number)
    EditText et_user_phone_number;
    @BindView(R.id.et_user_pwd)
    EditText et_user_pwd;
    @BindView(R.id.btn_login)
    Button btn_login;

   @BindView(R.id.tv_term_privacy)
    TextView tv_term_privacy;

    /**
     * Read from LOGIN_TYPE_EXTRA with a default of 0; any value other than 1 makes back and close
     * return RESULT_LOGIN_CLOSED instead of starting the main page.
     */
    int loginType; // 为1时登录后或返回时进入主页面
    String userName; // 用户名
    /**
     * openId, accessToken and platformType are written by the QQ, Weibo or Steam path just before
     * loginThirdParty, and loginHandler reads them back in case 2; a second third-party attempt
     * made before the reply arrives replaces them.
     */
    String openId; // 第三方登录id
    String accessToken; // 第三方登录token
    int platformType; // 1 qq 3 微博 4 steam
    /**
     * Non-blank flags kept by LoginTextWatcher; btn_login is enabled only when both are true.
     */
    boolean pwdFilled = false;
    boolean phoneFilled = false;

    /**
     * Intent extra key that callers use to pass loginType.
     */
    public static String LOGIN_TYPE_EXTRA = "KEY_TO_LOGIN_TYPE";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void handleIntent(Intent argIntent) {
        super.handleIntent(argIntent);
        // A missing extra yields 0, which selects the return-a-result exit.
        loginType = argIntent.getIntExtra(LOGIN_TYPE_EXTRA,0);
    }

    @Override
    protected void initView() {
        // Starts disabled because both fields start empty; the watchers enable it.
        btn_login.setEnabled(false);
        et_user_phone_number.addTextChangedListener(new LoginTextWatcher(false));
        et_user_pwd.addTextChangedListener(new LoginTextWatcher(true));

        // 隐私条款等
        SpannableString spanStr = new SpannableString(getString(R.string.login_privacy));
        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder(spanStr);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigator.openWebView(LoginActivity.this,getString(R.string.user_terms), ApiUrls.TERM_URL);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigator.openWebView(LoginActivity.this,getString(R.string.privacy_terms), ApiUrls.PRIVACY_URL);
            }
        };

        // The offsets are character positions in R.string.login_privacy: characters 7 to 15 open
        // the terms page and 17 to 20 the privacy page, so changing that string's wording means
        // adjusting these numbers.
        mSpannableStringBuilder.setSpan(clickableSpan1,7,16,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mSpannableStringBuilder.setSpan(clickableSpan2,17,21,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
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

    @OnClick({R.id.tv_back, R.id.tv_forget_password, R.id.btn_login, R.id.btn_steam_login, R.id.tv_to_register, R.id.iv_login_qq, R.id.iv_login_weibo, R.id.iv_login_wx})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Same exit rule as onBackPressed: with loginType 1 the main page is started,
                // otherwise the caller receives RESULT_LOGIN_CLOSED.
                if (loginType == 1) {
                    Navigator.startMainActivity(this);
                }else{
                    Intent data = new Intent();
                    setResult(Constants.RESULT_LOGIN_CLOSED, data);
                }
                finish();
                break;
            case R.id.tv_forget_password:
                Navigator.openForgetPassword(this);
                break;
            case R.id.btn_login:
                // TODO 前端验证尚未处理
                DialogUtils.showProgressDialog(this,"","");
                // Only the phone number is trimmed; the password bytes are Base64-encoded as
                // typed, so leading or trailing spaces are part of what is sent.
                ApiRequests.loginWithPassword(et_user_phone_number.getText().toString().trim(), Base64Util.encode(et_user_pwd.getText().toString().getBytes()), loginHandler, 1);
                break;
            case R.id.btn_steam_login:
                MobclickAgent.onEvent(this, Constants.EVENT_LOGIN_PLATFORM, "steam");
                // The Steam result comes back through onActivityResult, not through a callback
                // here.
                Navigator.openThirdLoginWebView(this);
                break;
            case R.id.tv_to_register:
                // Opening registration also reports RESULT_LOGIN_CLOSED and closes this page, so
                // the caller treats it like a cancelled login.
                Navigator.openRegister(this);

                Intent intent = new Intent();
                setResult(Constants.RESULT_LOGIN_CLOSED, intent);
                finish();
                break;
            case R.id.iv_login_qq: // QQ登录
                MobclickAgent.onEvent(this, Constants.EVENT_LOGIN_PLATFORM, SHARE_MEDIA.QQ.name());
                // The listener shows the progress dialog in onStart; each failure or cancel path
                // dismisses it, while the success path leaves it up for loginHandler case 2 to
                // dismiss.
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        DialogUtils.showProgressDialog(LoginActivity.this, "", "");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        // The profile map must contain uid, name and accessToken, checked in that
                        // order, and the first missing key decides which error toast is shown;
                        // only with all three is platformType set to 1 and the server login sent
                        // with reply code 2.
                        if (data.containsKey("uid")) {
                            openId = data.get("uid");
                            if (data.containsKey("name")) {
                                userName = data.get("name");
                                if (data.containsKey("accessToken")) {
                                    accessToken = data.get("accessToken");
                                    platformType = 1;
                                    ApiRequests.loginThirdParty(openId, accessToken, platformType, loginHandler, 2);
                                } else {
                                    DialogUtils.dismissCurrentDialog();
                                    AppUtils.showToast(LoginActivity.this, getString(R.string.login_qq_token_error));
                                }
                            } else {
                                DialogUtils.dismissCurrentDialog();
                                AppUtils.showToast(LoginActivity.this, getString(R.string.login_qq_account_error));
                            }
                        } else {
                            DialogUtils.dismissCurrentDialog();
                            AppUtils.showToast(LoginActivity.this, getString(R.string.login_qq_id_error));
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int errorCode, Throwable throwable) {
                        DialogUtils.dismissCurrentDialog();
                        // Falls back to the fixed QQ error text when the throwable has no message.
                        AppUtils.showToast(LoginActivity.this, TextUtils.isEmpty(throwable.getMessage()) ? getString(R.string.login_qq_error) : throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int errorCode) {
                        DialogUtils.dismissCurrentDialog();
                        AppUtils.showToast(LoginActivity.this, getString(R.string.login_qq_cancel));
                    }
                });
                break;
            case R.id.iv_login_weibo:// 新浪微博登录
                MobclickAgent.onEvent(this, Constants.EVENT_LOGIN_PLATFORM, SHARE_MEDIA.SINA.name());
                // Same flow as QQ but for Sina Weibo, with its own error strings and platformType
                // 3.
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        DialogUtils.showProgressDialog(LoginActivity.this, "", "");
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        if (data.containsKey("uid")) {
                            openId = data.get("uid");
                            if (data.containsKey("name")) {
                                userName = data.get("name");
                                if (data.containsKey("accessToken")) {
                                    accessToken = data.get("accessToken");
                                    platformType = 3;
                                    ApiRequests.loginThirdParty(openId, accessToken, platformType, loginHandler, 2);
                                } else {
                                    DialogUtils.dismissCurrentDialog();
                                    AppUtils.showToast(LoginActivity.this, getString(R.string.login_sina_token_error));
                                }
                            } else {
                                DialogUtils.dismissCurrentDialog();
                                AppUtils.showToast(LoginActivity.this, getString(R.string.login_sina_account_error));
                            }
                        } else {
                            DialogUtils.dismissCurrentDialog();
                            AppUtils.showToast(LoginActivity.this, getString(R.string.login_sina_id_error));
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int errorCode, Throwable throwable) {
                        DialogUtils.dismissCurrentDialog();
                        AppUtils.showToast(LoginActivity.this, TextUtils.isEmpty(throwable.getMessage()) ? getString(R.string.login_sina_error) : throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int errorCode) {
                        DialogUtils.dismissCurrentDialog();
                        AppUtils.showToast(LoginActivity.this, getString(R.string.login_sina_cancel));
                    }
                });
                break;

        }
    }

    /**
     * Overrides the default back handling so the system back key follows the same loginType exit
     * rule as the back button.
     */
    @Override
    public void onBackPressed() {
        if(loginType == 1) {
            Navigator.startMainActivity(this);
        }else{
            Intent data = new Intent();
            setResult(Constants.RESULT_LOGIN_CLOSED, data);
        }
        finish();
    }

    // SteamLogin回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Steam request and result pair is handled here; other results fall through with
        // nothing done beyond the superclass call.
        if (requestCode == Constants.REQUEST_STEAM_LOGIN && resultCode == Constants.RESULT_STEAM_LOGIN) {
            //获得返回的参数
            DialogUtils.showProgressDialog(this,"","");
            // Steam supplies no display name, so userName is cleared before it may be passed on to
            // the binding page.
            userName = "";
            openId = data.getStringExtra(Constants.EXTRA_OPEN_ID);
            accessToken = data.getStringExtra(Constants.EXTRA_ACCESS_TOKEN);
            platformType = 4;
            Logger.logDebug("onActivityResult", "Login paramOpenId=" + openId);
            // platformType 4 with reply code 2 shares loginHandler's third-party branch with QQ
            // and Weibo.
            ApiRequests.loginThirdParty(openId, accessToken, platformType, loginHandler, 2);
        }
    }

    /**
     * Runs on the main thread with msg.what set by the request: 0 and 404 are failures, 1 is the
     * password reply and 2 is the third-party reply, with the JSON text in msg.obj.
     */
    private Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                case 404:
                    // request error
                    DialogUtils.dismissCurrentDialog();
                    AppUtils.showToast(LoginActivity.this, getString(R.string.request_error));
                    break;
                case 1:
                    DialogUtils.dismissCurrentDialog();
                    // 账号密码登录回调
                    BaseBean baseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (baseBean.isStatus()) {
                        // On success the info field holds the user object, which is converted to
                        // text and parsed again into UserBean_v2 before it is stored.
                        UserBean_v2 userBean = JSON.parseObject(baseBean.getInfo().toString(), UserBean_v2.class);
                        AppUtils.saveUser(LoginActivity.this, userBean);
                        setUser2(userBean);
                        if (loginType == 1) { // 进入主页面
                            Navigator.startMainActivity(LoginActivity.this);
                        }
                        // The login-success notification and finish run on this success path
                        // whatever loginType is, after the main page has been started when
                        // loginType is 1.
                        AppInfoUtils.onLoginSuccess(context);
                        finish();
                        Logger.logDebug("handler", "success=" + msg.obj);
                        AppUtils.showToast(LoginActivity.this, getString(R.string.login_success));
                    } else {
                        Logger.logDebug("handler", "fail=" + msg.obj);
                        AppUtils.showToast(LoginActivity.this, baseBean.getMessage());
                    }
                    break;
                case 2:
                    // 第三方登录回调
                    Logger.logDebug("handler", "" + msg.obj);
                    DialogUtils.dismissCurrentDialog();
                    BaseBean thirdLoginBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (thirdLoginBaseBean.isStatus()) {
                        // 请求成功，登录成功，账号没有绑定过时跳转绑定页面绑定
                        UserBean_v2 userBean = JSON.parseObject(thirdLoginBaseBean.getInfo().toString(), UserBean_v2.class);
                        // When not_bind is true, the user is sent to openThirdLoginChoose with the
                        // stored identity fields, nothing is saved and this page stays open.
                        if (!userBean.isNot_bind()) { // 账户已绑定
                            AppUtils.saveUser(LoginActivity.this, userBean);
                            setUser2(userBean);
                            if (loginType == 1) { // 进入主页面
                                Navigator.startMainActivity(LoginActivity.this);
                            }
                            AppInfoUtils.onLoginSuccess(context);
                            finish();
                            AppUtils.showToast(LoginActivity.this, getString(R.string.login_success));
                        } else { // 账号未绑定
                            Navigator.openThirdLoginChoose(LoginActivity.this, userName, openId, accessToken, platformType);
                        }
                    } else {
                        AppUtils.showToast(LoginActivity.this, thirdLoginBaseBean.getMessage());
                    }
                    break;
            }
        }
    };

    /**
     * One watcher class serves both fields; isPassword picks which flag an edit updates.
     */
    private class LoginTextWatcher implements TextWatcher{
        boolean isPassword;
        public LoginTextWatcher(boolean isPwd){
            isPassword = isPwd;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(isPassword) { // 密码输入
                // The text is trimmed first, so a field holding only spaces counts as empty.
                if(s.toString().trim().length() > 0){
                    pwdFilled = true;
                } else{
                    pwdFilled = false;
                }
            } else{ // 手机号码输入
                if(s.toString().trim().length() > 0){
                    phoneFilled = true;
                } else{
                    phoneFilled = false;
                }
            }

            // Re-evaluated after every edit, so clearing either field disables login again.
            if(phoneFilled && pwdFilled){ // 都满足了
                btn_login.setEnabled(true);
            } else{
                btn_login.setEnabled(false);
            }

        }
    }

}
