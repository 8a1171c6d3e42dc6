/*
 * Drives the settings, account and profile-change screens through Robolectric the way a user taps
 * through them, starting from the main screen's mine tab and following each started Intent into a
 * freshly built activity. The static helpers chain together: next reads the last Intent an
 * activity started, checks its target class and builds that activity from it, so each call must
 * come right after the tap that launched it. Signed-in state lives in the application's current
 * user and in three system properties that signInStandIn sets, and logOut clears both around every
 * test. Server-side effects are checked by waiting on the current user's fields or on HTTP status
 * codes.
 */
package com.renlevia.steambang.settings;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.HostSetup;
import com.renlevia.steambang.HostTest;
import com.renlevia.steambang.R;
import com.renlevia.steambang.api.ApiUrls;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.main.view.MainActivity;
import com.renlevia.steambang.module.game.view.GameDetailActivity;
import com.renlevia.steambang.module.news.view.ArticleDetailActivity;
import com.renlevia.steambang.module.setting.view.WebViewActivity;
import com.renlevia.steambang.module.setting.view.settings.AccountActivity;
import com.renlevia.steambang.module.setting.view.settings.ModifyNickNameActivity;
import com.renlevia.steambang.module.setting.view.settings.ModifyPhoneActivity;
import com.renlevia.steambang.module.setting.view.settings.ResetPasswordActivity;
import com.renlevia.steambang.module.setting.view.settings.SettingActivity;
import com.renlevia.steambang.module.setting.view.user.ThirdLoginWebViewActivity;
import com.suke.widget.SwitchButton;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, account, profile changes and the web view, reached as the user reaches them: the mine
 * tab's "设置" in the main screen's title bar. Each test signs in its own seed user (51-54).
 */
public class SettingsTest extends HostTest {

    /**
     * Running both before and after each test means every test starts with no current user and no
     * preset third-party identity, whatever the previous test left, and enableClicks is called
     * each time as well.
     */
    @Before
    @After
    public void logOut() throws Exception {
        // A null user is what makes isLogin false; settingsRowsFollowTheUserAndTheServer relies on
        // starting logged out to find the account, Steam name and log-out rows hidden.
        BaseApplication.getInstance().setUser(null);
        // These keys are the three property names signInStandIn sets; accountFailuresAreShown taps
        // the QQ switch with them cleared and expects the cancelled-binding message.
        for (String key : new String[]{"uid", "name", "token"}) {
            System.clearProperty("steambang.signin." + key);
        }
        HostSetup.enableClicks();
    }

    /** A user's tap, after what the main looper has queued (the previous tap's debouncing). */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // findViewById must find the id in the activity's current layout, or performClick throws a
        // NullPointerException.
        activity.findViewById(id).performClick();
    }

    static SettingActivity openSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // Tab index 3 opens the mine tab, whose title-bar right text is the settings entry; the
        // assertion below fails if the tab order changes.
        Intent mineTab = new Intent(app, MainActivity.class).putExtra(MainActivity.EXTRA_INIT_TAB_INDEX, 3);
        // setup() runs create, start and resume, so the views exist before findViewById.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mineTab).setup().get();
        TextView entry = main.findViewById(R.id.tv_title_right);
        assertEquals("设置", entry.getText().toString());
        // Under Robolectric the tap only records the started Intent; next turns it into a running
        // SettingActivity.
        entry.performClick();
        return next(main, SettingActivity.class);
    }

    /**
     * Callers log in first; logged out the account row is hidden, as
     * settingsRowsFollowTheUserAndTheServer shows.
     */
    static AccountActivity openAccount() {
        SettingActivity settings = openSettings();
        click(settings, R.id.rl_setting_account);
        return next(settings, AccountActivity.class);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent from the queue, so one tap supports only one
        // next call; if nothing was started the Intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the exact Intent means the new activity sees whatever extras the source
        // put on it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        // The cast to TextView also covers EditText and Button, which extend it; any other view
        // type throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText sets the field directly, without key events, before the page's confirm button reads
     * it.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps the positive button of the most recently shown dialog, which must be a MaterialDialog;
     * used for the log-out and Steam-unbind confirmations.
     */
    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The identity the sign-in stand-in completes with. */
    static void signInStandIn(String uid) {
        // The "steambang.signin." prefix matches what logOut clears; name and token derive from
        // the uid, so "qq-openid-52" gives "name-qq-openid-52" and "token-qq-openid-52".
        System.setProperty("steambang.signin.uid", uid);
        System.setProperty("steambang.signin.name", "name-" + uid);
        System.setProperty("steambang.signin.token", "token-" + uid);
    }

    /**
     * Sends a GET (HttpURLConnection's default method) with the "Token <token>" header and returns
     * only the status code, without reading the body.
     */
    static int status(String url, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Authorization", "Token " + token);
        return connection.getResponseCode();
    }

    // The Steam name switch reaches the server, log out ends the session and goes home.
    @Test
    public void settingsShowSteamNameAndLogOut() throws Exception {
        HostSetup.logIn("13900000051", "password51");
        // The token is taken before logging out, since afterwards there is no current user to read
        // it from.
        String token = BaseApplication.getInstance().getCurrentUser().getToken();
        SettingActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_setting_account).getVisibility());
        // The version shows as name and code in parentheses, here 1.0.0 and 1.
        assertEquals("1.0.0(1)", text(settings, R.id.tv_setting_version));
        SwitchButton steamName = settings.findViewById(R.id.sb_settings_display_steam_name);
        assertFalse(steamName.isChecked());
        steamName.performClick();
        // The switch's change is checked through the current user's flag, which the waitFor
        // condition reads.
        HostSetup.waitFor(() -> BaseApplication.getInstance().getCurrentUser().isSteam_user_name_display());

        click(settings, R.id.rl_setting_logout);
        confirm();
        assertFalse(BaseApplication.getInstance().isLogin());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // The old token is sent to the user-info endpoint until the server answers 401, showing
        // that log-out ended the session on the server side too.
        HostSetup.waitFor(() -> status(ApiUrls.USER_INFO_URL, token) == 401);
    }

    // The masked phone; QQ binds through the sign-in stand-in, Steam unbinds and binds
    // again through the Steam sign-in page's result.
    @Test
    public void accountBindsAndUnbinds() throws Exception {
        HostSetup.logIn("13900000052", "password52");
        AccountActivity account = openAccount();
        // The mask keeps the first three and last four digits: 13900000052 becomes 139****0052.
        assertEquals("139****0052", text(account, R.id.tv_user_phone_num));
        signInStandIn("qq-openid-52");
        click(account, R.id.sb_account_qq);
        // The bound QQ id is exactly the uid given to signInStandIn.
        HostSetup.waitFor(() -> "qq-openid-52".equals(BaseApplication.getInstance().getCurrentUser().getThirdparty().getQq()));

        SwitchButton steam = account.findViewById(R.id.sb_account_steam);
        // Seed user 52 starts with Steam bound, so the first tap unbinds.
        assertTrue(steam.isChecked());
        steam.performClick();
        // Unbinding goes through a confirmation dialog before the request is sent.
        confirm();
        HostSetup.waitFor(() -> BaseApplication.getInstance().getCurrentUser().getThirdparty().getSteam().isEmpty());
        assertFalse(steam.isChecked());

        steam.performClick();
        // Binding Steam starts ThirdLoginWebViewActivity rather than the sign-in used for QQ.
        Intent signIn = shadowOf(account).getNextStartedActivity();
        assertEquals(ThirdLoginWebViewActivity.class.getName(), signIn.getComponent().getClassName());
        Intent result = new Intent().putExtra(Constants.EXTRA_OPEN_ID, "76561198000000252").putExtra(Constants.EXTRA_ACCESS_TOKEN, "steam-token");
        // receiveResult feeds the page's result into the account activity's onActivityResult, with
        // RESULT_THIRD_LOGIN_OK and the open id and access token extras.
        shadowOf(account).receiveResult(signIn, Constants.RESULT_THIRD_LOGIN_OK, result);
        HostSetup.waitFor(() -> "76561198000000252".equals(BaseApplication.getInstance().getCurrentUser().getThirdparty().getSteam()));
        assertTrue(steam.isChecked());
    }

    // Nickname, password, and the phone in two steps, which returns to the account page
    // and makes it reload; then the server knows the user by the new phone and password.
    @Test
    public void accountChangesNicknamePasswordAndPhone() throws Exception {
        HostSetup.logIn("13900000053", "password53");
        AccountActivity account = openAccount();
        click(account, R.id.rl_account_modify_nickname);
        ModifyNickNameActivity nickname = next(account, ModifyNickNameActivity.class);
        type(nickname, R.id.et_modify_nickname_confirm, "新昵称53");
        click(nickname, R.id.btn_modify_nickname_confirm);
        // The nickname page finishes itself only after the change succeeds.
        HostSetup.waitFor(nickname::isFinishing);

        click(account, R.id.rl_account_modify_pwd);
        ResetPasswordActivity password = next(account, ResetPasswordActivity.class);
        type(password, R.id.et_user_old_pwd, "password53");
        type(password, R.id.et_user_new_pwd, "newpass053");
        type(password, R.id.et_new_pwd_confirm, "newpass053");
        click(password, R.id.btn_reset_pwd_confirm);
        HostSetup.waitFor(password::isFinishing);

        click(account, R.id.rl_account_phone);
        // peek leaves the Intent in the queue for next to consume; it is kept to deliver the first
        // step's result back to the account page later.
        Intent oldStep = shadowOf(account).peekNextStartedActivity();
        ModifyPhoneActivity first = next(account, ModifyPhoneActivity.class);
        // The first step shows the current phone masked.
        assertEquals("139****0053", text(first, R.id.et_user_phone));
        click(first, R.id.tv_get_code);
        // The code for the old number must exist before it can be typed in.
        HostSetup.waitFor(() -> HostSetup.issuedCode("13900000053") != null);
        type(first, R.id.et_user_verify_code, HostSetup.issuedCode("13900000053"));
        click(first, R.id.btn_reset_phone_confirm);
        // The second step starts only after the server accepts the first code, so the test waits
        // for a started activity instead of reading it at once.
        HostSetup.waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        Intent newStep = shadowOf(first).peekNextStartedActivity();
        ModifyPhoneActivity second = next(first, ModifyPhoneActivity.class);
        type(second, R.id.et_user_phone, "13900000153");
        click(second, R.id.tv_get_code);
        HostSetup.waitFor(() -> HostSetup.issuedCode("13900000153") != null);
        type(second, R.id.et_user_verify_code, HostSetup.issuedCode("13900000153"));
        click(second, R.id.btn_reset_phone_confirm);
        HostSetup.waitFor(second::isFinishing);
        // Robolectric does not route a finished activity's result to its caller, so results are
        // delivered by hand, second to first and then first to account, in that order; first
        // finishes on receiving it and account reloads.
        shadowOf(first).receiveResult(newStep, shadowOf(second).getResultCode(), null);
        assertTrue(first.isFinishing());
        shadowOf(account).receiveResult(oldStep, shadowOf(first).getResultCode(), null);
        assertEquals("139****0153", text(account, R.id.tv_user_phone_num));

        // Logging in with the new phone and new password proves both changes reached the server;
        // the nickname is read from the user this login returns.
        HostSetup.logIn("13900000153", "newpass053");
        assertEquals("新昵称53", BaseApplication.getInstance().getCurrentUser().getUsername());
    }

    // The about row opens the page in the web view; store links open game detail, the
    // right button opens the page outside, back goes through history, the bridge returns a result.
    @Test
    public void donateRowOpensItsArticle() throws Exception {
        // No login here; the donate row works logged out.
        SettingActivity settings = openSettings();
        click(settings, R.id.rl_setting_donate);
        ArticleDetailActivity article = next(settings, ArticleDetailActivity.class);
        WebView view = article.findViewById(R.id.wv_common);
        // The article page loads a bundled asset page into its web view.
        HostSetup.waitFor(() -> "file:///android_asset/SBWebView.html".equals(shadowOf(view).getLastLoadedUrl()));
    }

    @Test
    public void aboutRowOpensTheWebView() throws Exception {
        SettingActivity settings = openSettings();
        click(settings, R.id.rl_setting_about);
        WebViewActivity web = next(settings, WebViewActivity.class);
        assertEquals("关于我们", text(web, R.id.tv_title));
        WebView view = web.findViewById(R.id.my_webview);
        assertEquals(ApiUrls.ABOUT_US_URL, shadowOf(view).getLastLoadedUrl());

        // A true return means the web view does not load the store link itself and the activity
        // starts GameDetailActivity instead.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://store.steampowered.com/app/10010/"));
        assertEquals(GameDetailActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // The title bar's right button hands the page's URL to an ACTION_VIEW intent.
        click(web, R.id.tv_title_right);
        Intent outside = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(ApiUrls.ABOUT_US_URL, outside.getDataString());

        // a link followed on the page (the host's web view loads nothing: history is set by hand)
        shadowOf(view).pushEntryToHistory(ApiUrls.ABOUT_US_URL);
        shadowOf(view).pushEntryToHistory(ApiUrls.TERM_URL);
        // With two history entries, back goes to the previous page instead of finishing the
        // activity.
        web.onBackPressed();
        assertEquals(ApiUrls.ABOUT_US_URL, view.getUrl());
        assertFalse(web.isFinishing());

        // show_result is called directly, as the page's script bridge would call it;
        // "first,second" yields "second" under KEY_SECOND_RESULT.
        web.show_result("first,second");
        HostSetup.waitFor(web::isFinishing);
        assertEquals(Constants.RESULT_CODE_WEB_RESULT, shadowOf(web).getResultCode());
        assertEquals("second", shadowOf(web).getResultIntent().getStringExtra(Constants.KEY_SECOND_RESULT));
    }

    // Logged out the account, Steam name and log-out rows are hidden and the welcome picture row
    // says none is cached; logged in, a refused Steam name switch goes back and the server switch
    // logs out.
    @Test
    public void settingsRowsFollowTheUserAndTheServer() throws Exception {
        SettingActivity settings = openSettings();
        assertEquals(View.GONE, settings.findViewById(R.id.rl_setting_account).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_setting_logout).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.rl_settings_display_steam_name).getVisibility());
        click(settings, R.id.rl_setting_welcome_pic);
        // With no welcome picture cached, the row only shows a toast.
        assertEquals("暂无缓存的启动图", ShadowToast.getTextOfLatestToast());

        // Seed user 54 has no Steam binding, which the refused switch below relies on.
        HostSetup.logIn("13900000054", "password54");
        // A freshly built SettingActivity reads the now logged-in state; the old one still shows
        // the logged-out rows.
        settings = openSettings();
        SwitchButton steamName = settings.findViewById(R.id.sb_settings_display_steam_name);
        steamName.performClick();
        // The switch flips back on its own after the refusal.
        HostSetup.waitFor(() -> !steamName.isChecked());
        assertEquals("请先绑定Steam账号", ShadowToast.getTextOfLatestToast());
        assertFalse(BaseApplication.getInstance().getCurrentUser().isSteam_user_name_display());
        // Switching the server ends the login at once, with no confirmation dialog.
        click(settings, R.id.sb_settings_switch_server);
        assertFalse(BaseApplication.getInstance().isLogin());
    }

    // A cancelled sign-in and a third-party id bound to another user leave the QQ switch off; the
    // password page checks the confirmation before sending; the server's refusals (wrong old
    // password, wrong code) are shown and the pages stay open.
    @Test
    public void accountFailuresAreShown() throws Exception {
        HostSetup.logIn("13900000054", "password54");
        AccountActivity account = openAccount();
        SwitchButton qq = account.findViewById(R.id.sb_account_qq);
        // With the sign-in properties cleared by logOut, the QQ sign-in does not complete and the
        // binding is cancelled.
        qq.performClick();
        HostSetup.waitFor(() -> !qq.isChecked());
        assertEquals("已取消 QQ 绑定", ShadowToast.getTextOfLatestToast());

        // The server reports qq-openid-53 as already bound to another user.
        signInStandIn("qq-openid-53");
        qq.performClick();
        HostSetup.waitFor(() -> !qq.isChecked());
        assertEquals("该第三方账号已绑定其他用户", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseApplication.getInstance().getCurrentUser().getThirdparty().getQq().isEmpty());

        click(account, R.id.rl_account_modify_pwd);
        ResetPasswordActivity password = next(account, ResetPasswordActivity.class);
        type(password, R.id.et_user_old_pwd, "wrongpass54");
        type(password, R.id.et_user_new_pwd, "newpass054");
        type(password, R.id.et_new_pwd_confirm, "newpass055");
        click(password, R.id.btn_reset_pwd_confirm);
        // The mismatch is caught before any request, so the toast is checked at once, without
        // waitFor.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_new_pwd_confirm, "newpass054");
        click(password, R.id.btn_reset_pwd_confirm);
        // With matching new passwords the request is sent and the server refuses the wrong old
        // password.
        HostSetup.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(password.isFinishing());

        click(account, R.id.rl_account_phone);
        ModifyPhoneActivity phone = next(account, ModifyPhoneActivity.class);
        type(phone, R.id.et_user_verify_code, "000000");
        click(phone, R.id.btn_reset_phone_confirm);
        HostSetup.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code starts no second step.
        assertNull(shadowOf(phone).getNextStartedActivity());
    }
}
