// Stand-in for Glide 3's DiskCacheStrategy under the obfuscated name the app calls; each constant
// is handed on as the com.bumptech.glide.load.engine.DiskCacheStrategy of the same name.
package com.a.a.d.b;

public enum c_2 {
    ALL,
    SOURCE
}
