// Stand-in for chrisbanes PhotoView's PhotoViewAttacher, which no registry serves: a small
// working replacement with the members the app calls.
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the image is fitted and centred, pinching zooms it between 1x and
 * 3x around the fingers, a double tap zooms to 2x at the tap or back to 1x, and a zoomed image
 * can be dragged within its edges. While zoomed, the parent (such as a ViewPager) is kept from
 * taking the drag until the image reaches its side edge. A single tap goes to the tap listener.
 * The fit is redone when the drawable or the view's size changes, and on {@link #update()}.
 */
public class PhotoViewAttacher implements View.OnTouchListener, ViewTreeObserver.OnPreDrawListener {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    private OnPhotoTapListener tapListener;
    private Drawable fittedDrawable;
    private int fittedWidth = -1;
    private int fittedHeight = -1;
    private int fittedViewWidth = -1;
    private int fittedViewHeight = -1;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnPreDrawListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float factor = detector.getScaleFactor();
                        if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                            return false;
                        }
                        float scale = getScale();
                        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                        zoomBy(target / scale, detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (tapListener != null) {
                            RectF rect = getDisplayRect();
                            float x = e.getX();
                            float y = e.getY();
                            if (rect != null && rect.width() > 0 && rect.height() > 0) {
                                x = (x - rect.left) / rect.width();
                                y = (y - rect.top) / rect.height();
                            } else if (imageView.getWidth() > 0 && imageView.getHeight() > 0) {
                                x = x / imageView.getWidth();
                                y = y / imageView.getHeight();
                            }
                            tapListener.onPhotoTap(imageView, x, y);
                        }
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        float scale = getScale();
                        float target = scale < (MIN_SCALE + MID_SCALE) / 2f ? MID_SCALE : MIN_SCALE;
                        zoomBy(target / scale, e.getX(), e.getY());
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                        if (scaleDetector.isInProgress()) {
                            return false;
                        }
                        suppMatrix.postTranslate(-dx, -dy);
                        boolean atSideEdge = !checkBounds();
                        apply();
                        ViewParent parent = imageView.getParent();
                        if (parent != null && e2.getPointerCount() == 1 && atSideEdge) {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                        return true;
                    }
                });
    }

    /** Sets the listener told of single taps on the image. */
    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.tapListener = listener;
    }

    /**
     * Update: fits the current drawable to the view again at 1x. Called after the drawable
     * changed; the fit is also redone before the next frame, when the drawable and the view's
     * size are final.
     */
    public void update() {
        fit();
        fittedDrawable = null;
        imageView.invalidate();
    }

    @Override
    public boolean onPreDraw() {
        Drawable d = imageView.getDrawable();
        if (d != fittedDrawable
                || (d != null && (d.getIntrinsicWidth() != fittedWidth
                        || d.getIntrinsicHeight() != fittedHeight))
                || imageView.getWidth() != fittedViewWidth
                || imageView.getHeight() != fittedViewHeight) {
            fit();
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewParent parent = v.getParent();
        if (parent != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                parent.requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE + 0.01f);
            } else if (event.getPointerCount() > 1) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Fits and centres the drawable in the view and drops any zoom. */
    private void fit() {
        Drawable d = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        fittedDrawable = d;
        fittedWidth = d == null ? -1 : d.getIntrinsicWidth();
        fittedHeight = d == null ? -1 : d.getIntrinsicHeight();
        fittedViewWidth = imageView.getWidth();
        fittedViewHeight = imageView.getHeight();
        baseMatrix.reset();
        suppMatrix.reset();
        if (d != null && fittedWidth > 0 && fittedHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, fittedWidth, fittedHeight),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkBounds();
        apply();
    }

    private float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** The shown image's rectangle in view coordinates, or null without a drawable. */
    private RectF getDisplayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the image on screen: centred along an axis where it is smaller than the view, edge to
     * edge where it is larger. Returns false when the image sits at a side edge (or is no wider
     * than the view), so that a horizontal drag can go to the parent.
     */
    private boolean checkBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return false;
        }
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float dx;
        float dy;
        boolean inside = true;
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2f - rect.left;
            inside = false;
        } else if (rect.left > 0) {
            dx = -rect.left;
            inside = false;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
            inside = false;
        } else {
            dx = 0;
        }
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        } else {
            dy = 0;
        }
        suppMatrix.postTranslate(dx, dy);
        return inside;
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }
}
