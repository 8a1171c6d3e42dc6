/*
 * Binds a list of filter beans to grid cells, showing each bean's Chinese name and, when the bean
 * is flagged selected, a check icon and the selected state on the text. The adapter holds the
 * caller's list reference, so a flag changed on a bean in that list shows once setFilterList or
 * notifyDataSetChanged redraws the grid.
 */
package com.renlevia.steambang.module.game.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlevia.steambang.R;
import com.renlevia.steambang.module.game.model.GameFilterBean;
import com.renlevia.steambang.utils.Logger;

import java.util.List;

public class FilterGridAdapter extends  BaseAdapter {
    private LayoutInflater inflater;
    private List<GameFilterBean> filterList;

    public FilterGridAdapter(Context context, List<GameFilterBean> filterList) {
        this.inflater = LayoutInflater.from(context);
        this.filterList = filterList;
        // Calls size() on the list, so a null list throws here rather than later in getCount.
        Logger.logDebug("MyFilterGridViewAdapter", "filterList=" + filterList.size());
    }

    @Override
    public int getCount() {
        return filterList.size();
    }

    @Override
    public Object getItem(int i) {
        return filterList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot in the grid, not a particular
        // bean.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        FilterViewHolder holder;
        // View-holder pattern: a new row inflates the layout and looks up its two views once, then
        // keeps them in the tag; a recycled row reads them back from the tag.
        if (convertView == null) {
            holder = new FilterViewHolder();
            convertView = inflater.inflate(R.layout.item_game_filter_category, null);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_check);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_platform);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }


        holder.nameText.setText(filterList.get(position).getChinese_name());
        // Both branches set the icon visibility and the selected state, because a recycled row
        // still carries whatever the previous bean left on it.
        if (filterList.get(position).getIsSelected()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.nameText.setSelected(true);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.nameText.setSelected(false);
        }

        return convertView;
    }

    public List<GameFilterBean> getFilterList() {
        return filterList;
    }

    public void setFilterList(List<GameFilterBean> filterList) {
        this.filterList = filterList;
        // Logs each bean's flag, then notifyDataSetChanged makes the grid rebind every cell from
        // the new list.
        for (int i = 0; i < filterList.size(); i++) {
            Logger.logDebug("setFilterList","" + filterList.get(i).getIsSelected());
        }
        notifyDataSetChanged();
    }

    public final class FilterViewHolder {
        TextView nameText;
        ImageView checkIcon;
    }
}
