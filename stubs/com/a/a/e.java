// Stand-in for Glide 3's DrawableTypeRequest<String> / DrawableRequestBuilder<String> (the
// builder RequestManager.load(String) returns) under a name of its own: the app only chains on
// it. Hands each call on to the real com.bumptech.glide.DrawableTypeRequest, whose builder
// methods change the request in place.
package com.a.a;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.d.b.c_2;
import com.a.a.d.d.c.b_2;
import com.a.a.h.a_2;
import com.a.a.h.b.m;
import com.a.a.h.f;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class e {

    private final DrawableTypeRequest<String> request;

    e(DrawableTypeRequest<String> request) {
        this.request = request;
    }

    /** diskCacheStrategy(DiskCacheStrategy). */
    public e a(c_2 strategy) {
        request.diskCacheStrategy(DiskCacheStrategy.valueOf(strategy.name()));
        return this;
    }

    /** placeholder(int). */
    public e d(int resourceId) {
        request.placeholder(resourceId);
        return this;
    }

    /** error(int). */
    public e j(int resourceId) {
        request.error(resourceId);
        return this;
    }

    /**
     * dontAnimate(): the app calls it for avatars only, which go into circle image views that
     * cannot show Glide's cross-fade drawable.
     */
    public e g() {
        request.dontAnimate();
        return this;
    }

    /** bitmapTransform(Transformation&lt;Bitmap&gt;). */
    public e a(Transformation<Bitmap> transformation) {
        request.bitmapTransform(transformation);
        return this;
    }

    /** listener(RequestListener): the real callbacks are handed to the app's listener. */
    public e a(final f<String, b_2> listener) {
        request.listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                       boolean isFirstResource) {
                return listener.a(e, model, new m<b_2>(target), isFirstResource);
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model,
                                           Target<GlideDrawable> target, boolean isFromMemoryCache,
                                           boolean isFirstResource) {
                return listener.a(new b_2(resource), model, new m<b_2>(target), isFromMemoryCache,
                        isFirstResource);
            }
        });
        return this;
    }

    /** into(ImageView). */
    public m<b_2> a(ImageView view) {
        return new m<b_2>(request.into(view));
    }

    /** asBitmap(). */
    public b j() {
        return new b(request.asBitmap());
    }

    /** downloadOnly(int, int): a future for the file in the disk cache. */
    public a_2<File> a(int width, int height) {
        return new a_2<File>(request.downloadOnly(width, height));
    }
}
