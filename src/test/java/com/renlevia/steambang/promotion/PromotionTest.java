/*
 * Robolectric tests of the main activity's promotions tab and the pages it opens, with static
 * helpers that GiftTest also uses. openPage selects the tab and one title-strip page, then polls
 * until that page's list has rows. row lays a RecyclerView out on a tall 1080x8000 area so rows
 * exist as views, and the text lookups read what those rows show. Started activities are read back
 * from each activity's shadow and checked for class and page type. Server-backed content is
 * awaited through HostSetup.waitFor instead of being asserted at once.
 */
package com.renlevia.steambang.promotion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.renlevia.steambang.HostSetup;
import com.renlevia.steambang.HostTest;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.activity.SimpleBackActivity;
import com.renlevia.steambang.main.view.MainActivity;
import com.renlevia.steambang.module.game.model.GameFilterBean;
import com.renlevia.steambang.module.game.view.GameDetailActivity;
import com.renlevia.steambang.module.gift.view.GiftDetailFragment;
import com.renlevia.steambang.module.gift.view.PublishGiftActivity;
import com.renlevia.steambang.module.news.view.ArticleDetailActivity;
import com.renlevia.steambang.module.promotion.view.PromotionFragment;
import com.renlevia.steambang.widget.footer.WrapperAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The promotions tab against the stand-in server: its pages, today's deals, one promotion's
 * games, hot gifts, history lows and promotion news.
 */
public class PromotionTest extends HostTest {

    /** Shows the promotions tab, taps the title strip's page and waits for its first rows. */
    static View openPage(MainActivity main, int index) throws Exception {
        ((LinearLayout) main.findViewById(R.id.ll_main_tabs)).getChildAt(2).performClick();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.stl_title_indicator)).getChildAt(0)).getChildAt(index).performClick();
        // Waiting on a condition that holds at once lets pending work proceed before the fragment
        // lookup.
        HostSetup.waitFor(() -> true);
        // The tag "main_tab_2" matches the tab child clicked above at index 2.
        PromotionFragment promotion = (PromotionFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        // The page fragment index is the same index as the title strip child that was tapped.
        View page = promotion.getPageFragments().get(index).getView();
        HostSetup.waitFor(() -> rows((RecyclerView) page.findViewById(R.id.recycler_view)) > 0);
        return page;
    }

    static int rows(RecyclerView list) {
        // Only the inner adapter's items are counted, so headers and footers of the WrapperAdapter
        // are left out; e.g. a banner header plus 5 items counts as 5.
        return ((WrapperAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    /** The row at the adapter position, laid out on a tall screen. */
    static View row(RecyclerView list, int position) {
        // The fixed 8000-pixel height lays out many rows at once, so view holders exist for
        // positions beyond one screen; a position without a holder throws NullPointerException
        // here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first row whose view titleId shows the text, or null. */
    static View rowWithText(RecyclerView list, int titleId, String text) {
        // The loop runs over the wrapper's positions, headers included, so the match can be a
        // header row; rows without titleId are skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = (TextView) row(list, i).findViewById(titleId);
            if (title != null && text.equals(title.getText().toString())) {
                // The row is fetched again, which lays the list out once more.
                return row(list, i);
            }
        }
        return null;
    }

    /** The texts of the visible text views in the view, in layout order. */
    static List<String> texts(View view, List<String> texts) {
        // A visible TextView is added before its children. The recursion stops at any view that is
        // not visible, so text inside INVISIBLE or GONE parents is skipped.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    /**
     * A user's tap on a view bound by ButterKnife, whose debouncer is enabled again by a task on
     * the main looper that a finished test drops; a user's tap comes after that task.
     */
    static void click(View view) throws Exception {
        // Re-enabling clicks first lets the tap through even if the task that resets the debouncer
        // never ran.
        HostSetup.enableClicks();
        view.performClick();
    }

    static Intent nextStarted(Activity activity, Class<?> expected) {
        // Takes the next recorded start; if none exists, the test fails with NullPointerException
        // instead of an assertion message.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    static Intent nextPage(Activity activity, FragmentType type) {
        Intent next = nextStarted(activity, SimpleBackActivity.class);
        // With -1 as the default, a missing page extra fails the comparison.
        assertEquals(type.getValue(), next.getIntExtra(SimpleBackActivity.EXTRA_PAGE_KEY, -1));
        return next;
    }

    @Test
    public void promotionsTabShowsFourPagesAndPublishGiftOnTheGiftPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView right = (TextView) main.findViewById(R.id.tv_title_right);
        openPage(main, 0);
        List<String> pages = Arrays.asList("特惠", "福利", "史低", "捆绑包");
        assertEquals(pages, texts(main.findViewById(R.id.stl_title_indicator), new ArrayList<String>()));
        // On the deals page the right title action is INVISIBLE, and on the gift page it shows the
        // publish label.
        assertEquals(View.INVISIBLE, right.getVisibility());
        openPage(main, 1);
        assertEquals("发福利", right.getText().toString());
        // Back from another tab, the strip and the title bar show the promotions pages again.
        ((LinearLayout) main.findViewById(R.id.ll_main_tabs)).getChildAt(0).performClick();
        assertEquals(View.INVISIBLE, right.getVisibility());
        ((LinearLayout) main.findViewById(R.id.ll_main_tabs)).getChildAt(2).performClick();
        assertEquals(pages, texts(main.findViewById(R.id.stl_title_indicator), new ArrayList<String>()));
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("发福利", right.getText().toString());
        right.performClick();
        nextStarted(main, PublishGiftActivity.class);
    }

    @Test
    public void todaysDealsShowDailyBannerAndPromotionCards() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) openPage(main, 0).findViewById(R.id.recycler_view);
        // The daily banner is the list's single header.
        HostSetup.waitFor(() -> ((WrapperAdapter) list.getAdapter()).getHeaderCount() == 1);
        View card = rowWithText(list, R.id.tv_promotion_title, "夏季特卖");
        assertEquals("共5款游戏", ((TextView) card.findViewById(R.id.tv_promotion_detail)).getText().toString());
        card.performClick();
        assertEquals(1, nextPage(main, FragmentType.PROMOTION_GAME).getBundleExtra(SimpleBackActivity.EXTRA_ARGS_KEY).getInt("EXTRA_PROMOTION_ID"));

        // Position 0 is the banner header, since rowWithText above did not skip headers.
        List<String> banner = texts(row(list, 0), new ArrayList<String>());
        assertTrue(banner.toString(), banner.contains("今日特惠") && banner.contains("星际远征"));
        View pager = row(list, 0).findViewById(R.id.vp_headpager);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, act as a tap on the current banner
        // item, which opens game 10010.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        assertEquals(10010, nextStarted(main, GameDetailActivity.class).getIntExtra("EXTRA_GAMEID", 0));
    }

    @Test
    public void promotionGamesFilterByChineseAndGenreAndOpenDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cards = (RecyclerView) openPage(main, 0).findViewById(R.id.recycler_view);
        rowWithText(cards, R.id.tv_promotion_title, "夏季特卖").performClick();
        SimpleBackActivity page = Robolectric.buildActivity(SimpleBackActivity.class, nextPage(main, FragmentType.PROMOTION_GAME)).setup().get();
        assertEquals("夏季特卖", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        // The promotion has 5 games; the Chinese filter removes one, and the genre filter removes
        // one more.
        HostSetup.waitFor(() -> rows(list) == 5);
        click(page.findViewById(R.id.rl_filter_chinese));
        HostSetup.waitFor(() -> rows(list) == 4); // not 幽灵庄园
        click(page.findViewById(R.id.rl_filter_category));
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.gv_filter_category);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("冒险".equals(((GameFilterBean) grid.getAdapter().getItem(i)).getChinese_name())) {
                // The item click is made with a null view and the position as id.
                grid.performItemClick(null, i, i);
            }
        }
        dialog.dismiss();
        // The filtered count is awaited only after the dialog is dismissed.
        HostSetup.waitFor(() -> rows(list) == 3); // not 谜题之塔
        row(list, 0).performClick();
        assertEquals(10010, nextStarted(page, GameDetailActivity.class).getIntExtra("EXTRA_GAMEID", 0));
    }

    @Test
    public void hotGiftsShowTopBannerAndFilteredRowsThatOpenTheGift() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openPage(main, 1);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        // The banner and the list come from two requests.
        HostSetup.waitFor(() -> rowWithText(list, R.id.tv_listbase_game_title, "古剑传说") != null
                && texts(row(list, 0), new ArrayList<String>()).contains("热门福利"));
        // Row 0 is the banner, which holds its title and the hot gifts' game names.
        List<String> banner = texts(row(list, 0), new ArrayList<String>());
        assertTrue(banner.toString(), banner.contains("热门福利") && banner.contains("古剑传说") && banner.contains("钢铁军团"));
        View gift = rowWithText(list, R.id.tv_listbase_game_title, "古剑传说");
        assertEquals("2人参与", ((TextView) gift.findViewById(R.id.tv_listbase_game_people_joined)).getText().toString());
        gift.performClick();
        // The row opens the detail page of gift 4.
        assertEquals(4, nextPage(main, FragmentType.GIFT_DETAIL).getBundleExtra(SimpleBackActivity.EXTRA_ARGS_KEY).getInt(GiftDetailFragment.giftIdKey));

        // "+1" lists the gifts without a game, under their own title and without the banner.
        click(page.findViewById(R.id.rl_filter_gift_plusone));
        // The filter has applied once the game row is gone; equal inner and total counts then show
        // that no banner header is left.
        HostSetup.waitFor(() -> rowWithText(list, R.id.tv_listbase_game_title, "古剑传说") == null);
        assertEquals(rows(list), list.getAdapter().getItemCount());
        assertEquals("喜加一", ((TextView) row(list, 0).findViewById(R.id.tv_listbase_game_title)).getText().toString());
    }

    @Test
    public void historyLowsFilterAndOpenDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = openPage(main, 2);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        // Counted after openPage's wait, so the list already holds its first rows.
        int all = rows(list);
        click(page.findViewById(R.id.rl_filter_chinese));
        HostSetup.waitFor(() -> rows(list) == all - 1); // not 幽灵庄园
        row(list, 0).performClick();
        assertEquals(10010, nextStarted(main, GameDetailActivity.class).getIntExtra("EXTRA_GAMEID", 0));
    }

    @Test
    public void promotionNewsOpenTheArticle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = (RecyclerView) openPage(main, 3).findViewById(R.id.recycler_view);
        rowWithText(list, R.id.tv_list_news_title, "本周促销：《钢铁军团》半价").performClick();
        // The news row opens ArticleDetailActivity with article id 4.
        assertEquals(4, nextStarted(main, ArticleDetailActivity.class).getIntExtra(ArticleDetailActivity.objectIdExtra, 0));
    }
}
