/*
 * RecyclerView adapter for community list entries: it inflates item_community_list rows, fills
 * each row's title from the matching CommunityListItemBean, and passes row clicks with their
 * adapter position to an ItemClickListener. The constructor's list is held by reference, so the
 * owner adds items to that same list and the adapter sees them.
 */
package com.renlevia.steambang.module.community.presenter.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.module.community.model.CommunityListItemBean;
import com.renlevia.steambang.widget.footer.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CommunityListAdapter extends BaseListAdapter<CommunityListItemBean> {

    private Activity activity;
    /**
     * The constructor replaces this empty list with its argument, so the adapter reads the
     * caller's list, not a copy.
     */
    private List<CommunityListItemBean> items2 = new ArrayList<>();
    private ItemClickListener listener;
    private RequestManager requestManager;

    public CommunityListAdapter(List<CommunityListItemBean> items, Activity activity, RequestManager requestManager) {
        this.items2 = items;
        this.activity = activity;
        this.requestManager = requestManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder captures the listener when it is created, so setOnItemClickListener must run
        // before rows appear; holders made earlier keep the listener they got.
        return new CommunityListItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_community_list, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry is skipped, and nothing is bound for that position.
        if (items2.get(position) != null) {
            CommunityListItemBean item = items2.get(position);
            if (holder instanceof CommunityListItemHolder) {
                CommunityListItemHolder databaseHolder = (CommunityListItemHolder) holder;

                databaseHolder.tv_list_community_title.setText(item.getTitle());

            }
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class CommunityListItemHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        @BindView(R.id.tv_list_community_title)
        TextView tv_list_community_title;
        @BindView(R.id.rv_list_community_child)
        RecyclerView rv_list_community_child;

        private ItemClickListener listener;

        public CommunityListItemHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class, which assigns them
            // directly, so they cannot be private.
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition is passed on unchanged; it can be RecyclerView.NO_POSITION (-1)
            // if the holder is no longer bound.
            if (listener != null)
                listener.onItemClick(v, getAdapterPosition());
        }
    }
}
