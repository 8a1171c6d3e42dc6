// Stand-in for Glide 3's Target<R> under the obfuscated name the app calls; the app only passes
// it around, so it just carries the real com.bumptech.glide.request.target.Target.
package com.a.a.h.b;

import com.bumptech.glide.request.target.Target;

public class m<R> {

    private final Target<?> target;

    public m(Target<?> target) {
        this.target = target;
    }
}
