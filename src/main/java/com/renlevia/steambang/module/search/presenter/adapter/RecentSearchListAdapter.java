/*
 * Shows the recent search words as rows, followed by one clear-history section row.
 * updateRecentWords rebuilds searchItems from the word list, adding a type 0 row per word and then
 * one type 1 row, or no rows when the list is empty. getItemViewType returns that type to choose
 * the holder. Deleting a word or clearing all edits recentWords, saves the serialized list through
 * BaseApplication, rebuilds the rows and asks SearchActivity to refresh.
 */
package com.renlevia.steambang.module.search.presenter.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.module.search.model.RecentSearchBean;
import com.renlevia.steambang.module.search.view.SearchActivity;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.widget.footer.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchListAdapter extends BaseListAdapter<RecentSearchBean> {

    /**
     * Both click handlers cast this to SearchActivity, so any other Activity fails with a
     * ClassCastException on tap.
     */
    private Activity activity;

    private List<RecentSearchBean> searchItems = new ArrayList<>();

    private List<String> recentWords = new ArrayList<>();

    /**
     * The caller's lists are stored by reference, so the clearing and removals below also change
     * the caller's lists.
     */
    public RecentSearchListAdapter(Activity activity, List<RecentSearchBean> wordsList, List<String> recentWordsList) {
        this.activity = activity;
        this.searchItems = wordsList;
        this.recentWords = recentWordsList;
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener mItemClickListener){
        itemClickListener = mItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type doubles as the view type: 0 for a word row, 1 for the clear-history row.
        return searchItems.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;

        // The item listener is handed over when a row is created, so setItemClickListener must be
        // called before rows are created for them to report clicks.
        if(viewType == 1){
            view = LayoutInflater.from(activity).inflate(R.layout.item_search_section, parent, false);
            holder = new SectionHolder(view);
        }else if(viewType == 0){
            view = LayoutInflater.from(activity).inflate(R.layout.item_search_list, parent, false);
            holder = new ItemHolder(view, itemClickListener);
        }

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecentSearchBean item = searchItems.get(position);
        if(holder instanceof SectionHolder){
            SectionHolder sectionHolder = (SectionHolder)holder;
            sectionHolder.tv_search_section_content.setText(item.content);

            // Tapping the section row empties all words; the rebuilt list is empty, so not even
            // the section row remains.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(recentWords.size() > 0) {
                        recentWords.clear();
                    }
                    // The empty list is saved even if it was already empty, so the stored history
                    // always matches recentWords.
                    BaseApplication.setRecentSearchWords(CommonUtils.serializeList(recentWords));
                    updateRecentWords(recentWords);
                    ((SearchActivity) activity).refreshLists();
                }
            });
        }else if(holder instanceof ItemHolder){
            ItemHolder itemHolder = (ItemHolder)holder;
            itemHolder.tv_search_item_content.setText(item.content);

            // This replaces the placeholder listener set in ItemHolder. Row position equals word
            // index because word rows come first in list order: with words [a, b], rows are a(0),
            // b(1), clear(2), and closing row 1 removes "b".
            itemHolder.iv_search_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recentWords.remove(position);
                    BaseApplication.setRecentSearchWords(CommonUtils.serializeList(recentWords));
                    updateRecentWords(recentWords);
                    ((SearchActivity) activity).refreshLists();
                }
            });
        }

    }


    public void updateRecentWords(List<String> recentStringList){
        // Clearing here also clears the list passed to the constructor, since searchItems is that
        // same list.
        if(searchItems.size() != 0){
            searchItems.clear();
        }

        // A null or empty list leaves no rows at all, not even the clear-history row.
        if(recentStringList != null && recentStringList.size() > 0) {

            for (int i = 0; i < recentStringList.size(); i++) {
                RecentSearchBean recentItem = new RecentSearchBean(0, recentStringList.get(i));
                searchItems.add(recentItem);
            }

            // The section row is appended last, so the word rows keep positions 0 to n-1.
            RecentSearchBean recentSection = new RecentSearchBean(1, activity.getString(R.string.search_clear_history));
            searchItems.add(recentSection);

        }

        // The new list is kept so that later deletions and clears edit it directly.
        recentWords = recentStringList;
    }

    @Override
    public int getItemCount() {
        return searchItems.size();
    }

    class SectionHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_search_section_content)
        TextView tv_search_section_content;


        SectionHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }



    }

    /**
     * Reports a tap on the whole row to the item listener, together with the row's adapter
     * position.
     */
    class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ItemClickListener listener;

        @BindView(R.id.tv_search_item_content)
        TextView tv_search_item_content;

        @BindView(R.id.iv_search_close)
        ImageView iv_search_close;


        ItemHolder(View itemView, ItemClickListener itemListener){
            super(itemView);
            ButterKnife.bind(this, itemView);
            listener = itemListener;
            itemView.setOnClickListener(this);
            // A do-nothing listener for now; onBindViewHolder replaces it with the delete handler.
            iv_search_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

        @Override
        public void onClick(View v) {
            // The listener is null when none was set before this holder was created, and the tap
            // is then ignored.
            if(listener != null){
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the row's removal
                // is still pending.
                listener.onItemClick(v, getAdapterPosition());
            }
        }

    }

}
