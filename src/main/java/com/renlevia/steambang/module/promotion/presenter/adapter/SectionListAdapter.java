/*
 * Binds promotion sections into rows of the item_promotion_section layout, each showing a title,
 * an item count line and a thumbnail loaded through the given Glide RequestManager. ButterKnife
 * fills the holder's annotated fields. Each holder takes the adapter's click listener when it is
 * created and passes row clicks on with the adapter position.
 */
package com.renlevia.steambang.module.promotion.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.module.promotion.model.PromotionSectionItemBean;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.widget.footer.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SectionListAdapter extends BaseListAdapter<PromotionSectionItemBean> {

    private List<PromotionSectionItemBean> items = new ArrayList<>();
    private Context context;
    private RequestManager requestManager;
    private ItemClickListener itemClickListener;

    public SectionListAdapter(List<PromotionSectionItemBean> res, Context context, RequestManager requestManager) {
        this.items = res;
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The listener is read here, so setOnItemClickListener must run before the holders exist
        // for their clicks to be reported.
        RecyclerView.ViewHolder holder = new SectionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_section, parent, false),itemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null entry is skipped, and the holder keeps its previous content.
        if (items.get(position) != null) {

            PromotionSectionItemBean itemBean = items.get(position);

            if (holder instanceof  SectionHolder) {
                SectionHolder sectionHolder = (SectionHolder) holder;

                // The Chinese name wins when it is not empty, otherwise the plain name is used;
                // unlike the game list, no setting is consulted.
                if (!TextUtils.isEmpty(itemBean.getChinese_name())) {
                    sectionHolder.tv_promotion_title.setText(itemBean.getChinese_name());
                } else {
                    sectionHolder.tv_promotion_title.setText(itemBean.getName());
                }
                // The item count fills the placeholder of promotion_item_detail through
                // getString's format arguments.
                sectionHolder.tv_promotion_detail.setText(context.getString(R.string.promotion_item_detail, itemBean.getItem_count()));

                ImageLoader.loadImage(requestManager, itemBean.getThumbnail(), sectionHolder.iv_promotion_thumbnail,
                        3);
            }

        }
    }


    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class SectionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_promotion_title)
        TextView tv_promotion_title;

        @BindView(R.id.tv_promotion_detail)
        TextView tv_promotion_detail;

        @BindView(R.id.iv_promotion_thumbnail)
        ImageView iv_promotion_thumbnail;

        private ItemClickListener listener;

        public SectionHolder(View itemView,ItemClickListener listener) {
            super(itemView);
            // bind fills the three annotated fields through the SectionHolder binding, so it must
            // run before any bind reads them.
            ButterKnife.bind(this, itemView);

            this.listener = listener;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Clicks are ignored when no listener was present at creation.
            if (listener != null) {
                listener.onItemClick(v,getAdapterPosition());
            }

        }
    }
}
