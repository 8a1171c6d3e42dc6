// Stand-in for the flyco SegmentTabLayout segmented control, which no registry serves: a small
// working replacement with the members the app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * A row of equal segments inside a rounded outline. The selected segment is filled with the
 * accent colour and its text turns white. Tapping a segment selects it and tells the listener.
 */
public class SegmentTabLayout extends LinearLayout {

    private static final int COLOR_ACCENT = 0xFFFF8F00;
    private static final int COLOR_SELECTED_TEXT = 0xFFFFFFFF;

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float corner;

    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the AttributeSet is passed on; colours, corner and stroke are fixed here in this stub,
     * unlike the flyco control, which reads its tl_ attributes from XML.
     */
    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        corner = 4 * density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(Math.max(1f, density));
        strokePaint.setColor(COLOR_ACCENT);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(COLOR_ACCENT);
    }

    /** Replaces the segments with one per title and selects the first (or the kept index if still valid). */
    public void setTabData(String[] titles) {
        removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // Null or empty titles give an empty row here, unlike the flyco control, which throws
        // IllegalStateException for them.
        int count = titles == null ? 0 : titles.length;
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i] == null ? "" : titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setPadding(padding, padding / 3, padding, padding / 3);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabTapped(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= count) {
            currentTab = 0;
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void onTabTapped(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        currentTab = position;
        updateTabs();
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setTextColor(i == currentTab ? COLOR_SELECTED_TEXT : COLOR_ACCENT);
            tab.setSelected(i == currentTab);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokePaint.getStrokeWidth() / 2f;
        View selected = getChildAt(currentTab);
        if (selected != null) {
            rect.set(selected.getLeft() + half, half, selected.getRight() - half, getHeight() - half);
            canvas.drawRoundRect(rect, corner, corner, fillPaint);
        }
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(rect, corner, corner, strokePaint);
        // A thin line between neighbouring segments.
        for (int i = 1; i < getChildCount(); i++) {
            float x = getChildAt(i).getLeft();
            canvas.drawLine(x, 0, x, getHeight(), strokePaint);
        }
    }
}
