package com.renlevia.steambang.base.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over the list handed to setItems: the list is kept, not copied, and its size is
 * the item count.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> items;

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
