/*
 * Drives `SearchActivity` from its three entry points: the main title bar, the game picker on
 * publish-gift, and `Navigator.openSearch`. Each entry's captured intent is built into the search
 * screen. `search` types into `ed_search_content`, clicks the search button and waits, through
 * `awaitReplies` and `loading`, until no list fragment's refresh spinner is showing. The
 * recent-word history lives in `BaseApplication` as a serialized list; the tests read and write it
 * through `CommonUtils`. The tests check game and news results, the picker's returned game, how
 * the history orders, caps and deletes words, and the messages for blank input, no results and no
 * network.
 */
package com.renlevia.steambang.media;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renlevia.steambang.AppConstants;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.HostSetup;
import com.renlevia.steambang.HostTest;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.main.view.MainActivity;
import com.renlevia.steambang.module.game.model.GameListItemBean;
import com.renlevia.steambang.module.game.view.GameDetailActivity;
import com.renlevia.steambang.module.gift.view.PublishGiftActivity;
import com.renlevia.steambang.module.news.view.ArticleDetailActivity;
import com.renlevia.steambang.module.search.view.SearchActivity;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.Navigator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.renlevia.steambang.media.HomeMediaTest.click;
import static com.renlevia.steambang.media.HomeMediaTest.clickItem;
import static com.renlevia.steambang.media.HomeMediaTest.list;
import static com.renlevia.steambang.media.HomeMediaTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen from its entries (the main screen's title bar, publish-gift's game picker):
 * games and news results, the recent words, and what it says when nothing is found.
 */
public class SearchTest extends HostTest {

    @Test
    public void mainScreenSearchOpensGameAndArticle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The title bar's left text opens search for a result, and the request code shows which
        // entry opened it.
        main.findViewById(R.id.tv_title_left).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AppConstants.REQUEST_CODE_SEARCH, started.requestCode);
        // Built from the captured intent, so the screen sees the same extras that the title bar
        // set.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();
        search(search, "星际");
        RecyclerView games = list(search.gameFragment.getView(), "星际远征");
        clickItem(games, "星际远征");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first game result opens its detail with id 10010.
        assertEquals(10010, next.getIntExtra(GameDetailActivity.EXTRA_GAME_ID, 0));

        // The news tab searches the same words when it is shown.
        click(search.findViewById(R.id.viewpager_indicator), "资讯");
        clickItem(list(search.newsFragment.getView(), "《星际远征》新版本上线，暗星云资料片同步推出"), "《星际远征》新版本上线，暗星云资料片同步推出");
        // The news result opens the article with object id 1.
        assertEquals(1, shadowOf(search).getNextStartedActivity().getIntExtra(ArticleDetailActivity.objectIdExtra, 0));
    }

    @Test
    public void giftPickerReturnsTheChosenGame() throws Exception {
        PublishGiftActivity publish = Robolectric.buildActivity(PublishGiftActivity.class).setup().get();
        publish.findViewById(R.id.tv_publish_gift_search_game).performClick();
        ShadowActivity.IntentForResult started = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Constants.REQUEST_SELECT_GIFT_GAME, started.requestCode);
        SearchActivity picker = Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();
        // Games only: the tab strip is hidden.
        assertEquals(View.GONE, picker.findViewById(R.id.viewpager_indicator).getVisibility());
        search(picker, "地牢");
        clickItem(list(picker.gameFragment.getView(), "地牢厨师"), "地牢厨师");
        // Choosing a game finishes the picker instead of opening detail.
        assertTrue(picker.isFinishing());
        // No game detail opens: the last screen started is still the picker.
        assertEquals(SearchActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Constants.RESULT_SELECT_GIFT_GAME, shadowOf(picker).getResultCode());
        // The chosen game comes back as a serialized `GameListItemBean` under the publish screen's
        // extra key.
        GameListItemBean game = (GameListItemBean) shadowOf(picker).getResultIntent().getSerializableExtra(PublishGiftActivity.EXTRA_GIFT_GAME);
        assertEquals(10020, game.getAppid());
    }

    @Test
    public void newsTypeOpensOnNewsAndSearchesGamesWhenShown() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Type 1 makes the screen open on its news tab.
        Navigator.openSearch(main, 1);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        search(search, "地牢");
        list(search.newsFragment.getView(), "《地牢厨师》评测：在地下城里开一家餐馆");
        // The hidden games tab does not search until it is shown, so it has no result yet.
        assertFalse(texts(search.gameFragment.getView()).contains("地牢厨师"));
        click(search.findViewById(R.id.viewpager_indicator), "游戏");
        list(search.gameFragment.getView(), "地牢厨师");
    }

    @Test
    public void recentWordsKeepTheEightNewestAndCanBeDeletedOrCleared() throws Exception {
        // Eight words are stored before the screen opens, which fills the history to its cap.
        BaseApplication.setRecentSearchWords(CommonUtils.serializeList(new ArrayList<String>(
                Arrays.asList("w1", "w2", "w3", "w4", "w5", "w6", "w7", "w8"))));
        SearchActivity search = openSearch();
        RecyclerView recent = list(search.gameFragment.getView(), "w8");
        // The words show in stored order, followed by a clear-all row.
        assertEquals(Arrays.asList("w1", "w2", "w3", "w4", "w5", "w6", "w7", "w8", "清除搜索记录"), texts(recent));

        // A new word goes first and the oldest drops out; a known word moves to the front.
        search(search, "w9");
        // Trace from w1..w8: the new word w9 goes first and w8 drops out, giving w9,w1..w7; then
        // w3 moves to the front, giving w3,w9,w1,w2,w4,w5,w6,w7.
        search(search, "w3");
        assertEquals(Arrays.asList("w3", "w9", "w1", "w2", "w4", "w5", "w6", "w7"), CommonUtils.deserializeList(BaseApplication.getRecentSearchWords()));

        // Clearing the field shows the words again; a tapped word is searched and moves first.
        search.findViewById(R.id.btn_search_clear).performClick();
        clickItem(list(search.gameFragment.getView(), "w1"), "w1");
        // Tapping a word does not wait for the results, so the replies are awaited here.
        awaitReplies(search);
        assertTrue(texts(search.gameFragment.getView()).contains("没有找到相关结果"));
        // w1 moves to the front: w1,w3,w9,w2,w4,w5,w6,w7.
        assertEquals("w1", CommonUtils.deserializeList(BaseApplication.getRecentSearchWords()).get(0));

        // One word can be deleted, then all.
        HostSetup.waitFor(() -> true);
        search.findViewById(R.id.btn_search_clear).performClick();
        recent = list(search.gameFragment.getView(), "w9");
        // Each attached row that shows w9 has its close icon clicked.
        for (int i = 0; i < recent.getChildCount(); i++) {
            if (texts(recent.getChildAt(i)).contains("w9")) recent.getChildAt(i).findViewById(R.id.iv_search_close).performClick();
        }
        HostSetup.waitFor(() -> true);
        // Once w9 is removed, the seven remaining words keep their order, and the clear-all row
        // still comes last.
        assertEquals(Arrays.asList("w1", "w3", "w2", "w4", "w5", "w6", "w7", "清除搜索记录"), texts(recent));
        // Clear-all empties both the shown list and the stored history.
        clickItem(recent, "清除搜索记录");
        HostSetup.waitFor(() -> true);
        assertEquals(0, texts(recent).size());
        assertEquals(0, CommonUtils.deserializeList(BaseApplication.getRecentSearchWords()).size());

        // A stored history longer than eight is cut to the seven newest before the new word.
        BaseApplication.setRecentSearchWords(CommonUtils.serializeList(new ArrayList<String>(
                Arrays.asList("w1", "w2", "w3", "w4", "w5", "w6", "w7", "w8", "w9", "w10"))));
        // Trace from ten stored words: the first seven, w1..w7, are kept and w11 goes in front of
        // them, giving eight words.
        search(openSearch(), "w11");
        assertEquals(Arrays.asList("w11", "w1", "w2", "w3", "w4", "w5", "w6", "w7"), CommonUtils.deserializeList(BaseApplication.getRecentSearchWords()));
    }

    @Test
    public void emptyInputNoResultsAndNoNetworkAreShown() throws Exception {
        SearchActivity search = openSearch();
        // Blank input is rejected with a toast and nothing is added to the history.
        search(search, "   ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals("", BaseApplication.getRecentSearchWords());

        // An unknown title must end in the no-results text rather than an empty list.
        search(search, "没有这个游戏");
        HostSetup.waitFor(() -> texts(search.gameFragment.getView()).contains("没有找到相关结果"));

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the connectivity check report no network for the
        // search that follows.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Showing the news tab starts its search, which reports no network both as a toast and
        // inside the list.
        click(search.findViewById(R.id.viewpager_indicator), "资讯");
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(search.newsFragment.getView()).contains("网络不可用，请检查网络设置"));
    }

    @Test
    public void wordsTypedAgainAfterEmptyingTheFieldAreSearchedAgain() throws Exception {
        SearchActivity search = openSearch();
        search(search, "地牢");
        list(search.gameFragment.getView(), "地牢厨师");
        // The user deletes the words: the list goes back to the recent words.
        search.ed_search_content.setText("");
        HostSetup.waitFor(() -> !texts(search.gameFragment.getView()).contains("地牢厨师"));
        // The same words searched again must reload results instead of being skipped as unchanged.
        search(search, "地牢");
        list(search.gameFragment.getView(), "地牢厨师");
    }

    /** The search screen as the main screen's title bar opens it. */
    static SearchActivity openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_title_left).performClick();
        // Follows the same title-bar path as the first test: the captured for-result intent is
        // built into the screen.
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Searches the words as the user does and waits for the replies. */
    static void search(SearchActivity search, String words) throws Exception {
        HostSetup.waitFor(() -> true);
        // The words are typed into the field first, because the search button reads the field and
        // not an argument.
        search.ed_search_content.setText(words);
        search.findViewById(R.id.btn_search).performClick();
        awaitReplies(search);
    }

    /** Waits until no list of the search screen is loading. */
    static void awaitReplies(SearchActivity search) throws Exception {
        // The news fragment is checked for null, so the wait also works on a screen that has no
        // news fragment.
        HostSetup.waitFor(() -> !loading(search.gameFragment) && (search.newsFragment == null || !loading(search.newsFragment)));
    }

    static boolean loading(Fragment list) {
        // A list counts as loading while its refresh spinner shows; this expects every list
        // fragment's view to contain that `SwipeRefreshLayout`.
        return ((SwipeRefreshLayout) list.getView().findViewById(R.id.swipe_refresh_layout)).isRefreshing();
    }
}
