/*
 * Lets the user change their nickname. The screen starts with the name passed in as an extra, and
 * the confirm button is enabled only while the trimmed text is non-empty. On confirm, after the
 * empty and unchanged checks, the new name is sent through ApiRequests.changeNickname. The reply
 * reaches the handler, which closes the screen when the server reports success and shows the
 * server's message in either case.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity2;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.Navigator;

public class ModifyNickNameActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Intent extra key under which the caller passes the current nickname; handleIntent reads it
     * into originalNickname.
     */
    public static final String EXTRA_ORIGIN_NICKNAME_KEY = "EXTRA_ORIGIN_NICKNAME";

    @BindView(R.id.et_modify_nickname_confirm)
    EditText et_modify_nickname_confirm;
    @BindView(R.id.btn_modify_nickname_confirm)
    Button btn_modify_nickname_confirm;

    String originalNickname;

    /**
     * Every case here except the default dismisses the progress dialog shown on confirm. Code 401
     * opens login, 1 carries a JSON body parsed into BaseBean, and 0 and 404 show a generic
     * request error.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 401:
                    DialogUtils.dismissCurrentDialog();
                    Navigator.openLoginForResult(ModifyNickNameActivity.this);
                    break;
                case 1:
                    DialogUtils.dismissCurrentDialog();
                    BaseBean resetPwdBaseBean = JSON.parseObject((String) msg.obj, BaseBean.class);
                    if (resetPwdBaseBean.isStatus()) {
                        finish();
                    }
                    // The server message is shown on failure and also on success, after finish()
                    // has been called.
                    AppUtils.showToast(ModifyNickNameActivity.this, resetPwdBaseBean.getMessage());
                    break;
                case 0:
                case 404:
                    DialogUtils.dismissCurrentDialog();
                    AppUtils.showToast(ModifyNickNameActivity.this, getString(R.string.request_error));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void handleIntent(Intent argIntent) {
        super.handleIntent(argIntent);
        originalNickname = argIntent.getStringExtra(EXTRA_ORIGIN_NICKNAME_KEY);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void initView() {
        // The watcher is attached before the original name is placed in the field, so setText
        // triggers afterTextChanged and enables the button for a non-empty prefilled name.
        btn_modify_nickname_confirm.setEnabled(false);
        et_modify_nickname_confirm.addTextChangedListener(new NicknameTextWatcher());
        if (!TextUtils.isEmpty(originalNickname)) {
            et_modify_nickname_confirm.setText(originalNickname);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.tv_back, R.id.btn_modify_nickname_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_modify_nickname_confirm:
                // Both checks use the trimmed text, so " abc " entered over an original "abc" is
                // rejected as a duplicate.
                if (TextUtils.isEmpty(et_modify_nickname_confirm.getText().toString().trim())) {
                    AppUtils.showToast(ModifyNickNameActivity.this, getString(R.string.modify_nickname_empty));
                    return;
                }
                if (originalNickname.equals(et_modify_nickname_confirm.getText().toString().trim())) {
                    AppUtils.showToast(ModifyNickNameActivity.this, getString(R.string.modify_nickname_duplicate));
                    return;
                }
                DialogUtils.showProgressDialog(this, "", "");
                ApiRequests.changeNickname(et_modify_nickname_confirm.getText().toString().trim(),
                        handler, 1);
                break;
            default:
                break;
        }
    }

    private class NicknameTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text made only of whitespace counts as empty and keeps the button disabled.
            if (s.toString().trim().length() > 0) {
                btn_modify_nickname_confirm.setEnabled(true);
            } else {
                btn_modify_nickname_confirm.setEnabled(false);
            }
        }
    }
}
