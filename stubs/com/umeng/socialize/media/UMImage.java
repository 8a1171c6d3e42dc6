// Stand-in for Umeng share's UMImage (the service is not rebuilt): an image to share, given as a
// URL or a local file.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    /** How the SDK would shrink the image before sharing. */
    public enum CompressStyle {
        QUALITY
    }

    public CompressStyle compressStyle;

    private final Object source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, File file) {
        this.source = file;
    }

    @Override
    public String toString() {
        return "UMImage(" + source + ")";
    }
}
