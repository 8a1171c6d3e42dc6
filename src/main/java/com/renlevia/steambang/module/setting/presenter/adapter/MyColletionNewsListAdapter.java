/*
 * Shows collected news articles in a RecyclerView list. Each row is inflated from
 * item_news_article into a NewsHolder, whose views ButterKnife binds. onBindViewHolder fills the
 * title, source platform, relative time, comment count and thumbnail from the item's article. A
 * click on a row goes to the ItemClickListener with the row's adapter position.
 */
package com.renlevia.steambang.module.setting.presenter.adapter;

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
import com.renlevia.steambang.module.setting.model.MyCollectionNewsListItemBean;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.widget.footer.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyColletionNewsListAdapter extends BaseListAdapter<MyCollectionNewsListItemBean> {
    /**
     * The constructor replaces this with the caller's own list, so changes the caller makes to
     * that list are what the adapter reads.
     */
    private List<MyCollectionNewsListItemBean> newsList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private Context context;
    private RequestManager requestManager;

    public MyColletionNewsListAdapter(List<MyCollectionNewsListItemBean> list, Context context,RequestManager requestManager) {
        this.newsList = list;
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new NewsHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_article, parent, false), itemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (newsList.get(position) != null) {
            MyCollectionNewsListItemBean itemBean = newsList.get(position);
            if (holder instanceof NewsHolder) {
                NewsHolder newsHolder = (NewsHolder) holder;
                newsHolder.tv_news_title.setText(itemBean.getArticle().getTitle());
                // An empty or null platform falls back to the default type string.
                newsHolder.tv_news_type.setText(TextUtils.isEmpty(itemBean.getArticle().getReproduced_platform()) ? context.getString(R.string.promotion_item_default_type) : itemBean.getArticle().getReproduced_platform());
                newsHolder.tv_news_time.setText(CommonUtils.formatRelativeTimeAgo(itemBean.getArticle().getCreate_date()));
                // Both branches set visibility because holders are reused: a row with 0 comments
                // must hide a count left by an earlier row.
                if (itemBean.getArticle().getComment_count()>0) {
                    newsHolder.tv_news_comment.setVisibility(View.VISIBLE);
                    newsHolder.tv_news_comment.setText(String.valueOf(itemBean.getArticle().getComment_count()));
                }else{
                    newsHolder.tv_news_comment.setVisibility(View.GONE);
                }
                ImageLoader.loadImage(requestManager, itemBean.getArticle().getImage_url(), newsHolder.iv_news_thumbnail, 2);
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class NewsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_list_news_title)
        TextView tv_news_title;
        @BindView(R.id.tv_list_news_type)
        TextView tv_news_type;
        @BindView(R.id.tv_list_news_time)
        TextView tv_news_time;
        @BindView(R.id.tv_list_news_comment)
        TextView tv_news_comment;
        @BindView(R.id.iv_list_news_thumbnail)
        ImageView iv_news_thumbnail;
        private ItemClickListener listener;

        public NewsHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 (NO_POSITION) while the row is being removed or laid
            // out, so such clicks are dropped.
            if (listener != null && getAdapterPosition() >= 0) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
