// Stand-in for Glide 3's RequestListener<T, R> under the obfuscated name the app calls; the app
// implements it anonymously and its answers are handed back to the real
// com.bumptech.glide.request.RequestListener (true: the listener handled it, false: Glide sets
// the error drawable or the resource on the target).
package com.a.a.h;

import com.a.a.h.b.m;

public interface f<T, R> {

    /** onException(Exception, model, target, isFirstResource). */
    boolean a(Exception e, T model, m<R> target, boolean isFirstResource);

    /** onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource). */
    boolean a(R resource, T model, m<R> target, boolean isFromMemoryCache, boolean isFirstResource);
}
