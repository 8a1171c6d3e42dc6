package com.renlevia.steambang.media;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlevia.steambang.HostSetup;
import com.renlevia.steambang.main.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeMediaTest {

    @BeforeClass
    public static void host() {
        HostSetup.init();
    }

    @Test
    public void explore() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HostSetup.waitFor(() -> true);
        for (String tab : new String[]{"视频", "直播", "商城"}) {
            click(main.findViewById(com.renlevia.steambang.R.id.stl_title_indicator), tab);
            Thread.sleep(1500);
            HostSetup.waitFor(() -> true);
            Thread.sleep(500);
            HostSetup.waitFor(() -> true);
            List<String> texts = new ArrayList<>();
            collect(main.getWindow().getDecorView(), texts);
            System.out.println(tab + " => " + texts);
        }
    }

    static void click(View root, String text) {
        List<View> found = new ArrayList<>();
        find(root, text, found);
        found.get(0).performClick();
    }

    static void find(View v, String text, List<View> out) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), text, out);
    }

    static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
