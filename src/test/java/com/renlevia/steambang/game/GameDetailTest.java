/*
 * Opens game and bundle detail screens through Navigator as the app does and waits for their first
 * load from the test server. It then checks the shown fields and clicks rows to read the intents
 * they start. Sub-pages are SimpleBackActivity routes built from those intents, whose fragment
 * lists are laid out and read row by row. ButterKnife-bound clicks go through click(), which idles
 * the main looper so the next click is not debounced. Tests that need a user first log in through
 * HostSetup.
 */
package com.renlevia.steambang.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.HostSetup;
import com.renlevia.steambang.HostTest;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.activity.SimpleBackActivity;
import com.renlevia.steambang.module.game.view.GameConfigFragment;
import com.renlevia.steambang.module.game.view.GameDetailActivity;
import com.renlevia.steambang.module.game.view.GameHotListFragment;
import com.renlevia.steambang.module.game.view.GameVideoActivity;
import com.renlevia.steambang.module.image.view.ImageGridActivity;
import com.renlevia.steambang.module.image.view.ImageViewPagerActivity;
import com.renlevia.steambang.module.setting.view.WebViewActivity;
import com.renlevia.steambang.module.setting.view.user.LoginActivity;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.widget.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Game and bundle detail, opened as the app opens them, with its actions and sub-pages.
 */
public class GameDetailTest extends HostTest {

    /**
     * A bare activity to start from: Navigator's start only records the intent, which the shadow
     * then hands over.
     */
    private static Activity from() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The detail screen the intent starts, once its first load has answered. */
    private static GameDetailActivity open(Intent intent) throws Exception {
        GameDetailActivity detail = Robolectric.buildActivity(GameDetailActivity.class, intent).setup().get();
        // The loading indicator goes GONE once the first request has answered, so not-found and
        // error screens are returned as well as loaded ones.
        HostSetup.waitFor(() -> detail.findViewById(R.id.loading_indicator).getVisibility() == View.GONE);
        return detail;
    }

    /**
     * Type 0 opens a game and type 1 a bundle, as the tests below use them.
     */
    private static GameDetailActivity game(int appid, int type) throws Exception {
        Activity from = from();
        Navigator.startGameDetail(from, appid, type);
        return open(shadowOf(from).getNextStartedActivity());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String emptyText(Activity a) {
        // The empty view's first child holds its message text.
        return ((TextView) ((ViewGroup) a.findViewById(R.id.view_empty)).getChildAt(0)).getText().toString();
    }

    private static String url(Intent webPage) {
        return webPage.getStringExtra(WebViewActivity.KEY_URL);
    }

    /** Clicks a ButterKnife-bound view, lets its debounce reset and gives the screen it started. */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the task ButterKnife posts to re-enable clicks, so the next click on any
        // bound view is not ignored. The returned intent is null when the click started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /** The row at position of a list laid out tall enough for all its rows. */
    static View row(RecyclerView list, int position) {
        // An exact 1080 by 20000 measure lays out every row of these short lists; a row left
        // unlaid has no holder, and the lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A tap on the row, as the list's touch listeners see it. */
    private static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // Down and up at the row's centre, 10 ms apart, read as a single tap by listeners that
        // watch touches rather than clicks.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the tap posted, such as starting the row's screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment of the SimpleBackActivity page the intent starts. */
    private static Fragment page(Intent intent) {
        SimpleBackActivity page = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
        return page.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The fragment's list, once it shows rows. */
    private static RecyclerView list(Fragment f) throws Exception {
        RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.recycler_view);
        // Returns as soon as one row is present; tests that need every row wait for the full count
        // themselves.
        HostSetup.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static String toastAfter(Runnable action) throws Exception {
        // Clearing first keeps a toast from an earlier step from ending the wait at once.
        ShadowToast.reset();
        action.run();
        HostSetup.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static int iconOf(Activity a, int id) {
        // The resource the image's drawable was created from, which tells the collected and
        // uncollected icons apart.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Confirms the latest dialog, which must be a MaterialDialog.
     */
    private static void positive() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void gameDetailShowsTheGame() throws Exception {
        GameDetailActivity d = game(10010, 0);
        assertEquals("原名：Star Expedition", text(d, R.id.tv_game_other_name));
        assertEquals("92%", text(d, R.id.tv_game_rating));
        assertEquals("开发商：远星工作室", text(d, R.id.tv_game_developer));
        assertTrue(shown(d, R.id.iv_game_platform_mac) && shown(d, R.id.tv_game_chinese) && !shown(d, R.id.iv_game_platform_linux));
        assertTrue(text(d, R.id.expandable_text).startsWith("驾驶飞船"));
        assertTrue(shown(d, R.id.ll_game_movie_screen_container) && !shown(d, R.id.ll_bundle_original_game));
        assertEquals("¥299起", text(d, R.id.tv_game_tmall_price));
        for (int row : new int[]{R.id.rl_game_steam_shop, R.id.rl_game_steam_comment, R.id.rl_game_achieve,
                R.id.rl_game_config, R.id.rl_game_bundle, R.id.rl_game_dlc}) {
            assertTrue(d.findViewById(row).isEnabled());
        }
        assertEquals(3, ((RecyclerView) d.findViewById(R.id.rv_game_similar)).getAdapter().getItemCount());
        assertTrue(Integer.parseInt(text(d, R.id.tv_game_comment_count)) >= 2);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) d.findViewById(R.id.swipe_refresh_layout);
        // The pull calls the refresh listener directly. Refreshing is true at once and false when
        // the reload answers, after which the title is checked again.
        HostSetup.pull(refresh);
        assertTrue(refresh.isRefreshing());
        HostSetup.waitFor(() -> !refresh.isRefreshing());
        assertEquals("星际远征", text(d, R.id.tv_title));
    }

    @Test
    public void detailOpenedFromCommentLoadsByIdAndUsesItsAppid() throws Exception {
        Activity from = from();
        // Opens the detail by the id 1 rather than by an appid. The DLC row's arguments then carry
        // the game's appid, 10010, taken from the loaded data.
        Navigator.openGameDetailComments(from, 1);
        GameDetailActivity d = open(shadowOf(from).getNextStartedActivity());
        assertEquals("星际远征", text(d, R.id.tv_title));
        Intent dlc = click(d, R.id.rl_game_dlc);
        assertEquals(10010, dlc.getBundleExtra("BUNDLE_KEY_ARGS").getInt(GameHotListFragment.EXTRA_GAME_ID_KEY));
    }

    @Test
    public void bundleDetailShowsBundleAndItsGames() throws Exception {
        GameDetailActivity d = game(9001, 1);
        assertEquals("星际远征 完整版", text(d, R.id.tv_title));
        assertEquals("¥99", text(d, R.id.tv_game_price));
        assertTrue(shown(d, R.id.tlv_type_left_top) && !shown(d, R.id.ll_game_detail_container));
        assertTrue(shown(d, R.id.rl_bundle_achieve));
        assertEquals(4, ((RecyclerView) d.findViewById(R.id.rv_game_similar)).getAdapter().getItemCount());
        // The bundle's store link uses the bundle path with the bundle's id.
        assertTrue(url(click(d, R.id.rl_bundle_steam_shop)).endsWith("page/steam/bundle/9001"));
    }

    @Test
    public void collectAfterLoginUncollectSuggestNameAndShare() throws Exception {
        GameDetailActivity d = game(10140, 0);
        click(d, R.id.iv_title_collection);
        // Logged out, collecting starts LoginActivity for a result. Peeking waits for it without
        // consuming it, and the next line takes it.
        HostSetup.waitFor(() -> shadowOf(d).peekNextStartedActivityForResult() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivityForResult().intent.getComponent().getClassName());
        click(d, R.id.tv_game_add_chinese_name);
        assertEquals("添加中文名需要先登录，是否现在登录？", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());

        HostSetup.logIn("13800000004", "password4");
        // Once logged in, collecting succeeds, and a freshly opened screen for the same game loads
        // with the collected icon. A second click there asks for confirmation before uncollecting.
        assertEquals("收藏成功", toastAfter(() -> click(d, R.id.iv_title_collection)));
        GameDetailActivity again = game(10140, 0);
        HostSetup.waitFor(() -> iconOf(again, R.id.iv_title_collection) == R.drawable.btn_title_collected_selector);
        click(again, R.id.iv_title_collection);
        assertEquals("已取消收藏", toastAfter(GameDetailTest::positive));
        assertEquals(R.drawable.btn_title_collect_selector, iconOf(again, R.id.iv_title_collection));

        click(again, R.id.tv_game_add_chinese_name);
        // The name-suggestion dialog's custom field takes the text before the positive button
        // submits it.
        MaterialDialog suggest = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) suggest.getCustomView().findViewById(R.id.et_add_chinese)).setText("沙漠驼队");
        assertEquals("提交成功，感谢你的补充", toastAfter(GameDetailTest::positive));

        click(again, R.id.iv_title_share);
        HostSetup.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // Once the share dialog is up, a non-empty card image is expected in the SavedImages
        // folder under the public pictures directory.
        File[] cards = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "SavedImages").listFiles();
        assertTrue(cards.length > 0 && cards[0].length() > 0);
    }

    @Test
    public void rowsOpenStoreReviewsAndShopPages() throws Exception {
        GameDetailActivity d = game(10010, 0);
        // Each row opens WebViewActivity with the page's URL in KEY_URL, and the store page also
        // gets the game's title.
        Intent store = click(d, R.id.rl_game_steam_shop);
        assertEquals(WebViewActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("星际远征", store.getStringExtra(WebViewActivity.KEY_TITLE));
        assertTrue(url(store).endsWith("page/steam/app/10010"));
        assertTrue(url(click(d, R.id.rl_game_steam_comment)).endsWith("page/steam/reviews/10010/"));
        Intent product = click(d, R.id.rl_game_tmall);
        assertEquals("星际远征 实体典藏版", product.getStringExtra(WebViewActivity.KEY_TITLE));
        assertTrue(url(product).endsWith("page/product/1"));
    }

    @Test
    public void mediaOpensVideoAfterConfirmGalleryAndGrid() throws Exception {
        GameDetailActivity d = game(10010, 0);
        RecyclerView strip = (RecyclerView) d.findViewById(R.id.rv_game_movie_screen);
        // The strip holds MAX_GAME_MOVIE_SCREEN_COUNT media entries plus one more, the last, which
        // opens the full image grid.
        assertEquals(Constants.MAX_GAME_MOVIE_SCREEN_COUNT + 1, strip.getAdapter().getItemCount());
        row(strip, 0).performClick();
        // Row 0 asks for confirmation before playing. After that, the video screen is built from
        // the recorded intent, and its view should be playing the movie's URL.
        positive();
        GameVideoActivity player = Robolectric.buildActivity(GameVideoActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        ShadowVideoView screen = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertTrue(screen.getVideoURIString().endsWith("media/movie-501.webm"));
        assertEquals(ShadowVideoView.START, screen.getCurrentVideoState());

        row(strip, 3).performClick();
        Intent gallery = shadowOf(d).getNextStartedActivity();
        assertEquals(ImageViewPagerActivity.class.getName(), gallery.getComponent().getClassName());
        // The gallery gets the whole image list and the index of the clicked one.
        assertTrue(gallery.getStringArrayListExtra("image_urls").get(gallery.getIntExtra("image_index", -1)).endsWith("shot-10010-2.jpg"));

        row(strip, Constants.MAX_GAME_MOVIE_SCREEN_COUNT).performClick();
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        assertEquals(5, ((RecyclerView) grid.findViewById(R.id.rv_image)).getAdapter().getItemCount());
    }

    @Test
    public void subPagesListCommentsBundlesDlcsAndArticles() throws Exception {
        GameDetailActivity d = game(10010, 0);
        Intent comments = click(d, R.id.rl_game_comment);
        // Comments are started for a result. Handing back RESULT_OK makes the detail reload, seen
        // as the refresh indicator turning on and then off.
        assertEquals(Constants.REQUEST_CODE_COMMENT, shadowOf(d).getNextStartedActivityForResult().requestCode);
        assertEquals("神作，强烈推荐", rowText(list(page(comments)), 0, R.id.tv_comment_content));
        shadowOf(d).receiveResult(comments, Activity.RESULT_OK, null);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) d.findViewById(R.id.swipe_refresh_layout);
        assertTrue(refresh.isRefreshing());
        HostSetup.waitFor(() -> !refresh.isRefreshing());

        assertEquals("星际远征 完整版", rowText(list(page(click(d, R.id.rl_game_bundle))), 0, R.id.tv_listbase_game_title));
        assertEquals("星际远征：暗星云", rowText(list(page(click(d, R.id.rl_game_dlc))), 0, R.id.tv_listbase_game_title));
        RecyclerView articles = list(page(click(d, R.id.rl_game_related_article)));
        // The related-article row's count text is the list's row count with a suffix.
        assertEquals(text(d, R.id.tv_game_related_article_count), articles.getAdapter().getItemCount() + "个");
    }

    @Test
    public void subPagesShowRequirementsAchievementsAndAchievementDetail() throws Exception {
        HostSetup.logIn("13800000001", "password1");
        GameDetailActivity d = game(10010, 0);
        Fragment conf = page(click(d, R.id.rl_game_config));
        ViewGroup strip = (ViewGroup) conf.getView().findViewById(R.id.stl_title_indicator);
        // The requirements page's tab strip holds two tabs, and its first child fragment lists the
        // win section first.
        assertEquals(2, ((ViewGroup) strip.getChildAt(0)).getChildCount());
        Fragment mini = conf.getChildFragmentManager().getFragments().get(0);
        assertEquals("win", rowText(list(mini), 0, R.id.tv_listbase_game_conf_section));

        RecyclerView achievements = list(page(click(d, R.id.rl_game_achieve)));
        // list() returns on the first row, so this waits for all seven. Section labels sit at rows
        // 0 and 4, unlocked achievements first.
        HostSetup.waitFor(() -> achievements.getAdapter().getItemCount() == 7);
        assertEquals("已解锁", rowText(achievements, 0, R.id.tv_listbase_game_achieve_section));
        assertEquals("未解锁", rowText(achievements, 4, R.id.tv_listbase_game_achieve_section));
        // Achievement rows react to touches, so the row is tapped with touch events. The detail is
        // started from the achievements page's own activity.
        tap(achievements, 1);
        Fragment detail = page(shadowOf((Activity) achievements.getContext()).getNextStartedActivity());
        HostSetup.waitFor(() -> "初次起航".equals(text(detail.getActivity(), R.id.tv_listbase_game_title)));
        assertEquals("星际远征", text(detail.getActivity(), R.id.tv_title));
        assertEquals("开局十分钟就能拿到", rowText(list(detail), 0, R.id.tv_comment_content));
    }

    @Test
    public void notFoundOpensStorePageAndLoadErrorRetries() throws Exception {
        GameDetailActivity missing = game(99999, 0);
        // An unknown appid shows the not-found message, and clicking it opens the Steam store path
        // for the id and closes the detail; bundles use the bundle path.
        assertEquals("没有找到这款游戏，点击前往 Steam 商店查看", emptyText(missing));
        assertTrue(url(click(missing, R.id.view_empty)).endsWith("page/steam/app/99999/"));
        assertTrue(missing.isFinishing());
        GameDetailActivity bundle = game(9999, 1);
        assertEquals("没有找到这款游戏，点击前往 Steam 商店查看", emptyText(bundle));
        assertTrue(url(click(bundle, R.id.view_empty)).endsWith("page/steam/bundle/9999/"));

        GameDetailActivity d = game(10030, 0);
        // showError(0) puts up the retry message; clicking it hides the message and reloads until
        // the content shows again.
        d.showError(0);
        assertEquals("加载失败，点击重试", emptyText(d));
        click(d, R.id.view_empty);
        assertFalse(shown(d, R.id.view_empty));
        HostSetup.waitFor(() -> shown(d, R.id.swipe_refresh_layout));
        assertEquals("钢铁军团", text(d, R.id.tv_title));
    }

    @Test
    public void dlcShowsBaseGameAndWishlistLabelsAndDisablesRowsWithoutData() throws Exception {
        // Wishlist appids are stored before opening, so the DLC and its base game 10010 both show
        // the wishlist label.
        BaseApplication.set("KEY_USER_STEAM_WISHLIST", new HashSet<>(Arrays.asList("10160", "10010")));
        GameDetailActivity d = game(10160, 0);
        assertEquals("已在愿望单", text(d, R.id.tv_game_state));
        assertEquals("DLC 简介", text(d, R.id.tv_intro));
        assertEquals("星际远征", text(d, R.id.tv_listbase_game_title));
        assertEquals("已在愿望单", text(d, R.id.tv_listbase_game_steam_state));
        assertFalse(d.findViewById(R.id.rl_game_config).isEnabled() || d.findViewById(R.id.rl_game_dlc).isEnabled());
        assertTrue(d.findViewById(R.id.rl_game_bundle).isEnabled());
        assertFalse(shown(d, R.id.ll_game_similar_container) || shown(d, R.id.ll_game_movie_screen_container));
        // The base-game block opens the detail for the base game's appid.
        assertEquals(10010, click(d, R.id.ll_bundle_original_game).getIntExtra(GameDetailActivity.EXTRA_GAME_ID, 0));
    }

    @Test
    public void achievementsWithoutPublicProfileAndRecommendedOnlyRequirements() throws Exception {
        HostSetup.logIn("13800000003", "password3");
        GameDetailActivity d = game(10010, 0);
        // Reset before opening so that only the achievements page's own toast is read.
        ShadowToast.reset();
        RecyclerView hidden = list(page(click(d, R.id.rl_game_achieve)));
        HostSetup.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Steam 资料未公开，请在 Steam 隐私设置中公开游戏详情", ShadowToast.getTextOfLatestToast());
        // With the profile hidden, six rows come back, with the locked label at row 0 and no
        // unlocked section.
        assertEquals(6, hidden.getAdapter().getItemCount());
        assertEquals("未解锁", rowText(hidden, 0, R.id.tv_listbase_game_achieve_section));

        Bundle rec = new Bundle();
        // A recommended-only requirements argument, a JSON array with one win section of one
        // entry, is opened straight through Navigator. Row 0 is the section label, so the entry is
        // row 1.
        rec.putString(GameConfigFragment.REC_CONF_EXTRA, "[{\"win\":[{\"title\":\"内存\",\"content\":\"16 GB\"}]}]");
        Activity from = from();
        Navigator.startSimpleBackPage(from, FragmentType.GAME_CONF, rec);
        Fragment conf = page(shadowOf(from).getNextStartedActivity());
        Fragment only = conf.getChildFragmentManager().getFragments().get(0);
        assertEquals("内存", rowText(list(only), 1, R.id.tv_listbase_game_conf_title));
    }
}
