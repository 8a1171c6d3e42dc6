// Stand-in for the pinned-section item decoration's full-span helper FullSpanUtil, which no
// registry serves: a small working replacement with the members the app calls.
package com.oushangfeng.pinnedsectionitemdecoration.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/** Makes the rows of one view type (section headers) span the whole width of a grid. */
public final class FullSpanUtil {

    private FullSpanUtil() {
    }

    /**
     * For a GridLayoutManager: rows of headerType take all spans, the others keep the spans the
     * previous lookup gave them. Call from the adapter's onAttachedToRecyclerView, after the
     * layout manager is set. Other layout managers are left alone.
     */
    public static void onAttachedToRecyclerView(RecyclerView recyclerView, final RecyclerView.Adapter adapter,
                         final int headerType) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) manager;
        final GridLayoutManager.SpanSizeLookup previous = grid.getSpanSizeLookup();
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position >= 0 && position < adapter.getItemCount()
                        && adapter.getItemViewType(position) == headerType) {
                    return grid.getSpanCount();
                }
                return previous != null ? previous.getSpanSize(position) : 1;
            }
        });
    }

    /**
     * For a StaggeredGridLayoutManager: marks the holder's row full-span when it is of headerType.
     * Call from the adapter's onViewAttachedToWindow. Other layouts are left alone.
     */
    public static void onViewAttachedToWindow(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter,
                         int headerType) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getItemViewType() == headerType) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }
}
