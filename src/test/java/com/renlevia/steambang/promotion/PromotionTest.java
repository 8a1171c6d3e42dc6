package com.renlevia.steambang.promotion;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlevia.steambang.HostSetup;
import com.renlevia.steambang.R;
import com.renlevia.steambang.main.view.MainActivity;
import com.renlevia.steambang.module.gift.view.PublishGiftActivity;
import com.renlevia.steambang.module.promotion.view.PromotionFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    @BeforeClass
    public static void host() {
        HostSetup.init();
    }

    @Test
    public void promotionsTabOffersPublishGiftOnGiftPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.ll_main_tabs);
        tabs.getChildAt(2).performClick();
        HostSetup.waitFor(() -> true);
        PromotionFragment promotion = (PromotionFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        ViewPager pager = (ViewPager) promotion.getView().findViewById(R.id.fragment_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        TextView right = (TextView) main.findViewById(R.id.tv_title_right);
        pager.setCurrentItem(1);
        HostSetup.waitFor(() -> true);
        assertEquals("发福利", right.getText().toString());
        right.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishGiftActivity.class.getName(), next.getComponent().getClassName());
    }
}
