// Stand-in for the AVLoadingIndicatorView loading animation (com.wang.avi), which no registry
// serves: a small working replacement with the members the app calls.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring of eight dots in which a bright dot runs round, the ones behind it fading. The app
 * shows and hides it with setVisibility; it animates whenever it is drawn, and stops by itself
 * once hidden, because only a drawn frame asks for the next one.
 */
public class AVLoadingIndicatorView extends View {

    private static final int DOTS = 8;
    private static final long STEP_MS = 100;
    private static final int COLOR = 0xFFFF8F00;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int defaultSize;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR);
        defaultSize = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize(defaultSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float dotRadius = size / 10f;
        float ringRadius = size / 2f - dotRadius;
        int head = (int) ((SystemClock.uptimeMillis() / STEP_MS) % DOTS);
        for (int i = 0; i < DOTS; i++) {
            // Distance behind the head, 0 for the head itself.
            int behind = (head - i + DOTS) % DOTS;
            paint.setAlpha(255 - behind * 200 / DOTS);
            double angle = 2 * Math.PI * i / DOTS - Math.PI / 2;
            float x = cx + (float) (ringRadius * Math.cos(angle));
            float y = cy + (float) (ringRadius * Math.sin(angle));
            canvas.drawCircle(x, y, dotRadius * (1f - behind * 0.5f / DOTS), paint);
        }
        postInvalidateDelayed(STEP_MS);
    }
}
