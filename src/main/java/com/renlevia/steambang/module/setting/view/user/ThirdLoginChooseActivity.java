/*
 * Presents the choice a third-party signed-in user makes between creating a new account and
 * binding to an existing one. handleIntent copies platform, open id, access token and login type
 * from the intent, and onClick hands them to Navigator for the chosen screen; the new-account path
 * also receives the platform, the bind path does not.
 */
package com.renlevia.steambang.module.setting.view.user;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity;
import com.renlevia.steambang.utils.Navigator;

public class ThirdLoginChooseActivity extends BaseActivity implements View.OnClickListener {
    String openId, accessToken,platform;
    int loginType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_thirdlogin_choose;
    }

    @Override
    protected void handleIntent(Intent argIntent) {
        platform = argIntent.getStringExtra(Constants.EXTRA_PLATFORM);
        openId = argIntent.getStringExtra(Constants.EXTRA_OPEN_ID);
        accessToken = argIntent.getStringExtra(Constants.EXTRA_ACCESS_TOKEN);
        // Falls back to 1 when absent, the same default the two follow-on screens use.
        loginType = argIntent.getIntExtra(Constants.EXTRA_LOGIN_TYPE,1);
    }

    @Override
    protected BasePresenter[] getPresenters() {
        return new BasePresenter[0];
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_back, R.id.btn_new_account, R.id.btn_bind_account})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_new_account:
                Navigator.openThirdLoginNewAccountBindPhone(this,platform,openId,accessToken,loginType);
                break;
            case R.id.btn_bind_account:
                Navigator.openThirdLoginBindAccount(this,openId,accessToken,loginType);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Same bottom slide-out exit as the other screens in this flow.
        overridePendingTransition(0,
                R.anim.base_slide_bottom_out);
    }
}
