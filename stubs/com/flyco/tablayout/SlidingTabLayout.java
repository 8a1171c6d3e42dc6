// Stand-in for the flyco SlidingTabLayout tab strip, which no registry serves: a small working
// replacement with the members the app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontal, scrollable row of tabs, one per page of a ViewPager, labelled with the adapter's
 * page titles. Tapping a tab shows its page; when the pager changes page, the matching tab is
 * selected (accent coloured, bold) and an underline slides under it.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int COLOR_SELECTED = 0xFFFF8F00;
    private static final int COLOR_NORMAL = 0xFF9E9E9E;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;

    private ViewPager viewPager;
    private int currentTab;
    /** Where the pager is while being dragged: page index plus the fraction towards the next. */
    private int scrollPosition;
    private float scrollOffset;
    private boolean tabSpaceEqual;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            scrollPosition = position;
            scrollOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        tabPadding = dp(10);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    /**
     * Shows one tab per page of the pager's current adapter and follows the pager from now on. A
     * pager followed before is let go. The adapter must be set on the pager first.
     */
    public void setViewPager(ViewPager vp) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = vp;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
            currentTab = viewPager.getCurrentItem();
            scrollPosition = currentTab;
            scrollOffset = 0f;
        }
        notifyDataSetChanged();
    }

    /** Selects the tab at index and shows the pager's page of the same index. */
    public void setCurrentTab(int index) {
        if (viewPager != null && viewPager.getAdapter() != null
                && index >= 0 && index < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(index);
        }
        selectTab(index);
    }

    /** When true, the tabs share the strip's width equally instead of each taking its text's width. */
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        notifyDataSetChanged();
    }

    /**
     * Notify data changed: rebuilds the tabs from the pager adapter's page count and titles and
     * selects the pager's current page.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        setFillViewport(tabSpaceEqual);
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, tabPadding / 2, tabPadding, tabPadding / 2);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null && viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                    }
                    selectTab(position);
                }
            });
            LinearLayout.LayoutParams lp = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        int selected = viewPager != null ? viewPager.getCurrentItem() : currentTab;
        selectTab(count == 0 ? 0 : Math.max(0, Math.min(selected, count - 1)));
    }

    private void selectTab(int index) {
        currentTab = index;
        scrollPosition = index;
        scrollOffset = 0f;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == index;
            tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setSelected(selected);
        }
        scrollToTab(index);
        invalidate();
    }

    /** Scrolls the strip so that the tab at index sits in the middle when the row is wider. */
    private void scrollToTab(final int index) {
        post(new Runnable() {
            @Override
            public void run() {
                View tab = tabsContainer.getChildAt(index);
                if (tab != null) {
                    smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
                }
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabsContainer.getChildAt(scrollPosition);
        if (tab == null) {
            return;
        }
        // The canvas is already in scrolled content coordinates, as the tabs themselves are.
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(scrollPosition + 1);
        if (next != null && scrollOffset > 0f) {
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        float inset = (right - left) / 5f;
        float base = tabsContainer.getLeft();
        canvas.drawRect(base + left + inset, getHeight() - indicatorHeight,
                base + right - inset, getHeight(), indicatorPaint);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
