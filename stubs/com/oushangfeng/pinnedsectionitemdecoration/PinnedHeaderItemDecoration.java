// Stand-in for the pinned-section item decoration PinnedHeaderItemDecoration and its Builder,
// which no registry serves: a small working replacement with the members the app calls.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener;

/**
 * A RecyclerView decoration for a vertical list split into sections: the header row of the
 * section at the top of the list stays pinned there while its rows scroll under it, and the next
 * header pushes it up as it arrives. Header rows are the rows of one view type. Optionally it
 * draws a divider below every row, and passes taps on the pinned header to a listener.
 * Built with {@link Builder}.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /** Builder: {@code new PinnedHeaderItemDecoration.Builder(headerType).setDividerId(dividerId).enableDivider(enableDivider).setHeaderClickListener(listener).create()}. */
    public static class Builder {
        private final int headerType;
        private int dividerId;
        private boolean enableDivider;
        private OnHeaderClickListener clickListener;

        /** headerType: the adapter view type of the section header rows. */
        public Builder(int headerType) {
            this.headerType = headerType;
        }

        /** The drawable resource drawn as the divider below each row (when dividers are enabled). */
        public Builder setDividerId(int dividerId) {
            this.dividerId = dividerId;
            return this;
        }

        /** Whether to draw the divider below each row. */
        public Builder enableDivider(boolean enableDivider) {
            this.enableDivider = enableDivider;
            return this;
        }

        /** The listener told of taps on the pinned header. */
        public Builder setHeaderClickListener(OnHeaderClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /** Builds the decoration. */
        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }

    private final int headerType;
    private final int dividerId;
    private final boolean enableDivider;
    private final OnHeaderClickListener clickListener;

    private Drawable divider;
    private RecyclerView.Adapter observedAdapter;
    private RecyclerView touchedRecyclerView;
    /** The holder built to draw the pinned header, and the position it was bound to. */
    private RecyclerView.ViewHolder pinnedHolder;
    private int pinnedPosition = RecyclerView.NO_POSITION;
    /** Where the pinned header was last drawn, in the list's coordinates; empty when none is. */
    private final RectF pinnedRect = new RectF();

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            pinnedPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            pinnedPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            pinnedPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            pinnedPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            pinnedPosition = RecyclerView.NO_POSITION;
        }
    };

    private PinnedHeaderItemDecoration(Builder builder) {
        this.headerType = builder.headerType;
        this.dividerId = builder.dividerId;
        this.enableDivider = builder.enableDivider;
        this.clickListener = builder.clickListener;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable d = dividerOf(parent.getContext());
        outRect.set(0, 0, 0, d == null ? 0 : dividerHeight(d));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable d = dividerOf(parent.getContext());
        if (d == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + Math.round(child.getTranslationY());
            d.setBounds(left, top, right, top + dividerHeight(d));
            d.draw(c);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        pinnedRect.setEmpty();
        RecyclerView.Adapter adapter = parent.getAdapter();
        watch(parent, adapter);
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        // The row nearest the top of the list and the header of its section.
        View first = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) != RecyclerView.NO_POSITION
                    && (first == null || child.getTop() < first.getTop())) {
                first = child;
            }
        }
        if (first == null) {
            return;
        }
        int firstPosition = parent.getChildAdapterPosition(first);
        int headerPosition = firstPosition;
        while (headerPosition >= 0 && adapter.getItemViewType(headerPosition) != headerType) {
            headerPosition--;
        }
        if (headerPosition < 0) {
            return;
        }
        int top = parent.getPaddingTop();
        // A header already lying in its own place needs no copy drawn over it.
        if (headerPosition == firstPosition && first.getTop() >= top) {
            return;
        }
        View header = headerView(parent, adapter, headerPosition);
        if (header == null) {
            return;
        }
        int headerHeight = header.getHeight();
        // The next section's header pushes the pinned one up as it reaches it.
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > headerPosition && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == headerType) {
                int pushed = child.getTop() - top - headerHeight;
                if (pushed < offset) {
                    offset = pushed;
                }
            }
        }
        float left = parent.getPaddingLeft();
        float y = top + offset;
        c.save();
        c.clipRect(left, top, left + header.getWidth(), y + headerHeight);
        c.translate(left, y);
        header.draw(c);
        c.restore();
        pinnedRect.set(left, Math.max(top, y), left + header.getWidth(), y + headerHeight);
    }

    /** The pinned header's view, bound to the item at position and laid out to the list's width. */
    @SuppressWarnings("unchecked")
    private View headerView(RecyclerView parent, RecyclerView.Adapter adapter, int position) {
        if (pinnedHolder == null || pinnedHolder.getItemViewType() != headerType) {
            pinnedHolder = adapter.createViewHolder(parent, headerType);
            pinnedPosition = RecyclerView.NO_POSITION;
        }
        View view = pinnedHolder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (pinnedPosition != position || view.getWidth() != width) {
            adapter.bindViewHolder(pinnedHolder, position);
            pinnedPosition = position;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return view;
    }

    /** Follows the adapter's changes, and the list's touches when there is a click listener. */
    private void watch(RecyclerView parent, RecyclerView.Adapter adapter) {
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            observedAdapter = adapter;
            pinnedHolder = null;
            pinnedPosition = RecyclerView.NO_POSITION;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(dataObserver);
            }
        }
        if (clickListener != null && touchedRecyclerView != parent) {
            touchedRecyclerView = parent;
            new HeaderTouchListener(parent).addFirst(parent);
        }
    }

    private Drawable dividerOf(Context context) {
        if (!enableDivider || dividerId == 0) {
            return null;
        }
        if (divider == null) {
            divider = ContextCompat.getDrawable(context, dividerId);
        }
        return divider;
    }

    private static int dividerHeight(Drawable d) {
        return Math.max(1, d.getIntrinsicHeight());
    }

    /**
     * Takes the touches that start on the pinned header, so that the rows drawn under it get no
     * tap, and tells the click listener of taps, long presses and double taps on it. A drag that
     * starts on the header still scrolls the list.
     */
    private class HeaderTouchListener extends GestureDetector.SimpleOnGestureListener
            implements RecyclerView.OnItemTouchListener {

        private final GestureDetector detector;
        /** Whether the current gesture started on the pinned header. */
        private boolean tracking;

        HeaderTouchListener(RecyclerView parent) {
            detector = new GestureDetector(parent.getContext(), this);
        }

        /**
         * RecyclerView offers each event to its touch listeners in the order they were added;
         * the first to claim it keeps it from the others. This listener is added when the list
         * is first drawn, usually after the app's own item click listener, so it is moved to the
         * front to see a tap on the header before the row under it is clicked. Where the list is
         * not reachable, it stays last.
         */
        void addFirst(RecyclerView parent) {
            parent.addOnItemTouchListener(this);
            try {
                java.lang.reflect.Field field =
                        RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
                field.setAccessible(true);
                @SuppressWarnings("unchecked")
                java.util.List<RecyclerView.OnItemTouchListener> listeners =
                        (java.util.List<RecyclerView.OnItemTouchListener>) field.get(parent);
                if (listeners.remove(this)) {
                    listeners.add(0, this);
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // Left at the end of the list.
            }
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                tracking = pinnedView() != null && pinnedRect.contains(e.getX(), e.getY());
                if (tracking) {
                    detector.onTouchEvent(e);
                }
                return tracking;
            }
            if (!tracking) {
                return false;
            }
            detector.onTouchEvent(e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                tracking = false;
                // Claiming the release keeps the row under the header from taking it as a tap.
                return action == MotionEvent.ACTION_UP;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            View view = pinnedView();
            if (view != null) {
                clickListener.onHeaderClick(view, view.getId(), pinnedPosition);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View view = pinnedView();
            if (view != null) {
                clickListener.onHeaderLongClick(view, view.getId(), pinnedPosition);
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            View view = pinnedView();
            if (view != null) {
                clickListener.onHeaderDoubleClick(view, view.getId(), pinnedPosition);
            }
            return true;
        }

        private View pinnedView() {
            return pinnedHolder != null && pinnedPosition != RecyclerView.NO_POSITION
                    ? pinnedHolder.itemView : null;
        }
    }
}
