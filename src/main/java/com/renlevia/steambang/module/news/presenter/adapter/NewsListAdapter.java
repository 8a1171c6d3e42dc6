/*
 * Shows a mixed news feed in a RecyclerView, with article, video and ad rows. getItemViewType
 * reads each item's content category, onCreateViewHolder turns that number into one of three
 * holder kinds, and onBindViewHolder fills the holder from the item at that position. Row taps go
 * to one shared ItemClickListener by adapter position. Taps on a video inside a video row, or on
 * that row's title, open pages through Navigator.
 */
package com.renlevia.steambang.module.news.presenter.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.FragmentType;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.module.news.model.NewsListItemBean;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.widget.footer.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseListAdapter<NewsListItemBean> {
    /**
     * Replaced by the list passed to the constructor, which is kept without copying, so later
     * changes to that list are what the next bind reads.
     */
    private List<NewsListItemBean> items = new ArrayList<>();
    private RequestManager requestManager;
    /**
     * Each holder copies this listener when it is created, so setItemClickListener must be called
     * before rows are built; a later call does not reach existing holders.
     */
    private ItemClickListener itemClickListener;
    private Activity activity;

    public NewsListAdapter(List<NewsListItemBean> list, Activity context, RequestManager requestManager) {
        items = list;
        activity = context;
        this.requestManager = requestManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
            case 1:
            case 2:
                viewHolder = new NewsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_article, parent, false), itemClickListener);
                break;
            case 3:
                viewHolder = new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_video, parent, false), itemClickListener);
                break;
            case 4:
                viewHolder = new AdHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_ad, parent, false), itemClickListener);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's content category as the view type, so a category of 3 gives a video
        // row. A null or empty list yields 0.
        return items != null && items.size() > 0 ? items.get(position).getContent_category() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Null entries are skipped without binding.
        if (items.get(position) != null) {
            final NewsListItemBean itemBean = items.get(position);
            if (holder instanceof NewsHolder) {
                NewsHolder newsHolder = (NewsHolder) holder;

                newsHolder.tv_news_title.setText(itemBean.getTitle());
                // The label falls back to a default string when the reproduced platform is null or
                // empty.
                newsHolder.tv_news_type.setText(TextUtils.isEmpty(itemBean.getReproduced_platform()) ? activity.getString(R.string.promotion_item_default_type) : itemBean.getReproduced_platform());
                newsHolder.tv_news_time.setText(CommonUtils.formatRelativeTimeAgo(itemBean.getCreate_date()));
                // Visibility is set in both branches because holders are reused. A count of 12
                // shows 12, while 0 hides the view, which would otherwise keep a count from an
                // earlier item.
                if (itemBean.getComment_count() > 0) {
                    newsHolder.tv_news_comment.setVisibility(View.VISIBLE);
                    newsHolder.tv_news_comment.setText(String.valueOf(itemBean.getComment_count()));
                } else
                    newsHolder.tv_news_comment.setVisibility(View.GONE);
                ImageLoader.loadImage(requestManager, itemBean.getImage_url(), newsHolder.iv_news_thumbnail, 2);
            } else if (holder instanceof VideoHolder) {
                VideoHolder videoHolder = (VideoHolder) holder;
                // A new horizontal layout manager and NewsVideoAdapter are built on every bind, so
                // the inner list always shows the current item's videos.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                layoutManager.setSmoothScrollbarEnabled(true);
                layoutManager.setAutoMeasureEnabled(true);
                videoHolder.rv_news_video.setLayoutManager(layoutManager);
                videoHolder.rv_news_video.setHasFixedSize(true);
                // Nested scrolling is turned off so the inner horizontal list does not join the
                // outer list's nested scrolling.
                videoHolder.rv_news_video.setNestedScrollingEnabled(false);
                NewsVideoAdapter videoAdapter = new NewsVideoAdapter(activity, itemBean.getVideo_list(), requestManager);
                videoHolder.rv_news_video.setAdapter(videoAdapter);
                videoAdapter.setOnItemClickListener(new NewsVideoAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The click position indexes the video list of the captured itemBean, and
                        // that video's id opens the article detail page.
                        Navigator.openArticleDetail(NewsListAdapter.this.activity, itemBean.getVideo_list().get(position).getId());
                    }
                });
            } else if (holder instanceof AdHolder) {
                AdHolder adHolder = (AdHolder) holder;
                adHolder.tv_ad_title.setText(itemBean.getTitle());
                // Ads fall back to the ad string rather than the article default when no platform
                // is given.
                adHolder.tv_ad_type.setText(TextUtils.isEmpty(itemBean.getReproduced_platform()) ? activity.getString(R.string.ad) : itemBean.getReproduced_platform());
                ImageLoader.loadImage(requestManager, itemBean.getImage_url(), adHolder.iv_ad_thumbnail, 2);
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Binds its views through ButterKnife and sends taps on the whole row to the listener with the
     * adapter position.
     */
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
            // getAdapterPosition is negative (NO_POSITION) while the row is being removed or the
            // adapter has pending updates, so such taps are dropped.
            if (listener != null && getAdapterPosition() >= 0)
                listener.onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * An inner class, so the title row's handler can use the adapter's activity. Tapping the title
     * opens the video list page, while tapping elsewhere on the row goes to the shared listener.
     */
    class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.rv_news_video)
        RecyclerView rv_news_video;
        @BindView(R.id.rl_news_video_title)
        RelativeLayout rl_news_video_title;

        private ItemClickListener listener;

        public VideoHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            rl_news_video_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigator.startSimpleBackPage(activity, FragmentType.VIDEO_LIST, null);
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (listener != null && getAdapterPosition() >= 0)
                listener.onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * Reports taps on the whole ad row to the shared listener by adapter position, the same way
     * NewsHolder does.
     */
    class AdHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_list_ad_title)
        TextView tv_ad_title;
        @BindView(R.id.tv_list_ad_type)
        TextView tv_ad_type;
        @BindView(R.id.iv_list_ad_thumbnail)
        ImageView iv_ad_thumbnail;
        private ItemClickListener listener;

        public AdHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null && getAdapterPosition() >= 0)
                listener.onItemClick(v, getAdapterPosition());
        }
    }
}
