// Stand-in for chrisbanes PhotoView's OnPhotoTapListener, which no registry serves: a small
// working replacement with the members the app calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** Told of a single tap on an image watched by the attacher {@link PhotoViewAttacher}. */
public interface OnPhotoTapListener {

    /**
     * The image view was tapped once. x and y give the tap's place as fractions of the shown
     * image's width and height (0..1 inside the image, outside that range beside it).
     */
    void onPhotoTap(ImageView view, float x, float y);
}
