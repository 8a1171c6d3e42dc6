// Stand-in for Umeng share's UMShareAPI (the service is not rebuilt). Third-party sign-in
// (getPlatformInfo) completes with the identity set on this machine in the Java system
// properties steambang.signin.uid, steambang.signin.name and steambang.signin.token, handed over
// as "uid", "name" and "accessToken" (a key is left out when its property is unset or empty);
// without a uid it cancels. Callbacks are posted to the main looper, onStart first.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final String TAG = "UMShareAPI";
    /** UMAuthListener.ACTION_GET_PROFILE of the real SDK. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** No platform activity is ever started, so there is nothing to take back. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform,
                                final UMAuthListener listener) {
        final String uid = System.getProperty("steambang.signin.uid");
        final Map<String, String> data = new HashMap<String, String>();
        putIfSet(data, "uid", uid);
        putIfSet(data, "name", System.getProperty("steambang.signin.name"));
        putIfSet(data, "accessToken", System.getProperty("steambang.signin.token"));
        Log.d(TAG, "getPlatformInfo " + platform + " keys=" + data.keySet());

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(uid)) {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE, data);
                }
            }
        });
    }

    private static void putIfSet(Map<String, String> data, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            data.put(key, value);
        }
    }
}
