/*
 * Robolectric tests drive the mine tab of MainActivity and the sign-in, registration and account
 * screens it opens, against a server reached through HostSetup. Each test starts logged out, after
 * one announcements request has completed, and the tab state is reset again afterwards. The static
 * helpers chain screens: click idles the main looper, next waits for a started intent and builds
 * that activity from it, and row lays out a RecyclerView so its view holders exist. The logged-in
 * user lives in BaseApplication and is edited through stored, which writes a changed copy back.
 * The third-party sign-in flows read their identity from the system properties that signInWith
 * sets.
 */
package com.renlevia.steambang.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.HostSetup;
import com.renlevia.steambang.HostTest;
import com.renlevia.steambang.R;
import com.renlevia.steambang.api.ApiUrls;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.activity.SimpleBackActivity;
import com.renlevia.steambang.main.view.MainActivity;
import com.renlevia.steambang.module.gift.view.GiftDetailFragment;
import com.renlevia.steambang.module.news.view.ArticleDetailActivity;
import com.renlevia.steambang.module.news.view.CommentListFragment;
import com.renlevia.steambang.module.setting.model.UserBean_v2;
import com.renlevia.steambang.module.setting.view.MyCollectionFragment;
import com.renlevia.steambang.module.setting.view.MyGiftFragment;
import com.renlevia.steambang.module.setting.view.MySteamWishFragment;
import com.renlevia.steambang.module.setting.view.WebViewActivity;
import com.renlevia.steambang.module.setting.view.user.ForgetPasswordActivity;
import com.renlevia.steambang.module.setting.view.user.LoginActivity;
import com.renlevia.steambang.module.setting.view.user.MySteamCardActivity;
import com.renlevia.steambang.module.setting.view.user.RegisterActivity;
import com.renlevia.steambang.module.setting.view.user.RegisterCompleteActivity;
import com.renlevia.steambang.module.setting.view.user.ThirdLoginBindAccountActivity;
import com.renlevia.steambang.module.setting.view.user.ThirdLoginChooseActivity;
import com.renlevia.steambang.module.setting.view.user.ThirdLoginNewAccountBindphoneActivity;
import com.renlevia.steambang.module.setting.view.user.ThirdLoginNewAccountFinishActivity;
import com.renlevia.steambang.module.setting.view.user.ThirdLoginWebViewActivity;
import com.renlevia.steambang.utils.ApiRequests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab: sign-in, registration, third-party sign-in and the user's own pages. Users 91-94
 * of the seed are this test's own.
 */
public class MineTest extends HostTest {

    /** Logged out; the app's splash GETs before any POST, and so does each test. */
    @Before
    public void firstGet() throws Exception {
        HostSetup.enableClicks();
        // Clears any user left stored, so every test begins on the logged-out layout whatever ran
        // before it.
        BaseApplication.getInstance().setUser(null);
        // A one-element array, because a lambda cannot assign a captured local boolean but can set
        // an array slot.
        boolean[] done = {false};
        // The handler's callback runs on the main looper when the request posts its message. Only
        // the fact that it ran is used here, not what the message holds.
        ApiRequests.loadAnnouncements(new Handler(Looper.getMainLooper(), m -> done[0] = true), 2);
        // Blocks until that callback has run, so this GET is finished before the test sends any
        // POST.
        HostSetup.waitFor(() -> done[0]);
    }

    @After
    public void clear() {
        // Only the uid is removed. signInWith sets uid, name and token together on every call, so
        // the two properties left behind are overwritten before they are next used.
        System.clearProperty("steambang.signin.uid");
        // Logs out again, so a user stored during this test cannot leak into the next one.
        BaseApplication.getInstance().setUser(null);
    }

    /**
     * Clicks, then runs whatever the click posted to the main looper (handler messages, fragment
     * transactions) before returning. Replies to network requests can still arrive later, which is
     * why the tests also call waitFor.
     */
    static void click(Activity activity, int id) {
        // Throws a NullPointerException if the layout has no view with this id.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, with no key events. Text watchers still fire, which is how the login
     * button becomes enabled.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the activity started (once it has), built from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // The start can follow an asynchronous reply, so this polls with peek, which leaves the
        // intent in place. The get call on the next line then consumes it, so a later call sees
        // the following start.
        HostSetup.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks the target class before building the activity, so a start of the wrong screen
        // fails here and not later on a missing view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the new activity through create, start and resume, so its views exist and
        // its first requests are sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The fragment of the SimpleBackActivity page the activity started. */
    static Fragment page(Activity from) throws Exception {
        // Assumes the next start is a SimpleBackActivity. The hosted page is whichever fragment
        // sits in R.id.container.
        return next(from, SimpleBackActivity.class).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static UserBean_v2 user() {
        // Returns null when nobody is logged in; loginWithEmptyFieldOrWrongPassword depends on
        // this.
        return BaseApplication.getInstance().getCurrentUser();
    }

    /** Changes the stored user (getCurrentUser hands out copies). */
    static void stored(Consumer<UserBean_v2> change) {
        // The copy is edited and then saved back. Editing it alone would leave the stored user
        // unchanged. For example, stored(u -> u.setToken("no-such-token")) makes the next
        // authenticated request send a token the server rejects.
        UserBean_v2 user = user();
        change.accept(user);
        BaseApplication.getInstance().setUser(user);
    }

    static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.recycler_view);
    }

    /** Waits for the list to hold count rows; the row at position, laid out as on a phone. */
    static View row(RecyclerView list, int count, int position) throws Exception {
        // Waits for exactly count rows, not at least count. A list that grows past count never
        // matches, and it is waitFor's own limit that ends the wait.
        HostSetup.waitFor(() -> list.getAdapter().getItemCount() == count);
        // Robolectric does not lay out views unless asked. Measuring at 1080 by 5000 px makes the
        // list bind enough rows that findViewHolderForAdapterPosition finds the small positions
        // used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // Yields null, and so a NullPointerException on itemView, if position was not laid out
        // within those 5000 px.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent tapped(View row) {
        row.performClick();
        // The row's context is the activity that hosts the list. getNextStartedActivity consumes
        // the intent, and returns null if the click started nothing.
        return shadowOf((Activity) row.getContext()).getNextStartedActivity();
    }

    static ActivityController<MainActivity> mine() {
        // Tab index 3 opens the main screen directly on the mine tab instead of the default tab.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.EXTRA_INIT_TAB_INDEX, 3)).setup();
    }

    /** Logs in and opens the mine tab; its refresh ends with the two recent games listed. */
    static ActivityController<MainActivity> loadedMine(String mobile, String password) throws Exception {
        HostSetup.logIn(mobile, password);
        ActivityController<MainActivity> controller = mine();
        // Waiting for both recent games also means the tab's refresh has finished, so callers can
        // assert on the user fields and labels at once.
        row(list(controller.get().findViewById(R.id.ll_steam_game_recent)), 2, 0);
        return controller;
    }

    static void pull(MainActivity main) throws Exception {
        HostSetup.pull((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh_layout));
    }

    /** On the Steam sign-in page the caller opened, picks the Steam id; the page hands it back. */
    static void pickSteamId(Activity caller, String steamId) {
        // Consumes the intent the caller started, which is the Steam sign-in page.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ThirdLoginWebViewActivity steam = Robolectric.buildActivity(ThirdLoginWebViewActivity.class, intent).setup().get();
        WebView web = (WebView) steam.findViewById(R.id.wv_common);
        // The page must first have loaded the proxy login URL.
        assertEquals(ApiUrls.STEAM_LOGIN_PROXY_URL, shadowOf(web).getLastLoadedUrl());
        // Builds the URL the sign-in proxy ends on; openid carries the Steam id that was picked.
        // The base URL comes from the steambang.base_url system property.
        String done = System.getProperty("steambang.base_url") + "page/steam/login/done?openid=" + steamId + "&token=steam-web-token";
        // A true return means the web view client handled the done URL itself instead of loading
        // it, and that is where the page sets its result.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, done));
        // Robolectric does not pass results between separately built activities, so the page's
        // result code and intent are handed to the caller by hand, as onActivityResult would
        // receive them.
        shadowOf(caller).receiveResult(intent, shadowOf(steam).getResultCode(), shadowOf(steam).getResultIntent());
    }

    /** Sets who the QQ / Weibo sign-in stand-in signs in. */
    static void signInWith(String uid) {
        // The uid chooses the account: an id already linked to a user logs straight in, while an
        // unknown one leads to the choose screen.
        System.setProperty("steambang.signin.uid", uid);
        System.setProperty("steambang.signin.name", "QQ昵称");
        System.setProperty("steambang.signin.token", "qq-token");
    }

    @Test
    public void mineTabShowsUserAndRefreshesIt() throws Exception {
        // Logged out, the tab shows the unlogged panel and hides the refresh layout.
        MainActivity out = mine().get();
        assertEquals(View.VISIBLE, out.findViewById(R.id.rl_unlogin).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.swipe_refresh_layout).getVisibility());

        HostSetup.logIn("13900000091", "password91");
        // Overwrites the stored name, so the wait below can pass only once the tab has loaded the
        // profile from the server.
        stored(u -> u.setUsername("旧名字"));
        MainActivity main = mine().get();
        HostSetup.waitFor(() -> "我的页用户".equals(text(main, R.id.tv_user_name)));
        // Coin count, check-in streak and check-in label are all read back from the refreshed
        // stored user, so they must match it exactly.
        assertEquals(String.valueOf(user().getCoin()), text(main, R.id.tv_binded_user_coin));
        assertEquals("已连续签到" + user().getCheckin_continuous_count() + "天", text(main, R.id.tv_binded_user_continue_days));
        assertEquals(user().isCheckin_for_day() ? "已签到" : "签到", text(main, R.id.tv_binded_user_sign));
        assertEquals("Steam: mine_91", text(main, R.id.tv_user_steam_name));
        // Overwritten again, so only a refresh triggered by the pull can restore the server's
        // name.
        stored(u -> u.setUsername("旧名字"));
        pull(main);
        HostSetup.waitFor(() -> "我的页用户".equals(user().getUsername()));
    }

    @Test
    public void passwordLoginShowsUserOnMineTab() throws Exception {
        ActivityController<MainActivity> controller = mine();
        MainActivity main = controller.get();
        click(main, R.id.btn_login);
        // Pauses the main screen as a real launch of the login screen would; resuming it later is
        // what makes the tab reload.
        controller.pause();
        LoginActivity login = next(main, LoginActivity.class);
        TextView terms = (TextView) login.findViewById(R.id.tv_term_privacy);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        assertEquals(ApiUrls.TERM_URL, shadowOf(login).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_URL));

        type(login, R.id.et_user_phone_number, "13900000091");
        type(login, R.id.et_user_pwd, "password91");
        click(login, R.id.btn_login);
        // A successful login finishes the screen with RESULT_CODE_LOGIN and stores a user with a
        // non-empty token.
        HostSetup.waitFor(login::isFinishing);
        assertEquals(Constants.RESULT_CODE_LOGIN, shadowOf(login).getResultCode());
        assertFalse(user().getToken().isEmpty());
        // Resume is the step that makes the mine tab pick up the new user and show the name.
        controller.resume();
        HostSetup.waitFor(() -> "我的页用户".equals(text(main, R.id.tv_user_name)));
    }

    @Test
    public void loginWithEmptyFieldOrWrongPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_phone_number, "13900000091");
        // With only the phone number typed, the button is still disabled, so both fields are
        // required.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_user_pwd, "wrong-password");
        click(login, R.id.btn_login);
        HostSetup.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected password stores no user.
        assertNull(user());
    }

    @Test
    public void registerWithCodeThenLoggedIn() throws Exception {
        MainActivity main = mine().get();
        click(main, R.id.btn_register);
        RegisterActivity register = next(main, RegisterActivity.class);
        type(register, R.id.et_user_phone_number, "13900000191");
        click(register, R.id.tv_get_code);
        // issuedCode reads the code the server issued for that number. It is polled because the
        // request is asynchronous.
        HostSetup.waitFor(() -> HostSetup.issuedCode("13900000191") != null);
        type(register, R.id.et_user_code, HostSetup.issuedCode("13900000191"));
        click(register, R.id.btn_register);
        RegisterCompleteActivity complete = next(register, RegisterCompleteActivity.class);
        type(complete, R.id.et_nickname, "新注册用户191");
        type(complete, R.id.et_pwd, "short");
        type(complete, R.id.et_confirm_pwd, "short");
        click(complete, R.id.btn_register_complete);
        // Asserted right after the click with no wait, so the five-character password is refused
        // before any request is sent.
        assertEquals(complete.getString(R.string.register_pwd_input_length), ShadowToast.getTextOfLatestToast());

        type(complete, R.id.et_pwd, "password191");
        type(complete, R.id.et_confirm_pwd, "password191");
        click(complete, R.id.btn_register_complete);
        // Completing registration opens the main screen with the new user stored under the chosen
        // nickname.
        next(complete, MainActivity.class);
        assertEquals("新注册用户191", user().getUsername());
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_user_phone_number, "13900000093");
        click(forget, R.id.tv_get_code);
        HostSetup.waitFor(() -> HostSetup.issuedCode("13900000093") != null);
        type(forget, R.id.et_user_code, HostSetup.issuedCode("13900000093"));
        type(forget, R.id.et_new_pwd, "newpass093");
        click(forget, R.id.btn_reset_pwd_confirm);
        // The reset screen finishes on success. The login that follows, with the new password,
        // proves the server changed it.
        HostSetup.waitFor(forget::isFinishing);
        HostSetup.logIn("13900000093", "newpass093");
        assertEquals("忘记密码用户", user().getUsername());
    }

    @Test
    public void qqSignInKnownIdOrBindExistingAccount() throws Exception {
        // This QQ id is already linked to an account, so the login screen finishes at once with
        // that user.
        signInWith("qq-openid-2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.iv_login_qq);
        HostSetup.waitFor(login::isFinishing);
        assertEquals("阿狸", user().getUsername());

        BaseApplication.getInstance().setUser(null);
        // This id is linked to nobody, so the choose screen opens, and binding it to user 91's
        // phone and password records the QQ id on that account.
        signInWith("qq-openid-mine-194");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.iv_login_qq);
        ThirdLoginChooseActivity choose = next(again, ThirdLoginChooseActivity.class);
        click(choose, R.id.btn_bind_account);
        ThirdLoginBindAccountActivity bind = next(choose, ThirdLoginBindAccountActivity.class);
        type(bind, R.id.et_user_phone_number, "13900000091");
        type(bind, R.id.et_user_pwd, "password91");
        click(bind, R.id.btn_bindaccount_bind);
        next(bind, MainActivity.class);
        assertEquals("qq-openid-mine-194", user().getThirdparty().getQq());
    }

    @Test
    public void unknownSteamIdMakesNewAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_steam_login);
        // The Steam id 76561198000000195 is unknown, so the same choose screen follows. The
        // new-account path then needs a phone code, a nickname and a password.
        pickSteamId(login, "76561198000000195");
        ThirdLoginChooseActivity choose = next(login, ThirdLoginChooseActivity.class);
        click(choose, R.id.btn_new_account);
        ThirdLoginNewAccountBindphoneActivity phone = next(choose, ThirdLoginNewAccountBindphoneActivity.class);
        type(phone, R.id.et_user_phone_number, "13900000195");
        click(phone, R.id.tv_get_code);
        HostSetup.waitFor(() -> HostSetup.issuedCode("13900000195") != null);
        type(phone, R.id.et_user_code, HostSetup.issuedCode("13900000195"));
        click(phone, R.id.btn_newaccount_continue);
        ThirdLoginNewAccountFinishActivity finish = next(phone, ThirdLoginNewAccountFinishActivity.class);
        type(finish, R.id.et_nickname, "Steam新用户195");
        type(finish, R.id.et_pwd, "password195");
        type(finish, R.id.et_confirm_pwd, "password195");
        click(finish, R.id.btn_register_complete);
        next(finish, MainActivity.class);
        // The new account carries both the picked Steam id and the nickname.
        assertEquals("76561198000000195", user().getThirdparty().getSteam());
        assertEquals("Steam新用户195", user().getUsername());
    }

    @Test
    public void bindSteamLoadsRecentGamesAndLibrary() throws Exception {
        HostSetup.logIn("13900000092", "password92");
        ActivityController<MainActivity> controller = mine();
        MainActivity main = controller.get();
        // User 92 starts with no Steam account bound.
        assertEquals("Steam: 未绑定", text(main, R.id.tv_user_steam_name));
        click(main, R.id.btn_setting_bind_steam);
        // Paused while the Steam page is in front and resumed after its result is delivered,
        // matching a real return.
        controller.pause();
        pickSteamId(main, "76561198000000092");
        controller.resume();
        // After binding, the recent-games list reloads with this user's single game.
        row(list(main.findViewById(R.id.ll_steam_game_recent)), 1, 0);
        assertEquals("Steam: mine_92", text(main, R.id.tv_user_steam_name));
        // The progress dialog shown while binding must be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The library is cached under KEY_USER_STEAM_CART, and it must come to include game 10120.
        HostSetup.waitFor(() -> BaseApplication.get("KEY_USER_STEAM_CART", new HashSet<String>()).contains("10120"));
    }

    @Test
    public void refusedSteamBindKeepsUserUnbound() throws Exception {
        HostSetup.logIn("13800000004", "password4");
        MainActivity main = mine().get();
        click(main, R.id.btn_setting_bind_steam);
        pickSteamId(main, "76561198000000001");
        // Steam id 76561198000000001 belongs to another user, so the server refuses it and a toast
        // reports that. The dialog still closes and the label stays unbound.
        HostSetup.waitFor(() -> "该第三方账号已绑定其他用户".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Steam: 未绑定", text(main, R.id.tv_user_steam_name));
    }

    @Test
    public void dailyCheckInCoinsAndSteamPages() throws Exception {
        MainActivity main = loadedMine("13900000091", "password91").get();
        int before = user().getCoin();
        click(main, R.id.tv_binded_user_sign);
        // The first check-in succeeds and raises the coin count. The coin label shows the new
        // stored value.
        HostSetup.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("签到成功"));
        assertEquals("已签到", text(main, R.id.tv_binded_user_sign));
        assertTrue(user().getCoin() > before);
        assertEquals(String.valueOf(user().getCoin()), text(main, R.id.tv_binded_user_coin));
        click(main, R.id.tv_binded_user_sign);
        // A second tap on the same day is answered with the already-checked-in toast.
        HostSetup.waitFor(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));

        click(main, R.id.rl_binded_user_coin);
        // The coin page URL is USER_COIN_URL formatted with the user id, 91.
        assertEquals(String.format(ApiUrls.USER_COIN_URL, 91), shadowOf(main).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_URL));
        click(main, R.id.rl_binded_user_group);
        // The group and friends pages use the user's Steam id, 76561198000000091, in their URLs.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_URL).contains("groups/76561198000000091"));
        click(main, R.id.rl_binded_user_friends);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_URL).contains("friends/76561198000000091"));
    }

    @Test
    public void recentGamesWithPlayTimes() throws Exception {
        MainActivity main = loadedMine("13900000091", "password91").get();
        // The header sums both recent games; the first row shows 1.5 of the 2.0 hours and 10.0 of
        // the 14.0 total.
        assertEquals("最近两周 2.0 小时 / 总计 14.0 小时", text(main, R.id.tv_play_hours_recent_2week));
        View first = row(list(main.findViewById(R.id.ll_steam_game_recent)), 2, 0);
        assertEquals("最近两周 1.5 小时 / 总计 10.0 小时", ((TextView) first.findViewById(R.id.tv_listbase_game_time)).getText().toString());
        // Tapping a recent game opens its page with the game id in EXTRA_GAMEID.
        assertEquals(10040, tapped(first).getIntExtra("EXTRA_GAMEID", 0));
    }

    @Test
    public void steamCardStatsAndShare() throws Exception {
        MainActivity main = loadedMine("13900000091", "password91").get();
        click(main, R.id.rl_user_avatar);
        MySteamCardActivity card = next(main, MySteamCardActivity.class);
        HostSetup.waitFor(() -> "mine_91".equals(text(card, R.id.tv_card_user_name)));
        // The card shows 3 owned games and 15.0 hours in total.
        assertEquals("3", text(card, R.id.tv_card_game_count));
        assertEquals("15.0h", text(card, R.id.tv_card_game_time));
        // The share button shows a dialog and saves the card as a PNG under Pictures/SavedImages.
        // Exactly one non-empty file must be there.
        click(card, R.id.tv_title_right);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SavedImages").listFiles();
        assertTrue(saved.length == 1 && saved[0].getName().endsWith(".png") && saved[0].length() > 0);
    }

    @Test
    public void privateSteamProfileIsNotShown() throws Exception {
        HostSetup.logIn("13800000003", "password3");
        MainActivity main = mine().get();
        String message = main.getString(R.string.request_profile_private_info);
        click(main, R.id.rl_user_avatar);
        // The avatar tap shows the private-profile toast at once, with no wait.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // Resets the toast record, so the wait below cannot match the toast from the avatar tap.
        ShadowToast.reset();
        click(main, R.id.rl_binded_user_gamecart);
        // The game library page opens first and then reports the same private-profile message
        // asynchronously.
        page(main);
        HostSetup.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void collectedArticlesAndGames() throws Exception {
        MainActivity main = loadedMine("13900000091", "password91").get();
        click(main, R.id.rl_binded_user_collection);
        MyCollectionFragment collections = (MyCollectionFragment) page(main);
        // The first collection tab lists articles and opens article 5; the second lists games and
        // opens game 10080.
        assertEquals(5, tapped(row(list(collections.getFragmentMap().get(0).getView()), 1, 0)).getIntExtra(ArticleDetailActivity.objectIdExtra, 0));
        assertEquals(10080, tapped(row(list(collections.getFragmentMap().get(1).getView()), 1, 0)).getIntExtra("EXTRA_GAMEID", 0));
    }

    @Test
    public void wishlistSyncRefreshesBothTabs() throws Exception {
        MainActivity main = loadedMine("13900000094", "password94").get();
        click(main, R.id.rl_binded_user_wishlist);
        MySteamWishFragment wish = (MySteamWishFragment) page(main);
        // Tab 0 holds the whole wishlist and tab 1 the lowest-price list. Each has one row before
        // the sync.
        RecyclerView all = list(wish.getFragments().get(0).getView()), lowest = list(wish.getFragments().get(1).getView());
        row(all, 1, 0);
        row(lowest, 1, 0);
        click(wish.getActivity(), R.id.tv_title_right_comment);
        HostSetup.waitFor(() -> {
            // Advancing the clock by 100 ms on each poll makes delayed main-looper messages come
            // due; plain idling would not run them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "同步成功".equals(ShadowToast.getTextOfLatestToast());
        });
        // After the sync both tabs hold a second row, so both were reloaded.
        row(all, 2, 1);
        row(lowest, 2, 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedWishlistSyncClosesDialog() throws Exception {
        MainActivity main = loadedMine("13900000094", "password94").get();
        click(main, R.id.rl_binded_user_wishlist);
        MySteamWishFragment wish = (MySteamWishFragment) page(main);
        HostSetup.waitFor(() -> list(wish.getFragments().get(0).getView()).getAdapter().getItemCount() > 0
                && list(wish.getFragments().get(1).getView()).getAdapter().getItemCount() > 0);
        // With a token the server does not know, the sync fails. The dialog must still close, and
        // the login screen opens.
        stored(u -> u.setToken("no-such-token"));
        click(wish.getActivity(), R.id.tv_title_right_comment);
        HostSetup.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(LoginActivity.class.getName(), shadowOf(wish.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void libraryWithPlayTimes() throws Exception {
        MainActivity main = loadedMine("13900000091", "password91").get();
        click(main, R.id.rl_binded_user_gamecart);
        View first = row(list(page(main).getView()), 3, 0);
        // Strips everything but digits and dots from the play-time label, so only the first game's
        // 10.0 hours is compared.
        assertEquals("10.0", ((TextView) first.findViewById(R.id.tv_listbase_game_time)).getText().toString().replaceAll("[^0-9.]", ""));
    }

    @Test
    public void joinedAndPublishedGifts() throws Exception {
        MainActivity main = loadedMine("13900000091", "password91").get();
        click(main, R.id.rl_binded_user_gift);
        MyGiftFragment gifts = (MyGiftFragment) page(main);
        // Tapping a gift opens its detail page. The gift id is read from the args bundle: 7 for
        // the joined gift and 6 for the published one.
        Bundle joined = tapped(row(list(gifts.getFragments().get(0).getView()), 1, 0)).getBundleExtra("BUNDLE_KEY_ARGS");
        assertEquals(7, joined.getInt(GiftDetailFragment.giftIdKey));
        Bundle published = tapped(row(list(gifts.getFragments().get(1).getView()), 1, 0)).getBundleExtra("BUNDLE_KEY_ARGS");
        assertEquals(6, published.getInt(GiftDetailFragment.giftIdKey));
    }

    @Test
    public void messagesByTypeAndUnreadCleared() throws Exception {
        ActivityController<MainActivity> controller = loadedMine("13900000091", "password91");
        MainActivity main = controller.get();
        // The main screen must first report unread messages, so the later drop to 0 shows
        // something changed.
        HostSetup.waitFor(() -> BaseApplication.getInstance().getNew_msg_count() > 0);
        click(main, R.id.tv_title_right_mine);
        RecyclerView rows = list(page(main).getView());
        // The rows read are marked read on the server: the count the main screen fetches next is 0.
        Thread.sleep(300);
        HostSetup.waitFor(() -> true);
        // Pausing and resuming the main screen makes it fetch the unread count again.
        controller.pause().resume();
        HostSetup.waitFor(() -> BaseApplication.getInstance().getNew_msg_count() == 0);
        // Row 1 is a grouped praise notice naming one player and the count of the others.
        assertEquals("玩家小明等2人赞了你的评论", ((TextView) row(rows, 3, 1).findViewById(R.id.tv_list_message_title)).getText().toString());
        // Row 0 opens the comment thread, passing the comment detail id 1 and the selected comment
        // id 2.
        Bundle thread = tapped(row(rows, 3, 0)).getBundleExtra("BUNDLE_KEY_ARGS");
        assertEquals(1, thread.getInt(CommentListFragment.EXTRA_COMMENT_DETAIL_ID_KEY));
        assertEquals(2, thread.getInt(CommentListFragment.EXTRA_SELECTED_ID_KEY));
        // Row 2 is a plain notice; tapping it shows its text in a MaterialDialog.
        row(rows, 3, 2).performClick();
        assertEquals("你的礼包已发货。", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    @Test
    public void expiredSessionOnMineTabLogsInAgain() throws Exception {
        ActivityController<MainActivity> controller = loadedMine("13900000091", "password91");
        MainActivity main = controller.get();
        // The bad token makes the pull's request fail, and the tab starts the login screen.
        stored(u -> u.setToken("no-such-token"));
        pull(main);
        HostSetup.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        controller.pause();
        // The login screen is built from the tab's own intent, so its result can be passed back to
        // the tab against that request.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.et_user_phone_number, "13900000091");
        type(login, R.id.et_user_pwd, "password91");
        click(login, R.id.btn_login);
        HostSetup.waitFor(login::isFinishing);
        // Delivers the login result to the main screen by hand, as Robolectric would not. The
        // resume that follows shows the user again and hides the unlogged panel.
        shadowOf(main).receiveResult(intent, shadowOf(login).getResultCode(), null);
        controller.resume();
        assertEquals("我的页用户", text(main, R.id.tv_user_name));
        assertEquals(View.GONE, main.findViewById(R.id.rl_unlogin).getVisibility());
    }
}
