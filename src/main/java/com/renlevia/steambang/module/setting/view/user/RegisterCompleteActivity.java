/*
 * Finishes an account whose phone and code were checked on the previous screen and arrive as
 * intent extras. Three RequiredFieldWatcher instances share flags that enable the finish button
 * only while nickname, password and confirmation all have text. On click, every input is checked
 * again, then registerAccount is sent with the Base64-encoded password plus the openId,
 * accessToken and loginType fields. The reply arrives on requestHandler as what 2; on success it
 * stores the user and opens the main screen.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.setting.model.UserBean_v2;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Base64Util;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.utils.AppUtils;

public class RegisterCompleteActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_confirm_pwd)
    EditText et_confirm_pwd;
    @BindView(R.id.btn_register_complete)
    Button btn_register_complete;

    String phone, code;
    /**
     * The third-party identity the account is created with; empty for a plain registration
     * (ThirdLoginNewAccountFinishActivity fills it).
     */
    String openId = "", accessToken = "";
    /**
     * Sent unchanged by registerAccount, so it is 0 unless something sets it before the click.
     */
    int loginType = 0;
    /**
     * Written only by RequiredFieldWatcher.
     */
    boolean nicknameFilled = false, passwordFilled = false, confirmFilled = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register_complete;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void handleIntent(Intent argIntent) {
        // Either extra may be missing; the click handler checks both with TextUtils.isEmpty before
        // any request.
        phone = argIntent.getStringExtra(Constants.EXTRA_PHONE);
        code = argIntent.getStringExtra(Constants.EXTRA_CODE);
    }

    @Override
    protected void initView() {
        btn_register_complete.setEnabled(false);
        et_nickname.addTextChangedListener(new RequiredFieldWatcher(1));
        et_pwd.addTextChangedListener(new RequiredFieldWatcher(2));
        et_confirm_pwd.addTextChangedListener(new RequiredFieldWatcher(3));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.base_slide_bottom_out);
    }

    @OnClick({R.id.tv_back, R.id.btn_register_complete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_register_complete:
                // Checks run in order and stop at the first failure, each with its own toast. They
                // are still needed when the button is enabled, because phone and code come from
                // the intent, not from the watched fields.
                if (TextUtils.isEmpty(phone)) {
                    AppUtils.showToast(this, getString(R.string.register_phone_param_error));
                } else if (TextUtils.isEmpty(code)) {
                    AppUtils.showToast(this, getString(R.string.register_code_param_error));
                } else if (TextUtils.isEmpty(et_nickname.getText().toString().trim())) {
                    AppUtils.showToast(this, getString(R.string.register_nickname_param_error));
                } else if (TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
                    AppUtils.showToast(this, getString(R.string.register_pwd_param_error));
                } else if (TextUtils.isEmpty(et_confirm_pwd.getText().toString().trim())) {
                    AppUtils.showToast(this, getString(R.string.register_pwd_confirm_param_error));
                } else if (!et_pwd.getText().toString().trim().equals(et_confirm_pwd.getText().toString().trim())) {
                    AppUtils.showToast(this, getString(R.string.register_pwd_confirm_param_different));
                } else if (et_pwd.getText().toString().trim().length() > 7 && et_pwd.getText().toString().trim().length() < 17) {
                    DialogUtils.showProgressDialog(this, "", "");
                    ApiRequests.registerAccount(phone, Base64Util.encode(et_pwd.getText().toString().trim().getBytes()), code, et_nickname.getText().toString().trim(),
                            openId, accessToken, loginType, requestHandler, 2);
                } else {
                    AppUtils.showToast(this, getString(R.string.register_pwd_input_length));
                }
                break;
            default:
                break;
        }
    }

    private Handler requestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 0 and 404 are handled as request failures; only the dialog is closed and the
                // error toast shown.
                case 0:
                case 404:
                    DialogUtils.dismissCurrentDialog();
                    AppUtils.showToast(RegisterCompleteActivity.this, getResources().getString(R.string.request_error));
                    break;
                case 1:
                    DialogUtils.dismissCurrentDialog();
                    BaseBean getCodeBaseBean = JSON.parseObject((String) msg.obj, BaseBean.class);

                    AppUtils.showToast(RegisterCompleteActivity.this, getCodeBaseBean.getMessage());
                    break;
                case 2:
                    DialogUtils.dismissCurrentDialog();
                    // The server message is shown whether or not status is true. On success, info
                    // is parsed again as UserBean_v2 and saved before the main screen opens.
                    BaseBean registerCompleteBaseBean = JSON.parseObject((String) msg.obj, BaseBean.class);
                    if (registerCompleteBaseBean.isStatus()) {
                        UserBean_v2 userBean = JSON.parseObject(registerCompleteBaseBean.getInfo().toString(), UserBean_v2.class);
                        AppUtils.saveUser(RegisterCompleteActivity.this, userBean);
                        Logger.logDebug("handler", "" + msg.obj);
                        setUser2(userBean);
                        Navigator.startMainActivity(RegisterCompleteActivity.this);
                    }
                    AppUtils.showToast(RegisterCompleteActivity.this, registerCompleteBaseBean.getMessage());
                default:
                    break;
            }
        }
    };

    /**
     * fieldType chooses the flag to update (1 nickname, 2 password, 3 confirmation). Any other
     * value changes no flag but still re-evaluates the button.
     */
    private class RequiredFieldWatcher implements TextWatcher {

        int fieldType;// 1代表nickname,2代表pwd,3代表密码确认

        RequiredFieldWatcher(int et_type) {
            fieldType = et_type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (fieldType) {
                case 1:
                    nicknameFilled = s.toString().trim().length() > 0;
                    break;
                case 2:
                    passwordFilled = s.toString().trim().length() > 0;
                    break;
                case 3:
                    confirmFilled = s.toString().trim().length() > 0;
                    break;
                default:
                    break;
            }

            // The button tracks only whether fields are empty; password match and length are
            // checked on click.
            if (nicknameFilled && passwordFilled && confirmFilled) {
                btn_register_complete.setEnabled(true);
            } else {
                btn_register_complete.setEnabled(false);
            }
        }
    }

}
