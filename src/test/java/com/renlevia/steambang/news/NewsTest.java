/*
 * Robolectric tests cover the home tab of MainActivity: its pages on the title bar, the news list
 * with banner and paging, and the article screen with related content, ads, collecting, sharing
 * and comments, plus the image gallery. Views are found by the text they show: shown walks the
 * visible view tree depth-first and collects the TextViews that hold text, and texts and click
 * build on it. next builds the screen an activity started last and does not wait, so the start
 * must already have happened. openArticle reads a private field by reflection to know that both
 * article replies have arrived, and commentList rebuilds the whole chain from main screen to
 * article 1's comments on each call.
 */
package com.renlevia.steambang.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renlevia.steambang.HostSetup;
import com.renlevia.steambang.HostTest;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.activity.SimpleBackActivity;
import com.renlevia.steambang.main.view.MainActivity;
import com.renlevia.steambang.module.image.view.ImageDetailFragment;
import com.renlevia.steambang.module.image.view.ImageViewPagerActivity;
import com.renlevia.steambang.module.news.view.ArticleDetailActivity;
import com.renlevia.steambang.module.setting.view.WebViewActivity;
import com.renlevia.steambang.module.setting.view.user.LoginActivity;
import com.renlevia.steambang.module.shop.ShopListFragment;
import com.renlevia.steambang.module.welcome.view.WelcomeActivity;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.widget.footer.WrapperAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab from the main screen: its pages on the title bar, the news lists, an article with
 * its related content, collecting, sharing and the original page, its comments, and the gallery.
 */
public class NewsTest extends HostTest {

    /**
     * The top comment on article 1. Seeing it marks that article's comment list as loaded.
     */
    private static final String TOP = "期待已久，暗星云终于来了！";


    @Before
    public void logOut() {
        BaseApplication.getInstance().setUser(null);
        HostSetup.enableClicks();
    }

    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The page at an index of a tab fragment's own pager. */
    private static Fragment page(Fragment parent, int index) {
        // Finds the pager by R.id.fragment_viewpager inside the parent's view, so the parent's
        // view must already exist.
        ViewPager pager = parent.getView().findViewById(R.id.fragment_viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static List<TextView> shown(View view, List<TextView> out) {
        // A view that is not VISIBLE, whether INVISIBLE or GONE, is skipped along with its whole
        // subtree.
        if (view.getVisibility() == View.VISIBLE) {
            // Edit fields are left out, so typed input is never taken for a label. Empty TextViews
            // are skipped too.
            if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).length() > 0) {
                out.add((TextView) view);
            }
            // The instanceof check is part of the loop condition, so a view that is not a group
            // runs zero iterations.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), out);
            }
        }
        // Returns the same list it was given, so the recursive calls all add to one result.
        return out;
    }

    private static List<String> texts(View view) {
        return shown(view, new ArrayList<TextView>()).stream().map(t -> t.getText().toString()).collect(Collectors.toList());
    }

    private static void click(View root, String text) throws Exception {
        for (TextView view : shown(root, new ArrayList<TextView>())) {
            // Clicks the first view in depth-first order whose whole text matches exactly.
            if (text.equals(view.getText().toString())) {
                view.performClick();
                HostSetup.waitFor(() -> true);
                return;
            }
        }
        // The failure message lists every visible text, so a mismatch shows what the screen held.
        fail("no " + text + " in " + texts(root));
    }

    /** The screen the activity started last, built from its intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the intent, so each call moves on to the next started screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens an article as the lists do and waits for its detail and status replies. */
    private static ArticleDetailActivity openArticle(Activity from, int id) throws Exception {
        // Opens the article through Navigator, as the lists do, so the intent carries the same
        // extras.
        Navigator.openArticleDetail(from, id);
        ArticleDetailActivity article = next(from, ArticleDetailActivity.class);
        // articleStatus is private. It is read by reflection, and a non-null value means the
        // status reply has been applied.
        Field status = ArticleDetailActivity.class.getDeclaredField("articleStatus");
        status.setAccessible(true);
        // Waits for both signs: the progress bar gone, so the detail arrived, and the status set.
        HostSetup.waitFor(() -> article.findViewById(R.id.pb_loading).getVisibility() == View.GONE && status.get(article) != null);
        return article;
    }

    /** The praise count of the list's first comment. */
    private static TextView praise(SimpleBackActivity page) throws Exception {
        return first(page).findViewById(R.id.tv_comment_praise);
    }

    /** Article 1's comment list, opened from the article's comment bar. */
    private static SimpleBackActivity commentList() throws Exception {
        ArticleDetailActivity article = openArticle(startMain(), 1);
        article.findViewById(R.id.rl_tabbar_comment_container).performClick();
        SimpleBackActivity page = next(article, SimpleBackActivity.class);
        HostSetup.waitFor(() -> texts(page.findViewById(R.id.recycler_view)).contains(TOP));
        return page;
    }

    /** The first row of the list as now laid out. */
    private static View first(SimpleBackActivity page) throws Exception {
        HostSetup.waitFor(() -> true);
        // getChildAt(0) is the first laid-out child, which is adapter position 0 only while the
        // list is unscrolled.
        return ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildAt(0);
    }

    /** Picks an entry of the menu the first comment row opens. */
    private static void menu(SimpleBackActivity page, int entry) throws Exception {
        // Tapping the row's container opens the comment menu dialog, and the entry is clicked
        // inside that latest dialog.
        first(page).findViewById(R.id.rl_comment_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    /** Types into the comment dialog now shown and sends it. */
    private static void send(String text) throws Exception {
        // The latest dialog must be the comment editor. The wait lasts until sending dismisses it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText(text);
        dialog.findViewById(R.id.tv_comment_title_right).performClick();
        HostSetup.waitFor(() -> !dialog.isShowing());
    }

    /** The class of the screen the activity started last. */
    private static String opened(Activity from) {
        // Consumes the started intent, so the next call reads the next start.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeTabPagesAreOnTheMainTitleBar() throws Exception {
        MainActivity main = startMain();
        // main_tab_0 is the tag of the home tab's fragment.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        View strip = main.findViewById(R.id.stl_title_indicator);
        assertEquals(Arrays.asList("资讯", "直播", "视频", "商城"), texts(strip));
        click(strip, "商城");
        // Choosing the last title sets the home pager to index 3, which holds the shop list.
        assertEquals(3, ((ViewPager) home.getView().findViewById(R.id.fragment_viewpager)).getCurrentItem());
        assertTrue(page(home, 3) instanceof ShopListFragment);
    }

    @Test
    public void newsListShowsBannerRowsAndPages() throws Exception {
        MainActivity main = startMain();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        // The home tab reopens on the page shown last.
        click(main.findViewById(R.id.stl_title_indicator), "资讯");
        Fragment news = page(home, 0);
        // The news page builds its own pager asynchronously, so the wait covers both its view and
        // the pager's adapter.
        HostSetup.waitFor(() -> news.getView() != null
                && ((ViewPager) news.getView().findViewById(R.id.fragment_viewpager)).getAdapter() != null);
        assertEquals(Arrays.asList("推荐", "新闻", "评测", "攻略"), texts(news.getView().findViewById(R.id.stl_title_indicator)));

        Fragment list = page(news, 0);
        HostSetup.waitFor(() -> list.getView() != null);
        RecyclerView rv = list.getView().findViewById(R.id.recycler_view);
        // The wrapper adds header and footer around the rows. The inner adapter counts only the
        // article rows, so the count of 15 is one page.
        WrapperAdapter wrapper = (WrapperAdapter) rv.getAdapter();
        RecyclerView.Adapter rows = wrapper.getInnerAdapter();
        HostSetup.waitFor(() -> rows.getItemCount() > 0);
        // The top articles make the banner; a full page of rows of every content_category follows.
        View banner = wrapper.getHeaderView();
        assertTrue(texts(banner).contains("《星际远征》新版本上线，暗星云资料片同步推出"));
        // One indicator point per banner article, 3 in all.
        assertEquals(3, ((ViewGroup) banner.findViewById(R.id.ll_headepager_points_container)).getChildCount());
        List<Integer> types = IntStream.range(0, rows.getItemCount()).map(rows::getItemViewType).boxed().collect(Collectors.toList());
        assertEquals(15, types.size());
        // View types 0 through 4 all appear, one per content category.
        assertTrue(types.containsAll(Arrays.asList(0, 1, 2, 3, 4)));
        assertTrue(texts(rv).containsAll(Arrays.asList("视频", "《星际远征：暗星云》预告片")));

        // Scrolling to the end loads the next page below.
        rv.scrollBy(0, 100000);
        HostSetup.waitFor(() -> rows.getItemCount() > 15);
        // A pull (it ends in the layout's refresh listener) reloads the first page only.
        SwipeRefreshLayout swipe = list.getView().findViewById(R.id.swipe_refresh_layout);
        HostSetup.pull(swipe);
        // Back to exactly 15 rows, with the refresh indicator stopped, so the pull replaced the
        // pages instead of appending to them.
        HostSetup.waitFor(() -> rows.getItemCount() == 15 && !swipe.isRefreshing());

        // A tap on the banner opens its article.
        View pager = banner.findViewById(R.id.vp_headpager);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, count as a tap on the banner pager; the
        // banner's first item is article 1.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra(ArticleDetailActivity.objectIdExtra, -1));
    }

    @Test
    public void articleShowsTemplateRelatedContentAndTheAd() throws Exception {
        // The splash keeps the article ad from the launch data.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        HostSetup.waitFor(() -> AppUtils.getArticleAdvertisements(RuntimeEnvironment.getApplication()) != null);

        ArticleDetailActivity article = openArticle(startMain(), 1);
        WebView view = article.findViewById(R.id.wv_common);
        ShadowWebView web = shadowOf(view);
        // Article 1 first loads the bundled HTML template, and its origin icon stays hidden.
        assertEquals("file:///android_asset/SBWebView.html", web.getLastLoadedUrl());
        assertEquals(View.GONE, article.findViewById(R.id.iv_title_origin).getVisibility());
        // What the web view reports once the template page has loaded.
        web.getWebViewClient().onPageStarted(view, web.getLastLoadedUrl(), null);
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        // Once the page has finished, the content is pushed into the template through a
        // javascript: URL that carries the article title.
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:JSAddContent('")
                && web.getLastLoadedUrl().contains("《星际远征》新版本上线，暗星云资料片同步推出"));
        // Progress 100 is reported to the chrome client before the related-content sections are
        // checked.
        web.getWebChromeClient().onProgressChanged(view, 100);
        HostSetup.waitFor(() -> true);
        assertTrue(texts(article.findViewById(R.id.ll_related_game)).containsAll(Arrays.asList("星际远征", "星际远征：暗星云")));
        assertTrue(texts(article.findViewById(R.id.ll_related_tmall)).contains("星际远征 实体典藏版"));
        assertTrue(texts(article.findViewById(R.id.ll_hot_comment)).contains(TOP));
        // The comment counter shows at least the 4 comments on article 1.
        assertTrue(Integer.parseInt(((TextView) article.findViewById(R.id.tv_detail_comment_num)).getText().toString()) >= 4);
        assertEquals(View.VISIBLE, article.findViewById(R.id.iv_article_ad).getVisibility());
        article.findViewById(R.id.iv_article_ad).performClick();
        // The article ad opens WebViewActivity on the event page taken from the launch data.
        assertTrue(next(article, WebViewActivity.class).getIntent().getStringExtra(WebViewActivity.KEY_URL).endsWith("page/event/2"));

        // An article of another source shows its own page.
        ArticleDetailActivity reprint = openArticle(article, 7);
        assertTrue(shadowOf((WebView) reprint.findViewById(R.id.wv_common)).getLastLoadedUrl().endsWith("page/article/7"));
        // Article 7 loads its own page URL instead of the template, and shows the origin icon.
        assertEquals(View.VISIBLE, reprint.findViewById(R.id.iv_title_origin).getVisibility());
    }

    @Test
    public void collectShareAndOpenTheOriginal() throws Exception {
        HostSetup.logIn("13900000061", "password61");
        ArticleDetailActivity article = openArticle(startMain(), 12);
        View collect = article.findViewById(R.id.iv_title_collection);
        collect.performClick();
        // The first tap collects the article; the second needs the dialog's positive button before
        // it is removed.
        HostSetup.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second tap asks first, then drops it.
        collect.performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        HostSetup.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));

        article.findViewById(R.id.iv_title_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.rl_share_wechat).performClick();
        HostSetup.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful WeChat share closes the share dialog.
        assertFalse(share.isShowing());

        article.findViewById(R.id.iv_title_origin).performClick();
        Intent original = shadowOf(article).getNextStartedActivity();
        // The origin icon opens the article's web page with ACTION_VIEW.
        assertTrue(Intent.ACTION_VIEW.equals(original.getAction()) && original.getDataString().endsWith("page/article/12"));
    }

    @Test
    public void writeACommentThenSeeItInTheList() throws Exception {
        HostSetup.logIn("13900000061", "password61");
        ArticleDetailActivity article = openArticle(startMain(), 6);
        article.findViewById(R.id.rl_tabbar_editor_container).performClick();
        // The nanoTime suffix makes the text unique, so the wait can only match this comment.
        String text = "浮岛选址很有用 " + System.nanoTime();
        send(text);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // After sending, the article opens its comment list, and the new comment must appear in
        // it.
        SimpleBackActivity list = next(article, SimpleBackActivity.class);
        HostSetup.waitFor(() -> texts(list.findViewById(R.id.recycler_view)).contains(text));
    }

    @Test
    public void commentListSortsPraisesRepliesCopiesAndReports() throws Exception {
        HostSetup.logIn("13900000061", "password61");
        SimpleBackActivity byTime = commentList();
        // Most praised first, with its replies inline; by time the newer comment comes first.
        assertTrue(texts(first(byTime)).containsAll(Arrays.asList(TOP, "同感，新星域太好看了")));
        // The segment tab switches the sort to newest first, and the wait checks that the newer
        // comment now comes before TOP.
        click(byTime.findViewById(R.id.stl_title_segment_indicator), "按时间");
        HostSetup.waitFor(() -> texts(byTime.findViewById(R.id.recycler_view)).indexOf("资料片价格有点贵，等打折")
                < texts(byTime.findViewById(R.id.recycler_view)).indexOf(TOP));

        // A fresh list in the default order, so the first row is TOP again.
        SimpleBackActivity page = commentList();

        int stars = Integer.parseInt(praise(page).getText().toString());
        praise(page).performClick();
        // The count shows at once; the praise is done when the progress dialog closes.
        HostSetup.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The count rises by exactly 1 once the praise request has finished.
        assertEquals(String.valueOf(stars + 1), praise(page).getText().toString());
        // A second tap asks to confirm, and the positive button withdraws the praise until the
        // count is back to its start.
        praise(page).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        HostSetup.waitFor(() -> String.valueOf(stars).equals(praise(page).getText().toString()));

        menu(page, R.id.rl_comment_copy);
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy entry puts the comment's text on the system clipboard.
        assertEquals(TOP, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        menu(page, R.id.rl_comment_report);
        HostSetup.waitFor(() -> "举报已提交，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        menu(page, R.id.rl_comment_reply);
        String reply = "同意楼上 " + System.nanoTime();
        send(reply);
        // Two replies show inline, the rest behind "all N"; the whole thread opens.
        assertTrue(texts(first(page)).toString().matches(".*查看全部\\d+条回复.*"));
        SimpleBackActivity thread = next(page, SimpleBackActivity.class);
        HostSetup.waitFor(() -> texts(thread.findViewById(R.id.recycler_view)).contains(reply));
        // The thread page's title ends with the suffix the comment page uses.
        assertTrue(((TextView) thread.findViewById(R.id.tv_title)).getText().toString().endsWith(" 的评论"));
    }

    @Test
    public void galleryShowsSwipesTogglesTitleAndSaves() throws Exception {
        MainActivity main = startMain();
        String base = System.getProperty("steambang.base_url");
        ArrayList<String> urls = new ArrayList<String>(Arrays.asList(base + "media/gallery-1.jpg",
                base + "media/gallery-2.jpg", base + "media/gallery-3.gif"));
        // The gallery opens at index 1 of three images, so the indicator reads 2/3.
        Navigator.openImageViewPager(main, urls, 1);
        ImageViewPagerActivity gallery = next(main, ImageViewPagerActivity.class);
        TextView indicator = gallery.findViewById(R.id.indicator);
        assertEquals("2/3", indicator.getText().toString());
        ((ViewPager) gallery.findViewById(R.id.pager)).setCurrentItem(2);
        HostSetup.waitFor(() -> "3/3".equals(indicator.getText().toString()));

        // A tap on the picture hides the title bar, a second shows it again.
        View picture = gallery.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ImageDetailFragment
                && urls.get(2).equals(f.getArguments().getString(ImageDetailFragment.ARG_URL))).findFirst().get().getView().findViewById(R.id.iv_detail);
        View title = gallery.findViewById(R.id.rl_title);
        // The first tap must hide the title bar and the second must show it again.
        for (int visibility : new int[]{View.GONE, View.VISIBLE}) {
            long t = SystemClock.uptimeMillis();
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
            picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 20, 20, 0));
            // Moves the main looper on by 500 ms, so delayed tap handling runs before the
            // visibility is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(visibility, title.getVisibility());
        }
        gallery.findViewById(R.id.iv_download).performClick();
        // The download button saves the current image, and a toast confirms it.
        HostSetup.waitFor(() -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loggedOutActionsOpenLogin() throws Exception {
        ArticleDetailActivity article = openArticle(startMain(), 1);
        article.findViewById(R.id.iv_title_collection).performClick();
        // Logged out, collecting opens the login screen; it is polled because the start can come
        // after a reply.
        HostSetup.waitFor(() -> shadowOf(article).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), opened(article));
        article.findViewById(R.id.rl_tabbar_editor_container).performClick();
        HostSetup.waitFor(() -> true);
        assertEquals(LoginActivity.class.getName(), opened(article));

        SimpleBackActivity page = commentList();
        TextView praise = first(page).findViewById(R.id.tv_comment_praise);
        String stars = praise.getText().toString();
        praise.performClick();
        HostSetup.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), opened(page));
        // A praise by a logged-out user opens login and leaves the count unchanged.
        assertEquals(stars, praise.getText().toString());
        menu(page, R.id.rl_comment_reply);
        assertEquals(LoginActivity.class.getName(), opened(page));
    }

    @Test
    public void refusedReplyIsToldAndChangesNothing() throws Exception {
        HostSetup.logIn("13900000061", "password61");
        SimpleBackActivity page = commentList();
        // A reply the server refuses is told, and the row stays as it was.
        String before = texts(first(page)).toString();
        menu(page, R.id.rl_comment_reply);
        // Builds a 501-character comment by replacing each NUL of a new char array, one over the
        // 500-character limit the server's message names.
        send(new String(new char[501]).replace('\0', '长'));
        assertEquals("评论不能超过500字", ShadowToast.getTextOfLatestToast());
        // The first row's texts are unchanged, so the refused reply was not added.
        assertEquals(before, texts(first(page)).toString());
    }
}
