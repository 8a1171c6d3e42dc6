/*
 * Shows live streams as cards in a RecyclerView. onCreateViewHolder inflates item_stream into a
 * VideoHolder that takes whatever listener is set at that moment. onBindViewHolder copies the
 * name, platform, room title and a formatted audience count into the holder's text views. It also
 * loads the avatar and cover through ImageLoader with the given RequestManager. The adapter stores
 * the constructor's list as the same reference, so edits the caller makes to that list are what
 * gets bound.
 */
package com.renlevia.steambang.module.stream.presenter.adapter;

import android.app.Activity;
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
import com.renlevia.steambang.module.stream.model.StreamListItemBean;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.widget.CircleImageView;
import com.renlevia.steambang.widget.footer.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class StreamListAdapter extends BaseListAdapter<StreamListItemBean> {

    /**
     * The empty ArrayList is replaced by the caller's list in the constructor.
     */
    private List<StreamListItemBean> items = new ArrayList<>();
    private ItemClickListener listener;

    /**
     * Read by VideoHolder to size each card from the screen width.
     */
    private Activity context;
    private RequestManager requestManager;

    public StreamListAdapter(List<StreamListItemBean> list, Activity context, RequestManager requestManager) {
        items = list;
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is copied into the holder here, so setListener affects only holders created
        // afterwards.
        RecyclerView.ViewHolder viewHolder = new VideoHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stream, parent, false), listener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry is skipped, leaving the holder's views showing whatever they held before.
        if (items.get(position) != null) {
            StreamListItemBean itemBean = items.get(position);
            if (holder instanceof VideoHolder) {
                VideoHolder videoHolder = (VideoHolder) holder;
                videoHolder.tv_stream_name.setText(itemBean.getLiveer_name());
                videoHolder.tv_stream_platform.setText(itemBean.getLive_platform());
                // A count of 0 or less clears the audience text. Under 1000 the raw
                // count shows. From 1000 to 9999 it is divided by 1000 with suffix 千, and from
                // 10000 up by 10000 with suffix 万. For example, 2500 becomes divide(2500, 1000.0,
                // 1) followed by 千.
                if (itemBean.getAudience_count() > 0) {
                    if (itemBean.getAudience_count() < 1000) {
                        videoHolder.tv_stream_audience.setText(String.valueOf(itemBean.getAudience_count()));
                    } else if (itemBean.getAudience_count() < 10000) {
                        videoHolder.tv_stream_audience.setText(AppUtils.divide(itemBean.getAudience_count(), 1000.0, 1) + "千");
                    } else {
                        videoHolder.tv_stream_audience.setText(AppUtils.divide(itemBean.getAudience_count(), 10000.0, 1) + "万");
                    }
                } else {
                    videoHolder.tv_stream_audience.setText("");
                }
                videoHolder.tv_stream_title.setText(itemBean.getLiveroom_name());
                ImageLoader.loadImage( requestManager, itemBean.getLiveer_avatar(), videoHolder.civ_stream_avatar, 4);
                ImageLoader.loadImage( requestManager, itemBean.getLive_thumbnail(), videoHolder.iv_stream_cover, 2);
            }
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Non-static inner class, so it can reach the adapter's context when computing its height.
     */
    class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener listener;

        public VideoHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            // Binding must come before rl_stream_item is read below, since that field is null
            // until bind fills it.
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
            // 16:10 item height for a half-screen-width column
            ViewGroup.LayoutParams paramsview = rl_stream_item.getLayoutParams();
            // Integer arithmetic truncates. For a 1080 px screen where 5 dp is 15 px, (540 - 15) /
            // 16 = 32, and times 10 gives 320 px.
            paramsview.height = ((AppInfoUtils.getScreenWidth(context) / 2) - AppUtils.dpToPx(context, 5.0F)) / 16 * 10;
        }

        @BindView(R.id.rl_stream_item)
        RelativeLayout rl_stream_item;
        @BindView(R.id.civ_stream_avatar)
        CircleImageView civ_stream_avatar;
        @BindView(R.id.tv_stream_name)
        TextView tv_stream_name;
        @BindView(R.id.tv_stream_platform)
        TextView tv_stream_platform;
        @BindView(R.id.tv_stream_audience)
        TextView tv_stream_audience;
        @BindView(R.id.tv_stream_title)
        TextView tv_stream_title;
        @BindView(R.id.iv_stream_cover)
        ImageView iv_stream_cover;


        @Override
        public void onClick(View view) {
            // getAdapterPosition is negative (NO_POSITION) when the holder has no current adapter
            // position, so such clicks are dropped.
            if (listener != null && getAdapterPosition() >= 0) {
                listener.onItemClick(view, getAdapterPosition());
            }
        }
    }

}
