/*
 * Lets a user who signed in through a third-party platform link that identity to an existing
 * account by entering a phone number and password. The platform's open id, access token and login
 * type arrive as intent extras in handleIntent and are passed unchanged into the bind request.
 * initView keeps the bind button disabled until both fields hold non-blank text, which two
 * ButtonStateWatcher instances track through shared flags. A bind click shows a progress dialog
 * and sends the request; bindResultHandler dismisses the dialog and, on a successful reply, saves
 * the returned user and opens the main screen on the mine tab.
 */
package com.renlevia.steambang.module.setting.view.user;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity;
import com.renlevia.steambang.main.model.MainTab;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.setting.model.UserBean_v2;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Base64Util;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;

public class ThirdLoginBindAccountActivity extends BaseActivity implements
        View.OnClickListener {
    @BindView(R.id.et_user_phone_number)
    EditText et_user_phone_number;
    @BindView(R.id.et_user_pwd)
    EditText et_user_pwd;
    @BindView(R.id.btn_bindaccount_bind)
    Button btn_bindaccount_bind;


    String phoneNumber, password;
    /**
     * Written by the two watchers; the bind button is enabled only while both are true.
     */
    boolean phoneFilled = false, passwordFilled = false;
    String openId,accessToken;
    int loginType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_thirdlogin_bindaccount;
    }

    @Override
    protected void handleIntent(Intent argIntent) {
        openId = argIntent.getStringExtra(Constants.EXTRA_OPEN_ID);
        accessToken = argIntent.getStringExtra(Constants.EXTRA_ACCESS_TOKEN);
        // Falls back to 1 when the extra is absent.
        loginType = argIntent.getIntExtra(Constants.EXTRA_LOGIN_TYPE,1);
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void initView() {
        // Starts disabled because both fields start empty and the watchers only react to later
        // edits.
        btn_bindaccount_bind.setEnabled(false);
        // The boolean tells each watcher which flag it owns: false for the phone field, true for
        // the password field.
        et_user_phone_number.addTextChangedListener(new ButtonStateWatcher(false));
        et_user_pwd.addTextChangedListener(new ButtonStateWatcher(true));
    }

    @Override
    protected void initData() {

    }


    @Override
    public void finish() {
        super.finish();
        // No enter animation and a slide-out-to-bottom exit, applied right after super.finish so
        // it governs the closing transition.
        overridePendingTransition(0,
                R.anim.base_slide_bottom_out);
    }


    @OnClick({R.id.tv_back, R.id.btn_bindaccount_bind})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_bindaccount_bind:
                // Both values are trimmed, matching the watchers, which count blank-only input as
                // empty.
                phoneNumber = et_user_phone_number.getText().toString().trim();
                password = et_user_pwd.getText().toString().trim();
                DialogUtils.showProgressDialog(ThirdLoginBindAccountActivity.this, "", "");
                // The password is Base64-encoded from its default-charset bytes before sending;
                // the reply goes to bindResultHandler, whose case 1 is the branch that parses it.
                ApiRequests.bindAccount(phoneNumber, Base64Util.encode(password.getBytes()),openId,accessToken,loginType,bindResultHandler, 1,false);
                break;


        }

    }

    private Handler bindResultHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                // What 0 and 404 are handled as request failures: the dialog is dismissed and a
                // generic error toast is shown.
                case 0:
                case 404:
                    DialogUtils.dismissCurrentDialog();
                    AppUtils.showToast(ThirdLoginBindAccountActivity.this,ThirdLoginBindAccountActivity.this.getResources().getString(R.string.request_error));
                    break;
                case 1:
                    Logger.logDebug("handler", "handler");
                    DialogUtils.dismissCurrentDialog();
                    // The reply text is parsed into a BaseBean whose status decides success and
                    // whose message is toasted whatever the outcome.
                    BaseBean bindBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (bindBaseBean.isStatus()) {
                        // On success the info payload is parsed a second time as the user, stored
                        // through AppUtils and setUser2 before switching to the main screen.
                        UserBean_v2 login = JSON.parseObject(bindBaseBean.getInfo().toString(), UserBean_v2.class);
                        AppUtils.saveUser(ThirdLoginBindAccountActivity.this, login);
                        setUser2(login);
                        Navigator.startMainActivityAtTab((Context) ThirdLoginBindAccountActivity.this, MainTab.MINE.getIndex());
                    }
                    AppUtils.showToast(ThirdLoginBindAccountActivity.this, bindBaseBean.getMessage());
                    break;
            }
        }
    };


    private class ButtonStateWatcher implements TextWatcher {

        boolean isPasswordField;

        public ButtonStateWatcher(boolean isPwd) {
            isPasswordField = isPwd;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isPasswordField) {
                if (s.toString().trim().length() > 0) {
                    passwordFilled = true;
                } else {
                    passwordFilled = false;
                }
            } else {
                if (s.toString().trim().length() > 0) {
                    phoneFilled = true;
                } else {
                    phoneFilled = false;
                }
            }
            // Recomputed after every edit from both flags, so clearing either field disables the
            // button again; for example phone "138" with password "   " leaves it disabled.
            if (phoneFilled && passwordFilled) {
                btn_bindaccount_bind.setEnabled(true);
            } else {
                btn_bindaccount_bind.setEnabled(false);
            }
        }

    }
}
