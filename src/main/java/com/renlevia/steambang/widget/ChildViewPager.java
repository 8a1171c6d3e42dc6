package com.renlevia.steambang.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Banner pager placed inside a list. While scrollable it takes every touch from its pages: a drag
 * turns the page and a tap, a touch that moves less than the touch slop, goes to
 * OnSingleTouchListener.onBannerClick. While not scrollable it leaves touches to its pages, whose
 * own click listeners then handle taps.
 */
public class ChildViewPager extends ViewPager {

    private boolean isScrollable = true;
    private OnSingleTouchListener onSingleTouchListener;
    private float downX;
    private float downY;
    private int touchSlop;

    public ChildViewPager(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setIsScrollable(boolean isScrollable) {
        this.isScrollable = isScrollable;
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isScrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isScrollable) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop
                        && onSingleTouchListener != null) {
                    onSingleTouchListener.onBannerClick();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Told when the banner is tapped while it is scrollable.
     */
    public interface OnSingleTouchListener {
        void onBannerClick();
    }
}
