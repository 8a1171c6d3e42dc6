/*
 * Drives the home tab's video, news, stream and shop pages and checks which screen each click
 * starts and with which extras. Each test builds `MainActivity`, uses `homePage` to click a title
 * on the home strip and find the matching child fragment of "main_tab_0", then uses `pageList` or
 * `list` to wait for a list that shows a given text. `texts`, `click` and `clickItem` search the
 * view tree by visible text; `SearchTest` imports these static helpers as well. Started screens
 * are not launched by Robolectric: the tests read the captured intent and, where they need the
 * next screen, build it from that intent.
 */
package com.renlevia.steambang.media;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlevia.steambang.HostSetup;
import com.renlevia.steambang.HostTest;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.activity.SimpleBackActivity;
import com.renlevia.steambang.main.view.MainActivity;
import com.renlevia.steambang.module.news.view.ArticleDetailActivity;
import com.renlevia.steambang.module.news.view.NewsFragment;
import com.renlevia.steambang.module.setting.view.WebViewActivity;
import com.renlevia.steambang.module.shop.ShopListFragment;
import com.renlevia.steambang.module.stream.view.StreamFragment;
import com.renlevia.steambang.module.video.view.VideoFragment;
import com.renlevia.steambang.widget.footer.WrapperAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's videos, streams and shop pages, opened from the main screen's home tab strip
 * against the stand-in server's seed data.
 */
public class HomeMediaTest extends HostTest {

    @Test
    public void videosShowCategoriesAndOpenTheArticle() throws Exception {
        // No tab extra is given, so the activity opens on its default tab, and `homePage` reads
        // the home fragment under "main_tab_0".
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoFragment videos = homePage(main, "视频", VideoFragment.class);
        RecyclerView grid = pageList(videos, 0, "《深海漂流》首曝预告");
        // `texts` walks the strip in view order, so the list gives the tab titles left to right.
        assertEquals(Arrays.asList("推荐", "预告", "实况"), texts(videos.getView().findViewById(R.id.stl_title_indicator)));
        // The top video is the banner above the grid.
        assertTrue(grid.getChildAt(0).findViewById(R.id.vp_headpager) != null);
        // `texts` skips views that are not visible, so the banner row gives only the one title it
        // currently shows.
        assertEquals(Arrays.asList("《星际远征：暗星云》预告片"), texts(grid.getChildAt(0)));
        clickItem(grid, "《深海漂流》首曝预告");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        // The clicked grid video opens the article screen with object id 18.
        assertEquals(18, next.getIntExtra(ArticleDetailActivity.objectIdExtra, 0));

        // A category tab lists that category's videos only.
        click(videos.getView().findViewById(R.id.stl_title_indicator), "实况");
        // Position 2 is the pager page of the third strip tab, the one just clicked; the wait ends
        // once its last expected video shows.
        assertEquals(Arrays.asList("《机甲竞技场》新赛季实况解说", "《地牢厨师》试玩实况"), texts(pageList(videos, 2, "《地牢厨师》试玩实况")));
    }

    @Test
    public void newsVideoStripHeaderOpensTheVideoList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView news = pageList(homePage(main, "资讯", NewsFragment.class), 0, "更多");
        // Each attached row whose texts include the "more" label gets its header clicked; the loop
        // does not stop at the first match.
        for (int i = 0; i < news.getChildCount(); i++) {
            if (texts(news.getChildAt(i)).contains("更多")) news.getChildAt(i).findViewById(R.id.rl_news_video_title).performClick();
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleBackActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is turned into a real activity here, because the click only recorded
        // it.
        FragmentActivity page = Robolectric.buildActivity(SimpleBackActivity.class, next).setup().get();
        clickItem(list(page.getWindow().getDecorView(), "《地牢厨师》试玩实况"), "《地牢厨师》试玩实况");
        // The video opened from the full list carries object id 20.
        assertEquals(20, shadowOf(page).getNextStartedActivity().getIntExtra(ArticleDetailActivity.objectIdExtra, 0));
    }

    @Test
    public void streamsShowCategoriesAndOpenTheRoom() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StreamFragment streams = homePage(main, "直播", StreamFragment.class);
        RecyclerView grid = pageList(streams, 0, "机甲竞技场 天梯冲分");
        assertEquals(Arrays.asList("推荐", "热门", "竞技", "单机"), texts(streams.getView().findViewById(R.id.stl_title_indicator)));
        // The first grid row holds both a section header and a stream title, so the check uses
        // `containsAll` rather than an exact list.
        assertTrue(texts(grid.getChildAt(0)).containsAll(Arrays.asList("热门直播", "星际远征 暗星云首日开荒")));
        clickItem(grid, "机甲竞技场 天梯冲分");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The room URL is the `steambang.base_url` system property followed by the stream's path,
        // so this test and the app must read the same property.
        assertEquals(System.getProperty("steambang.base_url") + "page/live/2", next.getStringExtra(WebViewActivity.KEY_URL));
    }

    @Test
    public void shopShowsProductsAndOpensTheProductPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopListFragment shop = homePage(main, "商城", ShopListFragment.class);
        // The shop fragment has no inner pager, so its list is found directly under its own view.
        RecyclerView grid = list(shop.getView(), "钢铁军团 坦克模型");
        assertTrue(grid.getChildAt(0).findViewById(R.id.vp_headpager) != null);
        assertFalse(texts(grid).contains("星际远征 实体典藏版"));
        // The banner's products come besides a full page of 15 rows, so the next page loads.
        RecyclerView.Adapter rows = ((WrapperAdapter) grid.getAdapter()).getInnerAdapter();
        assertEquals(15, rows.getItemCount());
        // A scroll far past the end reaches the last row, which requests the next page; that page
        // adds one row, taking 15 to 16.
        grid.scrollBy(0, 100000);
        HostSetup.waitFor(() -> rows.getItemCount() == 16);
        // After a pull to refresh, scrolling to the end loads the next page again.
        SwipeRefreshLayout swipe = shop.getView().findViewById(R.id.swipe_refresh_layout);
        // A refresh reloads only the first page, so the count must fall back to 15 before the
        // spinner stops.
        HostSetup.pull(swipe);
        HostSetup.waitFor(() -> rows.getItemCount() == 15 && !swipe.isRefreshing());
        grid.scrollBy(0, 100000);
        HostSetup.waitFor(() -> rows.getItemCount() == 16);
        // `clickItem` only scans attached children, so the list is scrolled back to the top until
        // the product row is laid out again.
        grid.scrollToPosition(0);
        HostSetup.waitFor(() -> texts(grid).contains("钢铁军团 坦克模型"));
        clickItem(grid, "钢铁军团 坦克模型");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("钢铁军团 坦克模型", next.getStringExtra(WebViewActivity.KEY_TITLE));
        assertEquals(System.getProperty("steambang.base_url") + "page/product/2", next.getStringExtra(WebViewActivity.KEY_URL));
    }

    /** The home page titled title, once the main screen's home strip has shown it. */
    static <T extends Fragment> T homePage(MainActivity main, String title, Class<T> type) throws Exception {
        // Titles are matched exactly against the strip's text views.
        click(main.findViewById(R.id.stl_title_indicator), title);
        HostSetup.waitFor(() -> true);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        // Returns the first child fragment of the home tab that is an instance of `type`, and
        // fails with an `AssertionError` if there is none.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list of a tab page's pager at position, once it shows text. */
    static RecyclerView pageList(Fragment tabs, int position, String text) throws Exception {
        // `FragmentPagerAdapter` tags each page "android:switcher:<pager id>:<position>", so
        // position 2 gives "android:switcher:<id>:2".
        String tag = "android:switcher:" + R.id.fragment_viewpager + ":" + position;
        // The pager adds its page fragments later, so the lookup waits until the tag exists.
        HostSetup.waitFor(() -> tabs.getChildFragmentManager().findFragmentByTag(tag) != null);
        return list(tabs.getChildFragmentManager().findFragmentByTag(tag).getView(), text);
    }

    /** The list under root, once it shows text. */
    static RecyclerView list(View root, String text) throws Exception {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler_view);
        // Polls until the text appears anywhere in the list's visible views, then returns the list
        // for clicks or further checks.
        HostSetup.waitFor(() -> texts(list).contains(text));
        return list;
    }

    /** Clicks the list's row that shows text. */
    static void clickItem(RecyclerView list, String text) {
        // Only attached rows are scanned, in child order; the first matching row is clicked, and a
        // row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Clicks the first text view under root that shows text. */
    static void click(View root, String text) {
        // The comparison is exact on the whole text; a `ViewGroup` is searched by recursing into
        // each of its children in order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) click(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** The texts of the shown text views under view. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        // A view that is not `VISIBLE` returns nothing, which drops its whole subtree, including
        // hidden tabs and empty views.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Text views with empty text are skipped, so blank labels never appear in the result.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            // Children are added after their parent, in child order, so the result follows a
            // depth-first, pre-order walk of the screen.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
