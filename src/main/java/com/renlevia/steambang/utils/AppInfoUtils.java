package com.renlevia.steambang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renlevia.steambang.R;

/**
 * The app's version, the screen size, the soft keyboard and the page transitions.
 */
public class AppInfoUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Hides the soft keyboard of the activity's focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * hideSoftKeyboard for a context that is an activity.
     */
    public static void hideSoftInput(Context context) {
        if (context instanceof Activity) {
            hideSoftKeyboard((Activity) context);
        }
    }

    /**
     * Focuses the view and shows the soft keyboard for it.
     */
    public static void showSoftKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The comment dialog is closed: its keyboard goes too.
     */
    public static void handleCommentDialogDismiss(Activity activity) {
        hideSoftKeyboard(activity);
    }

    /**
     * The login pages slide in from the bottom (Navigator); after a login they slide out again.
     */
    public static void onLoginSuccess(Context context) {
        hideSoftInput(context);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, R.anim.base_slide_bottom_out);
        }
    }

    /**
     * A page closed by its back button leaves without the default animation.
     */
    public static void onActivityFinish(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }
}
