package com.renlevia.steambang.module.setting.view.user;

import android.content.Intent;
import android.text.TextUtils;

import com.renlevia.steambang.Constants;

/**
 * Last step of creating an account for a third-party login: RegisterCompleteActivity's screen,
 * with the login identity of the previous steps sent along, so the new account is bound to it,
 * and the third-party name offered as the nickname.
 */
public class ThirdLoginNewAccountFinishActivity extends RegisterCompleteActivity {

    String nickname;

    @Override
    protected void handleIntent(Intent argIntent) {
        super.handleIntent(argIntent);
        nickname = argIntent.getStringExtra(Constants.EXTRA_PLATFORM);
        openId = argIntent.getStringExtra(Constants.EXTRA_OPEN_ID);
        accessToken = argIntent.getStringExtra(Constants.EXTRA_ACCESS_TOKEN);
        loginType = argIntent.getIntExtra(Constants.EXTRA_LOGIN_TYPE, 1);
    }

    @Override
    protected void initView() {
        super.initView();
        if (!TextUtils.isEmpty(nickname)) {
            et_nickname.setText(nickname);
        }
    }
}
