// Stand-in for Umeng push's PushAgent (the service is not rebuilt): one instance per process that
// keeps the push-enabled flag in memory; enable / disable answer success on the main looper.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.tag.TagManager;

public class PushAgent {

    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private final TagManager tagManager = new TagManager();
    private volatile boolean enabled = true;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Counts an app start; only logged. */
    public void onAppStart() {
        Log.d(TAG, "onAppStart");
    }

    public void enable(IUmengCallback callback) {
        setEnabled(true, callback);
    }

    public void disable(IUmengCallback callback) {
        setEnabled(false, callback);
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    private void setEnabled(boolean value, final IUmengCallback callback) {
        enabled = value;
        Log.d(TAG, "push enabled=" + value);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }
}
