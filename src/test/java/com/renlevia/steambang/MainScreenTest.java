/*
 * Builds the main screen at a chosen initial tab, clicks its title-bar entries and tab strip, and
 * reads the next intent Robolectric recorded to check which screen each entry opens. The messages
 * entry's intent is also built into a real activity, so the fragment its route selects can be
 * checked.
 */
package com.renlevia.steambang;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.activity.SimpleBackActivity;
import com.renlevia.steambang.main.model.MainTab;
import com.renlevia.steambang.main.view.MainActivity;
import com.renlevia.steambang.module.gift.view.PublishGiftActivity;
import com.renlevia.steambang.module.promotion.view.PromotionFragment;
import com.renlevia.steambang.module.search.view.SearchActivity;
import com.renlevia.steambang.module.setting.view.MyMessageListFragment;
import com.renlevia.steambang.module.setting.view.settings.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's entries: search, settings, messages (a SimpleBackActivity route) and
 * publish-gift on the promotions gift page; the initial tab extra.
 */
public class MainScreenTest extends HostTest {

    private static MainActivity mainAt(MainTab tab) {
        // The tab's index goes in the extra the main screen reads to pick its first tab. setup()
        // takes the activity through creation and resume.
        Intent intent = new Intent().putExtra(MainActivity.EXTRA_INIT_TAB_INDEX, tab.getIndex());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String started(MainActivity main) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // in order.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void searchEntryOpensSearch() {
        MainActivity main = mainAt(MainTab.HOME);
        main.findViewById(R.id.tv_title_left).performClick();
        assertEquals(SearchActivity.class.getName(), started(main));
    }

    @Test
    public void mineTabOffersSettingsAndMessages() throws Exception {
        // The messages entry needs a logged-in user, so the test first logs in against the server
        // with this number and password.
        HostSetup.logIn("13800000003", "password3");
        MainActivity main = mainAt(MainTab.MINE);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_3").isVisible());
        main.findViewById(R.id.tv_title_right).performClick();
        assertEquals(SettingActivity.class.getName(), started(main));

        main.findViewById(R.id.tv_title_right_mine).performClick();
        Intent messages = shadowOf(main).getNextStartedActivity();
        // The intent carries a route for SimpleBackActivity; building that activity shows which
        // fragment the route selects and which title it sets.
        SimpleBackActivity page = Robolectric.buildActivity(SimpleBackActivity.class, messages).setup().get();
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof MyMessageListFragment);
        assertEquals("我的消息", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // Logs out again so that later tests start without a user.
        BaseApplication.getInstance().setUser(null);
    }

    @Test
    public void giftPageOffersPublishGift() {
        MainActivity main = mainAt(MainTab.HOME);
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.ll_main_tabs);
        // Tab strip children are in tab-index order, so the child at the promotions index switches
        // to that tab, whose fragment is tagged main_tab_2.
        tabs.getChildAt(MainTab.PROMOTION.getIndex()).performClick();
        PromotionFragment promotions = (PromotionFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        TextView right = (TextView) main.findViewById(R.id.tv_title_right);
        ((ViewPager) promotions.getView().findViewById(R.id.fragment_viewpager)).setCurrentItem(1);
        // Once the promotions pager is on page 1, the title-right view carries the publish label
        // and its click opens PublishGiftActivity.
        assertEquals("发福利", right.getText().toString());
        right.performClick();
        assertEquals(PublishGiftActivity.class.getName(), started(main));
    }
}
