// Stand-in for Glide 3's Glide under the obfuscated name the app calls; hands on to
// com.bumptech.glide.Glide (with / get, clearDiskCache, clearMemory).
package com.a.a;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

public class l {

    private final Glide glide;

    private l(Glide glide) {
        this.glide = glide;
    }

    /** Glide.with(FragmentActivity). */
    public static q a(FragmentActivity activity) {
        return new q(Glide.with(activity));
    }

    /** Glide.with(Fragment) for a support fragment. */
    public static q a(Fragment fragment) {
        return new q(Glide.with(fragment));
    }

    /** Glide.with(Context). */
    public static q c(Context context) {
        return new q(Glide.with(context));
    }

    /** Glide.get(Context). */
    public static l b(Context context) {
        return new l(Glide.get(context));
    }

    /** clearDiskCache(): must run off the main thread. */
    public void l() {
        glide.clearDiskCache();
    }

    /** clearMemory(): must run on the main thread. */
    public void k() {
        glide.clearMemory();
    }
}
