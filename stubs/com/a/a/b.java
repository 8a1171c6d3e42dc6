// Stand-in for Glide 3's BitmapTypeRequest<String> (what asBitmap() returns) under a name of its
// own: the app only chains on it. Hands on to com.bumptech.glide.BitmapTypeRequest.
package com.a.a;

import android.graphics.Bitmap;

import com.a.a.h.a_2;
import com.bumptech.glide.BitmapTypeRequest;

public class b {

    private final BitmapTypeRequest<String> request;

    b(BitmapTypeRequest<String> request) {
        this.request = request;
    }

    /** into(int, int): a future for the decoded bitmap. */
    public a_2<Bitmap> f(int width, int height) {
        return new a_2<Bitmap>(request.into(width, height));
    }
}
