/*
 * Shows the signed-in user's account settings: a masked phone number, switches for linking QQ,
 * Weibo and Steam, and rows that open the phone, nickname and password screens. Turning a switch
 * on starts a platform sign-in, and the returned id and token are then sent through
 * ApiRequests.bindAccount. QQ and Weibo sign in through the social SDK listener; Steam signs in
 * through a web view whose result arrives in onActivityResult. Turning a switch off asks for
 * confirmation and then calls ApiRequests.unbindPartner. Both requests report to a Handler that
 * carries the platform code and calls setBindState, which sets the switch and, on unbinding,
 * clears that platform's id in the current user.
 */
package com.renlevia.steambang.module.setting.view.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity2;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.setting.model.UserBean_v2;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;
import com.suke.widget.SwitchButton;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class AccountActivity extends BaseActivity2 implements View.OnClickListener {

    @BindView(R.id.sb_account_qq)
    SwitchButton sb_account_qq;
    @BindView(R.id.sb_account_weibo)
    SwitchButton sb_account_weibo;
    @BindView(R.id.sb_account_steam)
    SwitchButton sb_account_steam;
    @BindView(R.id.tv_user_phone_num)
    TextView tv_user_phone_num;

    /**
     * Platform user id from the latest bind attempt, taken from the SDK's "uid" entry or from the
     * Steam result extra, and sent as the open id argument of bindAccount.
     */
    String openId;
    /**
     * Token from the same bind attempt, taken from the SDK's "accessToken" entry or the Steam
     * result extra.
     */
    String accessToken;
    /**
     * Display name from the SDK's "name" entry; a result without it stops the bind before any
     * request is made.
     */
    String nickname;
    /**
     * Platform code of the latest bind, 1, 3 or 4 as listed at setBindState; each result handler
     * also keeps its own copy of the code.
     */
    int bindType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account;
    }

    @Override
    protected BasePresenter[] getPresenters() {
        // No presenters; every request on this screen goes through ApiRequests and reports back to
        // a Handler.
        return new BasePresenter[0];
    }

    @Override
    protected void initView() {
        setupTitleBar(R.drawable.btn_title_back_selector, 0, getString(R.string.setting_account), null, null);
        // Masks the middle of the mobile number and expects at least 11 characters: for
        // 12345678901, substring(0,3) gives 123 and substring(7,11) gives 8901, so the view shows
        // 123****8901.
        if (getCurrentUser() != null && !TextUtils.isEmpty(getCurrentUser().getMobile())) {
            String phoneNum = getCurrentUser().getMobile().substring(0, 3) + "****" + getCurrentUser().getMobile().substring(7, 11);
            tv_user_phone_num.setText(phoneNum);
        }

        // The switch states are set before the listeners below are attached, so on the first call
        // this initial state starts no bind or unbind flow. A platform counts as bound when its id
        // string is non-empty; without thirdparty data the switches keep their layout default.
        if (BaseApplication.getInstance().getCurrentUser() != null
                && BaseApplication.getInstance().getCurrentUser().getThirdparty() != null) {
            if (TextUtils.isEmpty(BaseApplication.getInstance().getCurrentUser().getThirdparty().getQq())) {
                sb_account_qq.setChecked(false);
            } else {
                sb_account_qq.setChecked(true);
            }
            if (TextUtils.isEmpty(BaseApplication.getInstance().getCurrentUser().getThirdparty().getWeibo())) {
                sb_account_weibo.setChecked(false);
            } else {
                sb_account_weibo.setChecked(true);
            }
            if (TextUtils.isEmpty(BaseApplication.getInstance().getCurrentUser().getThirdparty().getSteam())) {
                sb_account_steam.setChecked(false);
            } else {
                sb_account_steam.setChecked(true);
            }
        }

        // When the QQ switch turns on and no QQ id is stored, SDK sign-in starts; if an id is
        // already stored, nothing happens. When it turns off and an id is stored, the user is
        // asked to confirm the unbind; with no id it returns at once, which is the path taken when
        // the failure branches below uncheck the switch.
        sb_account_qq.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    if (getCurrentUser() == null || getCurrentUser().getThirdparty() == null || TextUtils.isEmpty(getCurrentUser().getThirdparty().getQq())) {
                        // getPlatformInfo reports through this listener. Only onComplete with all
                        // three keys leads to a request; every other outcome shows a toast and
                        // turns the switch back off.
                        UMShareAPI.get(AccountActivity.this).getPlatformInfo(AccountActivity.this, SHARE_MEDIA.QQ,
                                new UMAuthListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                        // The keys are checked in the order name, uid,
                                        // accessToken, and the first one missing picks the
                                        // message; for example, a map with name and uid but no
                                        // accessToken gives bind_qq_token_error.
                                        if (map.containsKey("name")) {
                                            nickname = map.get("name");
                                            if (map.containsKey("uid")) {
                                                openId = map.get("uid");
                                                if (map.containsKey("accessToken")) {
                                                    accessToken = map.get("accessToken");
                                                    bindType = 1;
                                                    // Bind request with platform code 1, whose result
                                                    // reaches BindResultHandler(1), which then settles
                                                    // the switch. The mobile is read from
                                                    // BaseApplication's user, so a current user is
                                                    // expected here.
                                                    ApiRequests.bindAccount(
                                                            BaseApplication.getInstance().getCurrentUser().getMobile(),
                                                            "",
                                                            openId,
                                                            accessToken,
                                                            bindType,
                                                            new BindResultHandler(1),
                                                            1,
                                                            true);
                                                } else {
                                                    AppUtils.showToast(
                                                            AccountActivity.this,
                                                            getString(R.string.bind_qq_token_error));
                                                    sb_account_qq.setChecked(false);
                                                }
                                            } else {
                                                AppUtils.showToast(
                                                        AccountActivity.this,
                                                        getString(R.string.bind_qq_id_error));
                                                sb_account_qq.setChecked(false);
                                            }
                                        } else {
                                            AppUtils.showToast(
                                                    AccountActivity.this,
                                                    getString(R.string.bind_qq_account_error));
                                            sb_account_qq.setChecked(false);
                                        }
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                                        // Falls back to the generic QQ error text when the
                                        // throwable carries no message.
                                        AppUtils.showToast(AccountActivity.this,
                                                TextUtils.isEmpty(throwable.getMessage()) ?
                                                        getString(R.string.bind_qq_error) : throwable.getMessage());
                                        sb_account_qq.setChecked(false);
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media, int i) {
                                        AppUtils.showToast(AccountActivity.this,
                                                getString(R.string.bind_qq_cancel));
                                        sb_account_qq.setChecked(false);
                                    }
                                });
                    }
                } else {
                    if (getCurrentUser() == null || getCurrentUser().getThirdparty() == null
                            || TextUtils.isEmpty(getCurrentUser().getThirdparty().getQq())) {
                        return;
                    }
                    // The first callback confirms: it shows a progress dialog, which the unbind
                    // handler dismisses, and requests the unbind with code 1. The second callback
                    // cancels and re-checks the switch; because the QQ id is still stored, the
                    // checked branch then starts no new sign-in.
                    DialogUtils.showConfirmDialogWithCallbacks(
                            AccountActivity.this,
                            getString(R.string.confirm_unbind_qq),
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    DialogUtils.showProgressDialog(AccountActivity.this, "", "");
                                    ApiRequests.unbindPartner("qq", new UnbindResultHandler(1),
                                            1);

                                }
                            },
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    sb_account_qq.setChecked(true);
                                }
                            });
                }
            }
        });

        // The Weibo switch follows the same flow as QQ, using the SDK's SINA platform, platform
        // code 3, the partner name "weibo" and the bind_sina_* messages.
        sb_account_weibo.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    if (getCurrentUser() == null || getCurrentUser().getThirdparty() == null ||
                            TextUtils.isEmpty(getCurrentUser().getThirdparty().getWeibo())) {
                        UMShareAPI.get(AccountActivity.this).getPlatformInfo(AccountActivity.this, SHARE_MEDIA.SINA,
                                new UMAuthListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {
                                    }

                                    @Override
                                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                        if (map.containsKey("name")) {
                                            nickname = map.get("name");
                                            if (map.containsKey("uid")) {
                                                openId = map.get("uid");
                                                if (map.containsKey("accessToken")) {
                                                    accessToken = map.get("accessToken");
                                                    bindType = 3;
                                                    ApiRequests.bindAccount(
                                                            BaseApplication.getInstance().getCurrentUser().getMobile(),
                                                            "",
                                                            openId,
                                                            accessToken,
                                                            bindType,
                                                            new BindResultHandler(3),
                                                            1,
                                                            true);
                                                } else {
                                                    AppUtils.showToast(
                                                            AccountActivity.this,
                                                            getString(R.string.bind_sina_token_error));
                                                    sb_account_weibo.setChecked(false);
                                                }
                                            } else {
                                                AppUtils.showToast(
                                                        AccountActivity.this,
                                                        getString(R.string.bind_sina_id_error));
                                                sb_account_weibo.setChecked(false);
                                            }
                                        } else {
                                            AppUtils.showToast(
                                                    AccountActivity.this,
                                                    getString(R.string.bind_sina_account_error));
                                            sb_account_weibo.setChecked(false);
                                        }
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                                        AppUtils.showToast(AccountActivity.this,
                                                TextUtils.isEmpty(throwable.getMessage()) ?
                                                        getString(R.string.bind_sina_error) : throwable.getMessage());
                                        sb_account_weibo.setChecked(false);
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media, int i) {
                                        AppUtils.showToast(AccountActivity.this,
                                                getString(R.string.bind_sina_cancel));
                                        sb_account_weibo.setChecked(false);
                                    }
                                });
                    }
                } else {
                    if (getCurrentUser() == null || getCurrentUser().getThirdparty() == null
                            || TextUtils.isEmpty(getCurrentUser().getThirdparty().getWeibo())) {
                        return;
                    }
                    DialogUtils.showConfirmDialogWithCallbacks(
                            AccountActivity.this,
                            getString(R.string.confirm_unbind_sina),
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    DialogUtils.showProgressDialog(AccountActivity.this, "", "");
                                    ApiRequests.unbindPartner(
                                            "weibo", new UnbindResultHandler(3),
                                            1);

                                }
                            },
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    sb_account_weibo.setChecked(true);
                                }
                            });
                }
            }
        });

        // Unlike the other two switches, turning Steam on with no stored id opens the third-party
        // login web view, and the result comes back in onActivityResult instead of through an SDK
        // listener.
        sb_account_steam.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    if (getCurrentUser() == null || getCurrentUser().getThirdparty() == null ||
                            TextUtils.isEmpty(getCurrentUser().getThirdparty().getSteam())) {
                        Navigator.openThirdLoginWebView(AccountActivity.this);
                    } else {
                        // Already bound: the stored Steam id is only logged.
                        Logger.logDebug("getCurrentUser().getThirdparty().getSteam()",
                                "" + getCurrentUser().getThirdparty().getSteam());
                    }
                } else {
                    if (getCurrentUser() == null || getCurrentUser().getThirdparty() == null
                            || TextUtils.isEmpty(getCurrentUser().getThirdparty().getSteam())) {
                        return;
                    }
                    // The unbind mirrors QQ, using the partner name "steam" and code 4.
                    DialogUtils.showConfirmDialogWithCallbacks(
                            AccountActivity.this,
                            getString(R.string.confirm_unbind_steam),
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    DialogUtils.showProgressDialog(AccountActivity.this, "", "");
                                    ApiRequests.unbindPartner(
                                            "steam", new UnbindResultHandler(4),
                                            1);

                                }
                            },
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    sb_account_steam.setChecked(true);
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The phone and nickname screens open only when the current user has a non-empty mobile or
     * username, and they receive that value to edit; the password screen opens without any check.
     */
    @OnClick({R.id.rl_account_phone, R.id.rl_account_modify_nickname, R.id.rl_account_modify_pwd})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_account_phone:
                if (BaseApplication.getInstance().getCurrentUser() != null
                        && !TextUtils.isEmpty(BaseApplication.getInstance().getCurrentUser().getMobile())) {
                    Navigator.openModifyPhoneForResult(this, BaseApplication.getInstance().getCurrentUser().getMobile());
                }
                break;
            case R.id.rl_account_modify_nickname:
                if (BaseApplication.getInstance().getCurrentUser() != null
                        && !TextUtils.isEmpty(BaseApplication.getInstance().getCurrentUser().getUsername())) {
                    Navigator.openModifyNickName(this, BaseApplication.getInstance().getCurrentUser().getUsername());
                }
                break;
            case R.id.rl_account_modify_pwd:
                Navigator.openResetPassword(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three outcomes. A successful Steam login result starts a Steam bind with its open id and
        // token. A RESULT_RELOAD_ACCOUNT result from any screen reruns initView. Any other result
        // of the Steam login request turns the Steam switch back off.
        if (requestCode == Constants.REQUEST_THIRD_LOGIN && resultCode == Constants.RESULT_THIRD_LOGIN_OK) {
            openId = data.getStringExtra(Constants.EXTRA_OPEN_ID);
            accessToken = data.getStringExtra(Constants.EXTRA_ACCESS_TOKEN);
            bindType = 4;
            Logger.logDebug("onActivityResult", "paramOpenId=" + openId);
            // Passes the literal 4, the same value just stored in bindType, and uses
            // BindResultHandler(4) so the Steam switch is the one settled.
            ApiRequests.bindAccount(BaseApplication.getInstance().getCurrentUser().getMobile(),
                    "",
                    openId,
                    accessToken,
                    4,
                    new BindResultHandler(4),
                    1,
                    true);
        } else if (resultCode == Constants.RESULT_RELOAD_ACCOUNT) {
            // Rerunning initView refreshes the masked phone number and the switch states from the
            // current user data.
            initView();
        } else if (requestCode == Constants.REQUEST_THIRD_LOGIN) {
            sb_account_steam.setChecked(false);
        }
    }

    // type: 1 = QQ, 3 = Weibo, 4 = Steam
    private void setBindState(int type, boolean isChecked) {
        // Sets the switch for the given code. Only when unbinding (isChecked false) does it also
        // clear that platform's id in the current user and store the user back through
        // BaseApplication.setUser, so later toggles treat the platform as unbound. Any other code
        // changes nothing.
        if (type == 1) {
            sb_account_qq.setChecked(isChecked);
            if (!isChecked) {
                UserBean_v2 userBean = getCurrentUser();
                if (userBean != null && userBean.getThirdparty() != null) {
                    userBean.getThirdparty().setQq("");
                }
                BaseApplication.getInstance().setUser(userBean);
            }
        } else if (type == 3) {
            sb_account_weibo.setChecked(isChecked);
            if (!isChecked) {
                UserBean_v2 userBean = getCurrentUser();
                if (userBean != null && userBean.getThirdparty() != null) {
                    userBean.getThirdparty().setWeibo("");
                }
                BaseApplication.getInstance().setUser(userBean);
            }
        } else if (type == 4) {
            sb_account_steam.setChecked(isChecked);
            if (!isChecked) {
                UserBean_v2 userBean = getCurrentUser();
                if (userBean != null && userBean.getThirdparty() != null) {
                    userBean.getThirdparty().setSteam("");
                }
                BaseApplication.getInstance().setUser(userBean);
            }
        }
    }

    /**
     * Receives the unbind result, and the stored platform code decides which switch is set. Code
     * 401 dismisses the progress dialog and opens login, 1 carries a JSON string body parsed into
     * BaseBean, and 0 and 404 are request errors. As an inner class it works directly on this
     * activity's switches.
     */
    @SuppressLint("HandlerLeak")
    private class UnbindResultHandler extends Handler {
        int bindType;

        UnbindResultHandler(int type) {
            bindType = type;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 401:
                    DialogUtils.dismissCurrentDialog();
                    Navigator.openLoginForResult(AccountActivity.this);
                    break;
                case 1:
                    DialogUtils.dismissCurrentDialog();
                    // The message in the body is shown whenever it is non-empty, on success and on
                    // failure alike.
                    BaseBean unbindBaseBean = JSON.parseObject((String) msg.obj, BaseBean.class);
                    if (!TextUtils.isEmpty(unbindBaseBean.getMessage())) {
                        AppUtils.showToast(AccountActivity.this, unbindBaseBean.getMessage());
                    }
                    if (unbindBaseBean.isStatus()) {
                        // A successful unbind unchecks the switch and clears the stored id for
                        // this code.
                        setBindState(bindType, false);
                        // 解绑成功
                        if (getCurrentUser() != null) {
                            if (getCurrentUser().getThirdparty() != null) {
                                getCurrentUser().getThirdparty().setSteam("");
                            }
                        }
                    } else {
                        // A refused unbind leaves the platform bound, so the switch is turned back
                        // on.
                        setBindState(bindType, true);
                    }
                    break;
                case 0:
                case 404:
                    DialogUtils.dismissCurrentDialog();
                    // On a failed request the account is taken as still bound, so the switch is
                    // re-checked before the generic error is shown.
                    setBindState(bindType, true);
                    AppUtils.showToast(AccountActivity.this, getString(R.string.request_error));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the bind result with the same message codes as UnbindResultHandler, and settles the
     * switch for its stored platform code.
     */
    @SuppressLint("HandlerLeak")
    private class BindResultHandler extends Handler {
        int bindType;

        BindResultHandler(int type) {
            bindType = type;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 401:
                    DialogUtils.dismissCurrentDialog();
                    Navigator.openLoginForResult(AccountActivity.this);
                    break;
                case 1:
                    DialogUtils.dismissCurrentDialog();
                    BaseBean bindBaseBean = JSON.parseObject((String) msg.obj, BaseBean.class);
                    if (!TextUtils.isEmpty(bindBaseBean.getMessage())) {
                        AppUtils.showToast(AccountActivity.this, bindBaseBean.getMessage());
                    }
                    if (bindBaseBean.isStatus()) {
                        // 绑定成功
                        UserBean_v2 userBean = JSON.parseObject(bindBaseBean.getInfo().toString(), UserBean_v2.class);
                        BaseApplication.getInstance().setUser(userBean);
                        setBindState(bindType, true);
                    } else {
                        // A refused bind unchecks the switch; through setBindState this also
                        // clears that platform's id in the current user.
                        setBindState(bindType, false);
                    }
                    break;
                case 0:
                case 404:
                    DialogUtils.dismissCurrentDialog();
                    // A failed request is treated like a refusal: the switch goes off and the
                    // generic request error is shown.
                    setBindState(bindType, false);
                    AppUtils.showToast(AccountActivity.this, getString(R.string.request_error));
                    break;
                default:
                    break;
            }
        }
    }


}
