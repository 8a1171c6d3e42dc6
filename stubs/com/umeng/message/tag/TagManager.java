// Stand-in for Umeng push's TagManager (the service is not rebuilt): keeps the device's tags in
// memory; add / delete answer success on the main looper.
package com.umeng.message.tag;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {

    private static final String TAG = "TagManager";

    private final Set<String> tags = new LinkedHashSet<String>();

    /** Result of add / delete. */
    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public void add(TCallBack callback, String... tagNames) {
        synchronized (tags) {
            tags.addAll(Arrays.asList(tagNames));
            Log.d(TAG, "tags=" + tags);
        }
        answer(callback);
    }

    public void delete(TCallBack callback, String... tagNames) {
        synchronized (tags) {
            tags.removeAll(Arrays.asList(tagNames));
            Log.d(TAG, "tags=" + tags);
        }
        answer(callback);
    }

    private void answer(final TCallBack callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onMessage(true, new ITagManager.Result());
                }
            });
        }
    }
}
