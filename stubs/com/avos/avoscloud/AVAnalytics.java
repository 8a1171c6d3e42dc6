// Stand-in for LeanCloud's AVAnalytics remote config (the service is not rebuilt): no parameter is
// ever set remotely, so each lookup answers the caller's default, or "" when none is given.
package com.avos.avoscloud;

import android.content.Context;

public class AVAnalytics {

    public static String getConfigParams(Context context, String key) {
        return getConfigParams(context, key, "");
    }

    public static String getConfigParams(Context context, String key, String defaultValue) {
        return defaultValue;
    }
}
