// Stand-in for Glide 3's FutureTarget<R> under the obfuscated name the app calls; get() hands on
// to the real com.bumptech.glide.request.FutureTarget and blocks until the load is done.
package com.a.a.h;

import com.bumptech.glide.request.FutureTarget;

import java.util.concurrent.ExecutionException;

public class a_2<R> {

    private final FutureTarget<R> future;

    public a_2(FutureTarget<R> future) {
        this.future = future;
    }

    public R get() throws InterruptedException, ExecutionException {
        return future.get();
    }
}
