package com.renlevia.steambang.base;

import android.app.Activity;

import java.util.Stack;

/**
 * The open activities, pushed in onCreate and removed in onDestroy.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    private final Stack<Activity> activities = new Stack<Activity>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activities.push(activity);
    }

    /**
     * Removes the activity, finishing it first if it is still running.
     */
    public void finish(Activity activity) {
        if (activities.remove(activity) && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every open activity.
     */
    public void exitSafely() {
        while (!activities.isEmpty()) {
            Activity activity = activities.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
