/*
 * Runs the settings screen, tying each switch to a stored preference, a push service call or a
 * server request. initView reads each stored flag through BaseApplication.get and sets its switch
 * before attaching the listener. The listeners then write changes back with BaseApplication.set.
 * onClick routes row taps by view id to navigation, dialogs, logout or the update check. Replies
 * to the Steam name toggle and the update check arrive in steamNameHandler keyed by msg.what, and
 * a failed name toggle sets its switch back.
 */
package com.renlevia.steambang.module.setting.view.settings;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.feedback.FeedbackAgent;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.api.ApiUrls;
import com.renlevia.steambang.base.ActivityStack;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.BasePresenter;
import com.renlevia.steambang.base.activity.BaseActivity2;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.module.setting.model.CheckUpdateBean;
import com.renlevia.steambang.module.setting.model.UserBean_v2;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;
import com.suke.widget.SwitchButton;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;

/**
 * Description: <设置界面>
 */

public class SettingActivity extends BaseActivity2 implements View.OnClickListener {
    @BindView(R.id.sb_settings_display_chinese_name)
    SwitchButton sb_settings_display_chinese_name;
    @BindView(R.id.sb_settings_push)
    SwitchButton sb_settings_push;
    @BindView(R.id.sb_settings_wifi_play_video)
    SwitchButton sb_settings_wifi_play_video;
    @BindView(R.id.tv_setting_cache)
    TextView     tv_setting_cache;
    @BindView(R.id.tv_setting_version)
    TextView     tv_setting_version;
    @BindView(R.id.tv_device_token)
    TextView tv_device_token;
    /**
     * Bound to the logout row; onClick matches it as R.id.rl_setting_logout although the field
     * name says signout.
     */
    @BindView(R.id.rl_setting_logout)
    RelativeLayout rl_setting_signout;
    @BindView(R.id.rl_setting_account)
    RelativeLayout rl_setting_account;
    @BindView(R.id.rl_settings_display_steam_name)
    RelativeLayout rl_settings_display_steam_name;
    @BindView(R.id.rl_setting_cache)
    RelativeLayout rl_setting_cache;
    @BindView(R.id.sb_settings_display_steam_name)
    SwitchButton sb_settings_display_steam_name;
    @BindView(R.id.line_settings_display_steam_name)
    View line_settings_display_steam_name;
    /**
     * Checked means the default server: the switch always shows the inverse of
     * Constants.KEY_SWITCH_SERVER, both when read in initView and when written back.
     */
    @BindView(R.id.sb_settings_switch_server)
    SwitchButton sb_settings_switch_server;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }


    @Override
    protected BasePresenter[] getPresenters() {
        // An empty array means no presenters; this screen calls ApiRequests and BaseApplication
        // directly.
        return new BasePresenter[0];
    }

    @Override
    protected void initView() {
        setupTitleBar(R.drawable.btn_title_back_selector, 0, getString(R.string.title_setting), null, null);

        // The account and logout rows apply only to a signed-in user; GONE hides them and also
        // frees their space in the layout.
        if (BaseApplication.getInstance().isLogin()) {
            rl_setting_account.setVisibility(View.VISIBLE);
            rl_setting_signout.setVisibility(View.VISIBLE);
        } else {
            rl_setting_account.setVisibility(View.GONE);
            rl_setting_signout.setVisibility(View.GONE);
        }

        // KEY_PUSH defaults to true, so push shows as on until a value has been stored.
        if (BaseApplication.get("KEY_PUSH", true)) {
            sb_settings_push.setChecked(true);
        } else {
            sb_settings_push.setChecked(false);
        }

        sb_settings_push.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isPushEnable) {
                // The stored flag is written only inside the PushAgent callbacks, not here, so
                // KEY_PUSH follows what the push service accepted; on failure the switch is set
                // back to the old state.
                if(isPushEnable){
                    PushAgent.getInstance(SettingActivity.this).enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            BaseApplication.set("KEY_PUSH",true);
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            BaseApplication.set("KEY_PUSH",false);
                            sb_settings_push.setChecked(false);
                        }
                    });
                }else{
                    PushAgent.getInstance(SettingActivity.this).disable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            BaseApplication.set("KEY_PUSH",false);
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            BaseApplication.set("KEY_PUSH",true);
                            sb_settings_push.setChecked(true);
                        }
                    });
                }
            }
        });

        // Defaults to true, so video playback is limited to Wi-Fi until the user turns this off;
        // the listener only stores the new value.
        if (BaseApplication.get("KEY_ONLY_WIFI_LOAD_VIDEO", true)) {
            sb_settings_wifi_play_video.setChecked(true);
        } else {
            sb_settings_wifi_play_video.setChecked(false);
        }

        sb_settings_wifi_play_video.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    BaseApplication.set("KEY_ONLY_WIFI_LOAD_VIDEO", true);
                } else {
                    BaseApplication.set("KEY_ONLY_WIFI_LOAD_VIDEO", false);
                }
            }
        });


        if (BaseApplication.get("KEY_DISPLAY_CHINESE_NAME", true)) {
            sb_settings_display_chinese_name.setChecked(true);
        } else {
            sb_settings_display_chinese_name.setChecked(false);
        }

        sb_settings_display_chinese_name.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    // The analytics event records the new value as the string "true" or "false"
                    // just before the preference is stored.
                    MobclickAgent.onEvent(SettingActivity.this, Constants.EVENT_DISPLAY_CHINESE_NAME, "true");
                    BaseApplication.set("KEY_DISPLAY_CHINESE_NAME", true);
                } else {
                    MobclickAgent.onEvent(SettingActivity.this, Constants.EVENT_DISPLAY_CHINESE_NAME, "false");
                    BaseApplication.set("KEY_DISPLAY_CHINESE_NAME", false);
                }
            }
        });

        // With no current user, the Steam name row and its divider are hidden; the listener below
        // is still attached, but the hidden row can't be toggled.
        if (getCurrentUser() == null) {
            rl_settings_display_steam_name.setVisibility(View.GONE);
            line_settings_display_steam_name.setVisibility(View.GONE);
        } else {
            rl_settings_display_steam_name.setVisibility(View.VISIBLE);
            line_settings_display_steam_name.setVisibility(View.VISIBLE);

            if (getCurrentUser().isSteam_user_name_display()) {
                sb_settings_display_steam_name.setChecked(true);
            } else {
                sb_settings_display_steam_name.setChecked(false);
            }
        }
        sb_settings_display_steam_name.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    // Sends 1 to show the Steam name and 0 to hide it; the reply comes back to
                    // steamNameHandler as what 2 or 3, and the switch is only confirmed or
                    // reverted there.
                    ApiRequests.setNameDisplay(1, steamNameHandler, 2);
                } else {
                    ApiRequests.setNameDisplay(0, steamNameHandler, 3);
                }
            }
        });
        tv_setting_cache.setText(ImageLoader.getCacheSize(SettingActivity.this));
        // Shows the version name followed by the version code in brackets; for example, name 2.1
        // and code 21 show as 2.1(21).
        tv_setting_version.setText(AppInfoUtils.getVersionName(context) + "(" + AppInfoUtils.getVersionCode(context) + ")");

        // KEY_SWITCH_SERVER defaults to false, so the switch starts checked until the other server
        // is chosen.
        sb_settings_switch_server.setChecked(!BaseApplication.get(Constants.KEY_SWITCH_SERVER, false));

        sb_settings_switch_server.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The write is inverted: checked stores false and unchecked stores true, matching
                // the read above.
                if (isChecked) {
                    BaseApplication.set(Constants.KEY_SWITCH_SERVER, false);
                } else {
                    BaseApplication.set(Constants.KEY_SWITCH_SERVER, true);
                }
                // Changing server signs the user out locally. The user info reply goes to a plain
                // new Handler that does not override handleMessage, so that reply is dropped.
                // Stored user data and the cached user are then cleared.
                ApiRequests.loadUserInfo(new Handler(), 1);
                AppUtils.clearUserData(SettingActivity.this);
                SettingActivity.this.setUser2(null);
            }
        });

        // Falls back to the literal "empty" when no token is stored; a tap copies whatever text is
        // shown, including that fallback.
        tv_device_token.setText(BaseApplication.get("deviceToken", "empty"));
    }

    @Override
    protected void initData() {

    }


    /**
     * ButterKnife attaches this method to each view whose id is in this list; a case below runs
     * only for a view listed here.
     */
    @OnClick({2131493219, 2131493220, 2131493222, 2131493227, 2131493230, 2131493231, 2131493232, 2131493235,
            2131493234, 2131493237, 2131493240, 2131493226, 2131493233})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_setting_account:
                Navigator.openAccount(SettingActivity.this);
                break;
            case R.id.rl_setting_welcome_pic:
                // The welcome image URL is read from KEY_WELCOME_URL; a missing or empty value
                // shows a toast instead of opening the image viewer at position 0 with a one-item
                // list.
                if (!TextUtils.isEmpty(BaseApplication.get("KEY_WELCOME_URL", ""))) {
                    ArrayList<String> pictures = new ArrayList<>();
                    pictures.add(BaseApplication.get("KEY_WELCOME_URL", ""));
                    Navigator.openImageViewPager(context, pictures, 0);
                } else {
                    AppUtils.showToast(context, getString(R.string.no_cache_welcome_pic));
                }
                break;
            case R.id.rl_setting_cache:
                DialogUtils.showConfirmDialog(this, getString(R.string.confirm_clear_cache), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The spinner can't be cancelled by back or an outside touch. The cache
                        // clear call, the 0.00MB label and the dismiss all run in sequence on this
                        // callback's thread.
                        ProgressDialog progress = new ProgressDialog(context);
                        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progress.setCancelable(false);
                        progress.setCanceledOnTouchOutside(false);
                        progress.setMessage(getString(R.string.deleting));
                        progress.show();
                        ImageLoader.clearGlideDiskCacheAsync(SettingActivity.this);
                        tv_setting_cache.setText("0.00MB");
                        progress.dismiss();
                    }
                });
                break;
            case R.id.rl_setting_feedback:
                // A new FeedbackAgent is created on each tap and opens its default feedback thread
                // screen.
                FeedbackAgent agent = new FeedbackAgent(this);
                agent.startDefaultThreadActivity();
                break;
            case R.id.rl_setting_rating:
                // The analytics event is sent before leaving for the rating screen, so it is
                // recorded even if that navigation fails.
                MobclickAgent.onEvent(this, Constants.EVENT_RATING);
                Navigator.rateApp(this);
                break;
            case R.id.rl_setting_share:
                MobclickAgent.onEvent(this, Constants.EVENT_SHARE);
                // The share event is logged here, before the dialog opens with fixed title, text,
                // link and image values.
                DialogUtils.showShareDialogWithoutTracking(this, getString(R.string.share_steambang_title), getString(R.string.share_steambang_content), "https://app.example/", "http://cdn.example/icon.jpg");
                break;
            case R.id.rl_setting_donate:
                Navigator.openArticleDetail(context, 1684);
                break;
            case R.id.rl_setting_about:
                MobclickAgent.onEvent(this, Constants.EVENT_ABOUT);
                Navigator.openWebView(this, getString(R.string.setting_about_us), ApiUrls.ABOUT_US_URL);
                break;
            // Two update checks run. Beta.checkUpgrade runs first; then the app's own request
            // replies to steamNameHandler as what 1, which dismisses the current dialog and shows
            // either an update dialog or the server message.
            case R.id.rl_setting_version:
                //Bugly 检查更新
                Beta.checkUpgrade(true,false);

                //检查版本更新
                ApiRequests.checkUpdate(SettingActivity.this, steamNameHandler, 1);
                break;
            case R.id.rl_setting_logout:
                DialogUtils.showConfirmDialog(this, getString(R.string.confirm_logout), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Push tags are deleted only while a user is still cached, before
                        // clearUserData below clears it; the debug log records that user's id.
                        if (BaseApplication.getInstance().getCurrentUser() != null) {
                            Logger.logDebug("rl_setting_signout","unsetUserAccount="+BaseApplication.getInstance().getCurrentUser().getId());
                            PushAgent.getInstance(SettingActivity.this).getTagManager().delete(new TagManager.TCallBack() {
                                @Override
                                public void onMessage(boolean b, ITagManager.Result result) {
                                    Logger.logDebug("deleteTag","b="+b);
                                }
                            });
                        }

                        // When the default server is in use (KEY_SWITCH_SERVER false), the
                        // "hs_dev" push tag is added; the callback only logs whether it succeeded.
                        if(!BaseApplication.get(Constants.KEY_SWITCH_SERVER, false)){
                            PushAgent.getInstance(SettingActivity.this).getTagManager().add(new TagManager.TCallBack() {
                                @Override
                                public void onMessage(boolean b, ITagManager.Result result) {
                                    Logger.logDebug("setPushTag","isSuccess="+b);
                                }
                            },"hs_dev");
                        }

                        // The reply arrives in steamNameHandler as what 4, which has no case there
                        // and falls through to default. Local data and the cached user are then
                        // cleared, ActivityStack.exitSafely runs, the main screen starts and this
                        // activity finishes.
                        ApiRequests.loadUserInfo(steamNameHandler, 4);
                        AppUtils.clearUserData(SettingActivity.this);
                        SettingActivity.this.setUser2(null);
                        ActivityStack.getInstance().exitSafely();
                        Navigator.startMainActivity(SettingActivity.this);
                        finish();
                    }
                });
                break;
            case R.id.tv_device_token:
                // Copies the shown token text, so the "empty" fallback is copied too when no token
                // was stored.
                AppUtils.copyToClipboard(context,tv_device_token.getText().toString(),"");
                break;
            default:
                break;

        }
    }

    /**
     * One Handler serves several requests, keyed by msg.what: 1 is the update check, 2 shows the
     * Steam name and 3 hides it. Built with the no-argument constructor as a field, it uses the
     * Looper of the thread that creates the activity, so these UI updates run on that thread.
     */
    private Handler steamNameHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseBean checkUpdateBaseBean;
            Dialog dialog;
            BaseBean diplaySteamNameBean;
            BaseBean notDisplaySteamNameBean;
            switch (msg.what) {
                case 1:
                    DialogUtils.dismissCurrentDialog();
                    // msg.obj is turned to text and parsed as a BaseBean; if status is false,
                    // nothing is shown. Otherwise the info field is parsed again as a
                    // CheckUpdateBean.
                    checkUpdateBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (checkUpdateBaseBean.isStatus()) {
                        CheckUpdateBean checkUpdateBean = JSON.parseObject(checkUpdateBaseBean.getInfo().toString(), CheckUpdateBean.class);
                        if (checkUpdateBean.isUpdate()) {
                            // The title is a fixed string; the description, the force flag and the
                            // download URL all come from update_info.
                            dialog = showUpdateDialog("版本更新", checkUpdateBean.getUpdate_info().getDesc(), checkUpdateBean.getUpdate_info().is_force(), checkUpdateBean.getUpdate_info().getDown_url());
                            dialog.show();
                        } else {
                            // When no update is available, the toast shows the outer BaseBean
                            // message, not a string from CheckUpdateBean.
                            AppUtils.showToast(SettingActivity.this, checkUpdateBaseBean.getMessage());
                        }
                    }
                    break;
                case 2:
                    diplaySteamNameBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (diplaySteamNameBean.isStatus()) {
                        // Reaching here needs the Steam name switch, which is shown only when
                        // getCurrentUser() was non-null in initView. The stored user gets the new
                        // flag only after the server reports success.
                        UserBean_v2 userBeanDisplay = getCurrentUser();
                        userBeanDisplay.setSteam_user_name_display(true);
                        setUser2(userBeanDisplay);
                    } else {
                        // On failure the switch goes back to off, and the toast shows the server
                        // message, or set_fail when the message is empty.
                        sb_settings_display_steam_name.setChecked(false);
                        AppUtils.showToast(SettingActivity.this, TextUtils.isEmpty(diplaySteamNameBean.getMessage()) ? getString(R.string.set_fail) : diplaySteamNameBean.getMessage());
                    }
                    break;
                case 3:
                    notDisplaySteamNameBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                    if (notDisplaySteamNameBean.isStatus()) {
                        // Same as case 2 but stores false; the cached user is changed and saved
                        // only after the server reports success.
                        UserBean_v2 userBeanNotDisplay = getCurrentUser();
                        userBeanNotDisplay.setSteam_user_name_display(false);
                        setUser2(userBeanNotDisplay);
                    } else {
                        // On failure the switch goes back to on, and the toast uses the same
                        // fallback to set_fail as case 2.
                        sb_settings_display_steam_name.setChecked(true);
                        AppUtils.showToast(SettingActivity.this, TextUtils.isEmpty(notDisplaySteamNameBean.getMessage()) ? getString(R.string.set_fail) : notDisplaySteamNameBean.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
