/*
 * Exercises the games tab of the main screen through shared per-test state: `rows` builds
 * `MainActivity` opened on the game tab, moves the `GameFragment` pager to a page, stores the
 * activity in `main` and that page's view in `page`, then waits until the page's list has rows.
 * `tap` and `title` then work on that stored page and list, so every test calls `rows` before
 * either of them. The tests check three things: the title strip's two tabs, the billboard's ranks
 * and cart or wishlist labels with its own and wish filters and the detail launch, and the
 * all-games reloads after each sort, category, platform and language filter.
 */
package com.renlevia.steambang.game;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.renlevia.steambang.HostSetup;
import com.renlevia.steambang.HostTest;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.main.model.MainTab;
import com.renlevia.steambang.main.view.MainActivity;
import com.renlevia.steambang.module.game.model.GameFilterBean;
import com.renlevia.steambang.module.game.view.GameDetailActivity;
import com.renlevia.steambang.module.game.view.GameFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import static com.renlevia.steambang.game.GameDetailTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The games tab of the main screen: its two pages on the title bar's tab strip, the billboard and
 * the all-games list with its filters.
 */
public class GameTabTest extends HostTest {

    /**
     * Both stay null until `rows` runs; each test's `rows` call replaces them with a new activity
     * and page.
     */
    private MainActivity main;
    private View page;

    /** The list of the games tab's page, once it shows rows. */
    private RecyclerView rows(int index) throws Exception {
        // The extra carries the game tab's index, so the activity starts with that tab selected
        // rather than the default one.
        Intent intent = new Intent().putExtra(MainActivity.EXTRA_INIT_TAB_INDEX, MainTab.GAME.getIndex());
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The game tab's fragment is looked up by this tag; the cast fails if another fragment
        // holds it.
        GameFragment games = (GameFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        ((ViewPager) games.getView().findViewById(R.id.fragment_viewpager)).setCurrentItem(index);
        // The page view comes from the fragment list at the same index that the pager was just
        // moved to, so `page` and the returned list always belong to the shown page.
        page = games.getTabFragments().get(index).getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        // The adapter fills asynchronously, so the list is returned only once its first load has
        // produced at least one row.
        HostSetup.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Clicks a ButterKnife-bound view of the page and lets its debounce reset. */
    private void tap(int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(RecyclerView list) {
        // Reads the first row's title; the tests poll on it after each filter, because a reload
        // shows up as a different first title.
        return rowText(list, 0, R.id.tv_listbase_game_title);
    }

    @Test
    public void gamesTabShowsBillboardAndAllGamesOnTitleStrip() throws Exception {
        rows(0);
        // The page's parent is the pager that holds both pages, and the final assertion reads its
        // current item.
        ViewPager pager = (ViewPager) page.getParent();
        View strip = main.findViewById(R.id.stl_title_indicator);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // The strip's first child holds one view per tab, so its child count is the number of
        // pages.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) strip).getChildAt(0);
        assertEquals(2, tabs.getChildCount());
        assertEquals("排行榜", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("全部游戏", ((TextView) tabs.getChildAt(1)).getText().toString());
        // A click on the second tab must move the pager to item 1, which shows that the strip
        // drives the pager.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void billboardRanksByOrderWithSteamLabelsAndOpensDetail() throws Exception {
        // The cart and wishlist sets are stored before `rows` builds the activity, so the list
        // reads them on its first load and labels rows 1 and 2.
        BaseApplication.set("KEY_USER_STEAM_CART", new HashSet<>(Arrays.asList("10070")));
        BaseApplication.set("KEY_USER_STEAM_WISHLIST", new HashSet<>(Arrays.asList("10100")));
        RecyclerView list = rows(0);
        assertEquals("星际远征", title(list));
        // The billboard cover shows a 1-based rank: row 0 shows "1" and row 1 shows "2".
        assertEquals("1", rowText(list, 0, R.id.tv_listbase_game_billboard_cover));
        assertEquals("已在购物车", rowText(list, 1, R.id.tv_listbase_game_steam_state));
        assertEquals("2", rowText(list, 1, R.id.tv_listbase_game_billboard_cover));
        assertEquals("已在愿望单", rowText(list, 2, R.id.tv_listbase_game_steam_state));
        // Each filter tap reloads the list; the `waitFor` that follows blocks until the first
        // row's title changes to the expected game.
        tap(R.id.rl_filter_game_own);
        HostSetup.waitFor(() -> "机甲竞技场".equals(title(list)));
        tap(R.id.rl_filter_game_wish);
        HostSetup.waitFor(() -> "霓虹都市".equals(title(list)));

        // With the wishlist filter on, row 0 is the one clicked; it must start
        // `GameDetailActivity` with id 10090, and the default 0 makes a missing extra fail.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(10090, detail.getIntExtra(GameDetailActivity.EXTRA_GAME_ID, 0));
    }

    @Test
    public void allGamesReloadOnSortCategoryPlatformAndChineseFilters() throws Exception {
        // Index 1 opens the all-games page instead of the billboard.
        RecyclerView list = rows(1);
        assertEquals("星际远征", title(list));
        tap(R.id.rl_filter_sort);
        // The sort control opens a dialog; picking its score option closes the choice and reloads
        // the list in a new order.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_filter_sort_score).performClick();
        HostSetup.waitFor(() -> "田园物语".equals(title(list)));

        tap(R.id.rl_filter_category);
        Dialog categories = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) categories.findViewById(R.id.gv_filter_category);
        // The category grid's items are `GameFilterBean`s, checked here by position: 10 and 2.
        assertEquals("大型多人在线", ((GameFilterBean) grid.getAdapter().getItem(10)).getChinese_name());
        assertEquals("冒险", ((GameFilterBean) grid.getAdapter().getItem(2)).getChinese_name());
        // Position 2, the item checked just above, is selected with no view passed; the list
        // reloads only after the confirm button is clicked.
        grid.performItemClick(null, 2, 2);
        categories.findViewById(R.id.btn_filter_category_confirm).performClick();
        HostSetup.waitFor(() -> "星际远征".equals(title(list)));

        tap(R.id.rl_filter_platform);
        Dialog platforms = ShadowDialog.getLatestDialog();
        ((GridView) platforms.findViewById(R.id.gv_filter_platform)).performItemClick(null, 3, 3);
        platforms.findViewById(R.id.btn_filter_platform_confirm).performClick();
        HostSetup.waitFor(() -> "冰原求生".equals(title(list)));

        // The language filter adds to the sort, category and platform already chosen, and together
        // they match nothing, so the list empties.
        tap(R.id.rl_filter_chinese);
        HostSetup.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.view_empty).getVisibility());
        // The empty view's first child holds the message that it shows.
        assertEquals("暂无内容", ((TextView) ((ViewGroup) page.findViewById(R.id.view_empty)).getChildAt(0)).getText().toString());
    }
}
