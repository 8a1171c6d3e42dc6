package com.renlevia.steambang;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.main.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the manifest's launcher (the splash) asks the server for the launch screen, hands
 * over to the main screen when its countdown ends, and the main screen shows its tabs. Run alone
 * (README) it prints what the main screen shows.
 */
public class AppStartTest extends HostTest {

    @Test
    public void splashHandsOverToMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        Class<? extends Activity> splashClass = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        final Activity splash = Robolectric.buildActivity(splashClass, launcher).setup().get();

        // The launch screen's picture is cached from the server's answer.
        HostSetup.waitFor(() -> !BaseApplication.get("KEY_WELCOME_URL", "").isEmpty());
        // The countdown runs on a timer thread and finishes on the main thread.
        HostSetup.waitFor(splash::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HostSetup.waitFor(() -> true);
        List<String> texts = new ArrayList<String>();
        collectTexts(main.getWindow().getDecorView(), texts);
        System.out.println("Main screen shows: " + texts);
        assertTrue(texts.containsAll(java.util.Arrays.asList("首页", "游戏", "优惠", "我的")));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("main_tab_0"));
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
