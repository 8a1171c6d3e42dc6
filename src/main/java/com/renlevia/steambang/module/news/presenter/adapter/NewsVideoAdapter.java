/*
 * Shows videos as fixed-width tiles, each with a cover image loaded through Glide's
 * RequestManager, a semi-transparent overlay and a title. onBindViewHolder sizes the tile, starts
 * the image load and fills the title from the NewsListItemBean at that position. getItemCount
 * follows the caller's list. Tile clicks go to OnItemClickListener only when one was set before
 * the tile was bound.
 */
package com.renlevia.steambang.module.news.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.module.news.model.NewsListItemBean;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.ImageLoader;

import java.util.List;

/**
 * 视频列表
 */

public class NewsVideoAdapter extends BaseListAdapter<NewsListItemBean> {
    private Context context;
    private List<NewsListItemBean> items;
    private OnItemClickListener onItemClickListener;
    /**
     * Image loads go through this Glide manager, so they follow whatever lifecycle the caller tied
     * it to.
     */
    private RequestManager requestManager;



    public NewsVideoAdapter(Context context, List<NewsListItemBean> items, RequestManager requestManager) {
        this.context = context;
        this.items = items;
        this.requestManager = requestManager;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the adapter's stored context, not with the parent's context.
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_news_video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        NewsListItemBean itemBean = items.get(position);
        if (holder instanceof VideoHolder) {
            final VideoHolder videoHolder = (VideoHolder) holder;
            // The existing layout params object is changed in place: its width becomes 155dp
            // converted by AppUtils.dpToPx, and its height matches the parent.
            ViewGroup.LayoutParams paramsview = videoHolder.rl_video_item.getLayoutParams();
            paramsview.width = AppUtils.dpToPx(context, 155.0F);
            paramsview.height = RecyclerView.LayoutParams.MATCH_PARENT;
            ImageLoader.loadImage(requestManager, itemBean.getImage_url(), videoHolder.iv_video_cover, 2);
            // setAlpha takes values from 0 to 255, so 80 leaves the overlay background at about
            // 31% opacity.
            videoHolder.iv_video_cover_bg.getBackground().setAlpha(80);
            videoHolder.tv_video_title.setText(itemBean.getTitle());
            // The listener reports the position captured at bind time. For example, a tile bound
            // at position 3 reports 3 on every click until it is bound again.
            if (onItemClickListener != null) {
                videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onItemClick(videoHolder.itemView, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // This is the size of the caller's list; items added to it appear once the adapter is
        // notified.
        return items.size();
    }


    class VideoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_video_cover)
        ImageView iv_video_cover;
        @BindView(R.id.iv_video_cover_bg)
        ImageView iv_video_cover_bg;
        @BindView(R.id.tv_video_title)
        TextView tv_video_title;
        @BindView(R.id.rl_video_item)
        RelativeLayout rl_video_item;

        public VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped tile's root view and the position it was bound with.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }
}
