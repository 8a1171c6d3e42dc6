// Stand-in for Glide 3's RequestManager under the obfuscated name the app calls; hands on to
// com.bumptech.glide.RequestManager.
package com.a.a;

import com.bumptech.glide.RequestManager;

public class q {

    private final RequestManager manager;

    q(RequestManager manager) {
        this.manager = manager;
    }

    /** load(String). */
    public e a(String url) {
        return new e(manager.load(url));
    }

    /** onDestroy(). */
    public void i() {
        manager.onDestroy();
    }
}
