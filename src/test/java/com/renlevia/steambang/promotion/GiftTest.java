/*
 * Robolectric tests of the gift detail page, the gift rows of the mine tab and gift publishing,
 * run against the server seed that the class comment lists. Each test starts logged out and logs
 * in as the seeded user it needs through HostSetup.logIn. Pages are opened through Navigator the
 * way the app opens them, and the shadow of each activity records the intents it starts. Server
 * work is asynchronous, so checks on loaded data poll through HostSetup.waitFor. Taps, row lookups
 * and intent checks come from PromotionTest's static helpers.
 */
package com.renlevia.steambang.promotion;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.HostSetup;
import com.renlevia.steambang.HostTest;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.activity.SimpleBackActivity;
import com.renlevia.steambang.main.view.MainActivity;
import com.renlevia.steambang.module.game.model.GameListItemBean;
import com.renlevia.steambang.module.game.view.GameDetailActivity;
import com.renlevia.steambang.module.gift.view.GiftDetailFragment;
import com.renlevia.steambang.module.gift.view.PublishGiftActivity;
import com.renlevia.steambang.module.news.view.CommentListFragment;
import com.renlevia.steambang.module.search.view.SearchActivity;
import com.renlevia.steambang.module.setting.view.user.LoginActivity;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.Navigator;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.renlevia.steambang.promotion.PromotionTest.click;
import static com.renlevia.steambang.promotion.PromotionTest.nextPage;
import static com.renlevia.steambang.promotion.PromotionTest.nextStarted;
import static com.renlevia.steambang.promotion.PromotionTest.rowWithText;
import static com.renlevia.steambang.promotion.PromotionTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Gifts against the stand-in server's seed (user 2 joined gift 1, user 1 won gift 2, user 4 has
 * too few coins): the detail page, joining, the winner's key, comments and publishing.
 */
public class GiftTest extends HostTest {

    /**
     * Clearing the current user before each test means a login made by an earlier test cannot
     * carry over into the logged-out checks, such as the login redirects.
     */
    @Before
    public void logOut() {
        BaseApplication.getInstance().setUser(null);
    }

    /** Opens the page as Navigator starts it. */
    static SimpleBackActivity open(FragmentType type, Bundle args) {
        // Navigator needs an Activity to start from; the shadow of this bare one records the
        // started intent instead of launching it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startSimpleBackPage(host, type, args);
        // The recorded intent builds and sets up SimpleBackActivity, so the page gets the extras
        // Navigator put in.
        return Robolectric.buildActivity(SimpleBackActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    static SimpleBackActivity openGift(int giftId) throws Exception {
        Bundle args = new Bundle();
        args.putInt(GiftDetailFragment.giftIdKey, giftId);
        SimpleBackActivity page = open(FragmentType.GIFT_DETAIL, args);
        // A non-empty publisher name is taken as the sign that the detail has loaded, so callers
        // can read the other detail fields directly.
        HostSetup.waitFor(() -> text(page, R.id.tv_gift_user_name).length() > 0);
        return page;
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // activity has no view with that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void waitForToast(String text) throws Exception {
        // ShadowToast reports only the latest toast's text, so the wait ends once the newest toast
        // equals the text exactly.
        HostSetup.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the dialog that shows user 1's key of gift 2. */
    static MaterialDialog waitForKeyDialog() throws Exception {
        // Each poll checks all three conditions: the latest dialog is a MaterialDialog, it is
        // still showing, and its content equals user 1's seeded key. An unrelated or dismissed
        // dialog therefore does not end the wait.
        HostSetup.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                && "DUNGE-ONCOO-K2024".equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString()));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void giftDetailShowsPublisherGameSummaryTimeAndComments() throws Exception {
        // Gift 1 is opened logged out, and the detail fields are compared with its seeded values.
        SimpleBackActivity page = openGift(1);
        assertEquals("资讯编辑部", text(page, R.id.tv_gift_user_name));
        assertEquals("sb_editor", text(page, R.id.tv_gift_user_steam_name));
        assertEquals("钢铁军团", text(page, R.id.tv_listbase_game_title));
        assertEquals("钢铁军团", text(page, R.id.tv_title));
        assertEquals("编辑部送出一份《钢铁军团》，祝大家玩得开心！", text(page, R.id.tv_gift_summary));
        // The draw time has a varying prefix, so only its suffix is checked; the joined count must
        // be digits followed by the suffix, e.g. "3人参与".
        assertTrue(text(page, R.id.tv_gift_time).endsWith("开奖"));
        assertTrue(text(page, R.id.tv_joined_count).matches("\\d+人参与"));
        // Comments load separately from the detail, so the test waits for a comment row before
        // reading the comment count.
        HostSetup.waitFor(() -> rows((RecyclerView) page.findViewById(R.id.recycler_view)) > 0);
        assertTrue(Integer.parseInt(text(page, R.id.tv_detail_comment_num)) > 0);
        click(page.findViewById(R.id.view_gift_detail_game));
        // Tapping the game card starts GameDetailActivity with the gift's game id, 10030 in the
        // seed.
        assertEquals(10030, nextStarted(page, GameDetailActivity.class).getIntExtra("EXTRA_GAMEID", 0));
    }

    @Test
    public void giftCommentsArePagedBelowTheDetail() throws Exception {
        // User 2 posts 16 comments before gift 5 is opened, which is one more than the first page
        // shows.
        HostSetup.logIn("13800000002", "password2");
        final int[] posted = new int[1];
        // The callback counts each reply delivered on the main looper and returns true to mark it
        // handled; a one-element array lets the lambda change the count.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> ++posted[0] > 0);
        for (int i = 0; i < 16; i++) {
            ApiRequests.postComment(5, 1, "第" + i + "条", -1, -1, handler, 1);
        }
        // Waiting for all 16 replies makes sure every comment exists before the page loads.
        HostSetup.waitFor(() -> posted[0] == 16);
        SimpleBackActivity page = openGift(5);
        RecyclerView comments = (RecyclerView) page.findViewById(R.id.recycler_view);
        // Exactly 15 rows show at first, even though at least 16 comments exist, so the first page
        // stops short of them all.
        HostSetup.waitFor(() -> rows(comments) == 15);
        View root = page.getWindow().getDecorView();
        // The decor view is measured and laid out at 1080x1920 so the scroll view and its child
        // have measured heights to compute the scroll target from.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        NestedScrollView scroll = (NestedScrollView) page.findViewById(R.id.nsv_gift_detail);
        // Child height minus viewport height is the bottom, e.g. a 5000-pixel child in a
        // 1920-pixel viewport scrolls to 3080, and reaching it is expected to load the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        // Using >= 16 allows for more comments than the ones posted here.
        HostSetup.waitFor(() -> rows(comments) >= 16);
    }

    @Test
    public void joiningTheDrawSpendsCoins() throws Exception {
        // User 1 joins gift 3; coins and the joined count are read before the tap so each change
        // can be checked against the cost of 10.
        HostSetup.logIn("13800000001", "password1");
        int coins = BaseApplication.getInstance().getCurrentUser().getCoin();
        SimpleBackActivity page = openGift(3);
        assertEquals("喜加一", text(page, R.id.tv_listbase_game_title));
        assertEquals("参与抽奖", text(page, R.id.tv_gift_cost));
        // Removing the suffix leaves the number, e.g. "7人参与" gives 7.
        int joined = Integer.parseInt(text(page, R.id.tv_joined_count).replace("人参与", ""));
        click(page.findViewById(R.id.tv_gift_cost));
        waitForToast("参与成功，消耗10金币");
        assertEquals("已参与", text(page, R.id.tv_gift_cost));
        assertEquals((joined + 1) + "人参与", text(page, R.id.tv_joined_count));
        // The current user object is expected to hold the reduced coin count after the join.
        assertEquals(coins - 10, BaseApplication.getInstance().getCurrentUser().getCoin());
    }

    @Test
    public void joiningIsRefusedLoggedOutWithoutCoinsAndAfterTheDraw() throws Exception {
        // Logged out, tapping join leads to the login page; the redirect appears asynchronously,
        // hence the wait.
        SimpleBackActivity page = openGift(1);
        click(page.findViewById(R.id.tv_gift_cost));
        HostSetup.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        nextStarted(page, LoginActivity.class);

        // User 4 has fewer than the 10 coins needed, so the join is refused with a toast and the
        // button keeps its join text.
        HostSetup.logIn("13800000004", "password4");
        SimpleBackActivity poor = openGift(1);
        click(poor.findViewById(R.id.tv_gift_cost));
        waitForToast("金币不足，参与需要10金币");
        assertEquals("参与抽奖", text(poor, R.id.tv_gift_cost));

        // User 2 did not win the already drawn gift 2, so the button shows the winner's name and
        // is not clickable.
        HostSetup.logIn("13800000002", "password2");
        SimpleBackActivity loser = openGift(2);
        assertEquals("中奖者：玩家小明", text(loser, R.id.tv_gift_cost));
        assertFalse(loser.findViewById(R.id.tv_gift_cost).isClickable());
    }

    @Test
    public void winnerGetsTheKeyFromTheDetailAndFromTheRowAndCopiesOrReportsIt() throws Exception {
        HostSetup.logIn("13800000001", "password1");
        // User 1 won gift 2, so the button offers the key instead of joining.
        SimpleBackActivity page = openGift(2);
        assertEquals("查看激活码", text(page, R.id.tv_gift_cost));
        click(page.findViewById(R.id.tv_gift_cost));
        MaterialDialog dialog = waitForKeyDialog();
        // The positive action copies the key to the clipboard.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DUNGE-ONCOO-K2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The negative action opens a confirmation dialog, and its positive action below sends the
        // report.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("举报成功，我们会尽快处理");

        // The gift rows show the key button to the winner (the joined gifts of the mine tab).
        RecyclerView list = (RecyclerView) open(FragmentType.MY_GIFT_LIST, null).findViewById(R.id.recycler_view);
        // The list loads asynchronously, so the test waits for the row before looking it up again;
        // each lookup lays the list out anew.
        HostSetup.waitFor(() -> rowWithText(list, R.id.tv_listbase_game_title, "地牢厨师") != null);
        View key = rowWithText(list, R.id.tv_listbase_game_title, "地牢厨师").findViewById(R.id.tv_listbase_get_key);
        assertEquals(View.VISIBLE, key.getVisibility());
        key.performClick();
        // The row's key button opens the same key dialog as the detail page.
        waitForKeyDialog();
    }

    @Test
    public void commentingOnAGift() throws Exception {
        // Logged out, the comment bar opens the comment list for type 1 and object 1, while the
        // bottom input asks for login.
        SimpleBackActivity page = openGift(1);
        click(page.findViewById(R.id.rl_tabbar_comment_container));
        Bundle args = nextPage(page, FragmentType.COMMENT_LIST).getBundleExtra(SimpleBackActivity.EXTRA_ARGS_KEY);
        assertEquals(1, args.getInt(CommentListFragment.EXTRA_COMMENT_TYPE_KEY));
        assertEquals(1, args.getInt(CommentListFragment.EXTRA_OBJECT_ID_KEY));
        click(page.findViewById(R.id.ll_bottom));
        nextStarted(page, LoginActivity.class);

        HostSetup.logIn("13800000002", "password2");
        // After login the same input opens the comment dialog; submitting shows the toast, closes
        // the dialog and opens the comment list.
        click(page.findViewById(R.id.ll_bottom));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("祝大家好运");
        dialog.findViewById(R.id.tv_comment_title_right).performClick();
        waitForToast("评论成功");
        assertFalse(dialog.isShowing());
        nextPage(page, FragmentType.COMMENT_LIST);
    }

    @Test
    public void publishingAGiftReloadsTheGiftList() throws Exception {
        // User 3 publishes from the gift page at index 1; the list captured before publishing must
        // show the new gift after the main activity resumes.
        HostSetup.logIn("13800000003", "password3");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RecyclerView gifts = (RecyclerView) PromotionTest.openPage(main, 1).findViewById(R.id.recycler_view);
        main.findViewById(R.id.tv_title_right).performClick();
        PublishGiftActivity publish = Robolectric.buildActivity(PublishGiftActivity.class, nextStarted(main, PublishGiftActivity.class)).setup().get();

        // Clearing pending intents makes getNextStartedActivityForResult return the search started
        // by the next tap.
        shadowOf(publish).clearNextStartedActivities();
        click(publish.findViewById(R.id.tv_publish_gift_search_game));
        ShadowActivity.IntentForResult search = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), search.intent.getComponent().getClassName());
        GameListItemBean game = new GameListItemBean();
        game.setAppid(10070);
        game.setAppname("Farm Story");
        game.setChinese_appname("田园物语");
        // Handing back a game with RESULT_SELECT_GIFT_GAME fills the game card as a reply from
        // SearchActivity would.
        shadowOf(publish).receiveResult(search.intent, Constants.RESULT_SELECT_GIFT_GAME, new Intent().putExtra("RESULT_GIFT_GAME", game));
        assertEquals("田园物语", text(publish, R.id.tv_listbase_game_title));

        ((EditText) publish.findViewById(R.id.et_publish_gift_steam_key)).setText("FARMS-TORY1-GIFT2");
        ((EditText) publish.findViewById(R.id.et_publish_gift_intro)).setText("送一份田园物语");
        publish.findViewById(R.id.tv_title_right).performClick();
        waitForToast("发布成功");
        assertTrue(publish.isFinishing());
        // The test relies on pausing and resuming the main activity to reload the gift list.
        controller.pause().resume();
        HostSetup.waitFor(() -> rowWithText(gifts, R.id.tv_listbase_game_title, "田园物语") != null);
    }

    @Test
    public void publishingChecksTheChoiceAndTheKeyAndNeedsLogin() throws Exception {
        // Validation runs in order, one toast per failing step: no game chosen, no key, a key in
        // the wrong format; only when all pass does the missing login redirect.
        PublishGiftActivity publish = Robolectric.buildActivity(PublishGiftActivity.class).setup().get();
        View send = publish.findViewById(R.id.tv_title_right);
        send.performClick();
        assertEquals("请选择要送出的游戏", ShadowToast.getTextOfLatestToast());
        // Choosing "+1" counts as a game choice.
        click(publish.findViewById(R.id.tv_publish_gift_plus_one));
        send.performClick();
        assertEquals("请输入激活码", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_publish_gift_steam_key)).setText("ABCDE12345");
        send.performClick();
        // "ABCDE12345" is rejected, while the dash-grouped key below passes the format check.
        assertEquals("激活码格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_publish_gift_steam_key)).setText("ABCD-1234-EFGH-5678");
        send.performClick();
        // The login redirect appears asynchronously, unlike the toasts above.
        HostSetup.waitFor(() -> shadowOf(publish).peekNextStartedActivity() != null);
        nextStarted(publish, LoginActivity.class);
    }
}
