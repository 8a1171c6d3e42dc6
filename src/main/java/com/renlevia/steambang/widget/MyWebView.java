package com.renlevia.steambang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that reports gestures to a TouchCallback: a fling to the right the page cannot scroll
 * asks to close, a fling to the left it cannot scroll asks for the comment list, and a double tap
 * is passed on. Touches still reach the page as usual.
 */
public class MyWebView extends WebView {

    private TouchCallback touchCallback;
    private GestureDetector gestureDetector;

    public MyWebView(Context context) {
        super(context);
        init(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (touchCallback == null || e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Only a mostly horizontal fling counts, e.g. 300 px across and 100 px down.
                if (Math.abs(dx) < Math.abs(dy) * 2) {
                    return false;
                }
                if (dx > 0 && !canScrollHorizontally(-1)) {
                    touchCallback.onCloseRequested();
                    return true;
                } else if (dx < 0 && !canScrollHorizontally(1)) {
                    touchCallback.onShowCommentList();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (touchCallback != null) {
                    touchCallback.onDoubleClick();
                }
                return false;
            }
        });
    }

    public void setTouchCallback(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public interface TouchCallback {
        void onCloseRequested();

        void onShowCommentList();

        void onDoubleClick();
    }
}
