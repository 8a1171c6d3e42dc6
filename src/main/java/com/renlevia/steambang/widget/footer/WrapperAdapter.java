/*
 * Wraps an inner RecyclerView adapter so a list shows fixed views before and after its rows.
 * Positions below the header count map to header views, positions past headers plus inner items
 * map to footer views, and the rest pass to the inner adapter, shifted down by the header count.
 * An observer on the inner adapter re-announces its changes shifted up by the same count. Each
 * header and footer gets its own negative view type, which onCreateViewHolder turns back into a
 * list index.
 */
package com.renlevia.steambang.widget.footer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter with header views before its rows and footer views after them. The inner
 * adapter's changes are forwarded, shifted by the header count.
 */
public class WrapperAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header at position p gets type -1000 - p and footer at index i gets -2000 - i, so header 2
     * is -1002 and footer 0 is -2000. This stays unambiguous only while there are fewer than 1000
     * headers, and inner view types must stay above -1000 or they are read as headers or footers.
     */
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -2000;

    private RecyclerView.Adapter innerAdapter;
    private final List<View> headers = new ArrayList<View>();
    private final List<View> footers = new ArrayList<View>();

    /**
     * Inner notifications arrive in inner positions, and adding getHeaderCount() turns them into
     * wrapper positions: an insert at inner 0 with two headers becomes an insert at 2.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        // A move is reported as a full change, so every row is redrawn instead of the move being
        // animated.
        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public WrapperAdapter(RecyclerView.Adapter adapter) {
        setInnerAdapter(adapter);
    }

    /**
     * Unregistering from the old adapter stops its later changes from reaching this wrapper. The
     * new adapter must be non-null because it is registered at once. On the constructor's call the
     * field is still null, so nothing is unregistered.
     */
    public void setInnerAdapter(RecyclerView.Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(observer);
        }
        innerAdapter = adapter;
        innerAdapter.registerAdapterDataObserver(observer);
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return innerAdapter;
    }

    public void addHeader(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void addFooter(View footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    /**
     * Removes a header or footer view.
     */
    public void removeView(View view) {
        // The || stops at the first list that held the view, so the view leaves headers or footers
        // but not both, and only its first occurrence goes. Nothing is notified when neither list
        // held it.
        if (headers.remove(view) || footers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    /** The first header view, or null. */
    public View getHeaderView() {
        return headers.isEmpty() ? null : headers.get(0);
    }

    /** The first footer view, or null. */
    public View getFooterView() {
        return footers.isEmpty() ? null : footers.get(0);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public int getFooterCount() {
        return footers.size();
    }

    public boolean isHeader(int position) {
        return position < headers.size();
    }

    public boolean isFooter(int position) {
        return position >= headers.size() + innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + innerAdapter.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER - position;
        }
        if (isFooter(position)) {
            // The footer index is the position minus headers and inner items: with 1 header and 5
            // inner items, position 6 is footer 0 and gets -2000.
            return TYPE_FOOTER - (position - headers.size() - innerAdapter.getItemCount());
        }
        return innerAdapter.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer types are checked first because every footer type is also at or below
        // TYPE_HEADER; in the other order, -2000 would be read as header 1000.
        if (viewType <= TYPE_FOOTER) {
            return new FixedViewHolder(detach(footers.get(TYPE_FOOTER - viewType)));
        }
        if (viewType <= TYPE_HEADER) {
            return new FixedViewHolder(detach(headers.get(TYPE_HEADER - viewType)));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows are fixed views with nothing to bind, so only inner rows are
        // bound, at their inner position.
        if (!isHeader(position) && !isFooter(position)) {
            innerAdapter.onBindViewHolder(holder, position - headers.size());
        }
    }

    /**
     * A view that still has a parent cannot be added to another one, so it is taken off its old
     * parent before a holder reuses it.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
