/*
 * Shows the user's collected articles in a RecyclerView. The adapter keeps the caller's list
 * reference, inflates one item_news_collection row per holder, and fills each row from the bean's
 * nested article: title, platform label, formatted date, comment count and a thumbnail loaded
 * through the given RequestManager. Clicks flow from the listener given to setListener into each
 * holder created afterwards, which reports the clicked adapter position.
 */
package com.renlevia.steambang.module.setting.presenter.adapter;

import com.bumptech.glide.RequestManager;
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

import com.b.a.q;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.adapter.BaseRecyclerAdapter;
import com.renlevia.steambang.module.setting.model.MyCollectionListItemBean;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.DateUtils;
import com.renlevia.steambang.widget.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionListAdapter extends BaseRecyclerAdapter<MyCollectionListItemBean> {
    /**
     * The empty list is replaced by the constructor argument, so the adapter shares the caller's
     * list and sees its later changes once the adapter is notified.
     */
    private List<MyCollectionListItemBean> itemList = new ArrayList<>();
    private Context context;
    private RequestManager requestManager;
    private OnItemClickListener listener;

    public MyCollectionListAdapter(List<MyCollectionListItemBean> itemList, Context context, RequestManager requestManager) {
        this.itemList = itemList;
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is read when the holder is created, so setListener must run before rows are
        // built; holders made earlier keep the value they got.
        return new MyCollectionHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_collection, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Null entries are skipped, so a recycled row keeps whatever it showed at its last
        // binding.
        if (itemList.get(position) == null) {
            return;
        }
        MyCollectionListItemBean itemBean = itemList.get(position);
        if (holder instanceof MyCollectionHolder) {
            MyCollectionHolder myCollectionHolder = (MyCollectionHolder) holder;
            myCollectionHolder.tv_news_title.setText(itemBean.getArticle().getTitle());
            // An empty or null reproduced_platform falls back to the default type text; for
            // example "" shows promotion_item_default_type instead of a blank label.
            myCollectionHolder.tv_news_type.setText(TextUtils.isEmpty(itemBean.getArticle().getReproduced_platform()) ? context.getString(R.string.promotion_item_default_type) : itemBean.getArticle().getReproduced_platform());
            myCollectionHolder.tv_news_time.setText(DateUtils.formatDate(itemBean.getArticle().getCreate_date()));
            // A count of zero or less hides the badge with GONE so it takes no space; the else
            // branch matters because a recycled row may have been made visible earlier.
            if (itemBean.getArticle().getComment_count() > 0) {
                myCollectionHolder.tv_news_comment.setVisibility(View.VISIBLE);
                myCollectionHolder.tv_news_comment.setText(String.valueOf(itemBean.getArticle().getComment_count()));
            } else {
                myCollectionHolder.tv_news_comment.setVisibility(View.GONE);
            }
            ImageLoader.loadImage(requestManager, itemBean.getArticle().getImage_url(), myCollectionHolder.iv_news_thumbnail, 2);
        }
    }

    //拓展 添加 item 点击处理
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Row holder whose view fields are filled by the generated _ViewBinding class during
     * ButterKnife.bind, so they are set only once that call returns.
     */
    class MyCollectionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_list_news_thumbnail)
        ImageView iv_news_thumbnail;
        @BindView(R.id.tv_list_news_title)
        TextView tv_news_title;
        @BindView(R.id.tv_list_news_type)
        TextView tv_news_type;
        @BindView(R.id.tv_list_news_time)
        TextView tv_news_time;
        @BindView(R.id.tv_list_news_comment)
        TextView tv_news_comment;

        private OnItemClickListener listener;

        MyCollectionHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Null when setListener had not run before this holder was made; getAdapterPosition
            // gives NO_POSITION, which is -1, for a row being removed.
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
