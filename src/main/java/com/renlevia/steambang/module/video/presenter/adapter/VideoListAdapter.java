/*
 * Shows news items in a RecyclerView and picks each row's layout from the item's content category:
 * categories 0 to 2 get an article row, and 3 gets a video tile. getItemViewType feeds
 * onCreateViewHolder, which inflates the row and hands the current click listener to the new
 * holder. onBindViewHolder then fills that holder from the item at the same position. The list
 * passed to the constructor is kept by reference, so the owner's changes to it are what the
 * adapter shows. setOnItemClickListener has to run before holders are built, because each holder
 * copies the listener only once.
 */
package com.renlevia.steambang.module.video.presenter.adapter;

import android.content.Context;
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
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.module.news.model.NewsListItemBean;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.widget.footer.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseListAdapter<NewsListItemBean> {

	private Context                  context;
	private RequestManager           requestManager;
	private List<NewsListItemBean>   data               = new ArrayList<>();
	private ItemClickListener        itemClickListener;

	/**
	 * The caller's list replaces the initializer's empty list, and no copy is made.
	 */
	public VideoListAdapter(List<NewsListItemBean> models, Context context, RequestManager requestManager) {
		this.data = models;
		this.context = context;
		this.requestManager = requestManager;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		switch (viewType) {
			// Categories 0, 1 and 2 all share the article layout.
			case 0:
			case 1:
			case 2:
				viewHolder = new NewsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_article, parent, false), itemClickListener);
				break;
			case 3:
				viewHolder = new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_video_item, parent, false), itemClickListener);
				break;
			default:
				break;
		}
		return viewHolder;
	}

	@Override
	public int getItemViewType(int position) {
		// The view type is the item's content category. It is 0, the article layout, when the list
		// is null or empty.
		return data != null && data.size()>0 ? data.get(position).getContent_category() : 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		// Null entries are skipped, so their rows keep whatever the recycled holder showed before.
		if (data.get(position) != null) {
			NewsListItemBean itemBean  = data.get(position);
			if (holder instanceof NewsHolder) {
				NewsHolder newsHolder = (NewsHolder) holder;
				// 新闻
				newsHolder.tv_news_title.setText(itemBean.getTitle());
				// If the reproduced platform is null or empty, a default type string is shown
				// instead.
				newsHolder.tv_news_type.setText(TextUtils.isEmpty(itemBean.getReproduced_platform()) ? context.getString(R.string.promotion_item_default_type) : itemBean.getReproduced_platform());
				newsHolder.tv_news_time.setText(CommonUtils.formatRelativeTimeAgo(itemBean.getCreate_date()));
				// The count is shown only when positive. Zero or below hides the view with GONE,
				// so it takes no space in the row.
				if (itemBean.getComment_count() > 0) {
					newsHolder.tv_news_comment.setVisibility(View.VISIBLE);
					newsHolder.tv_news_comment.setText(String.valueOf(itemBean.getComment_count()));
				} else {
					newsHolder.tv_news_comment.setVisibility(View.GONE);
				}
				ImageLoader.loadImage(requestManager, itemBean.getImage_url(), newsHolder.iv_news_thumbnail, 2);
			} else if (holder instanceof VideoHolder) {
				VideoHolder videoHolder = (VideoHolder) holder;
				ImageLoader.loadImage(requestManager, itemBean.getImage_url(), videoHolder.iv_video_cover, 2);
				// On every bind, the overlay's background alpha is set to 80 on the 0 to 255
				// scale.
				videoHolder.iv_video_cover_bg.getBackground().setAlpha(80);
				videoHolder.tv_video_title.setText(itemBean.getTitle());
			}
		}
	}


	/**
	 * 设置item的点击事件的监听
	 *
	 * @param listener
	 */
	public void setOnItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * Article row holder. Its fields are filled by ButterKnife.bind, and a click anywhere on the
	 * row goes to onClick.
	 */
	class NewsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private ItemClickListener clickListener;

		@BindView(R.id.tv_list_news_title)
		TextView  tv_news_title;
		@BindView(R.id.tv_list_news_type)
		TextView  tv_news_type;
		@BindView(R.id.tv_list_news_time)
		TextView  tv_news_time;
		@BindView(R.id.tv_list_news_comment)
		TextView  tv_news_comment;
		@BindView(R.id.iv_list_news_thumbnail)
		ImageView iv_news_thumbnail;

		public NewsHolder(View itemView, ItemClickListener listener) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			this.clickListener = listener;
			itemView.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {
			// While the holder is detached or its position is pending, getAdapterPosition returns
			// NO_POSITION (-1), so such clicks are dropped.
			if (this.clickListener != null && getAdapterPosition() >= 0) {
					this.clickListener.onItemClick(v, getAdapterPosition());
			}
		}
	}

	/**
	 * Video tile holder. It binds the same way as NewsHolder and also computes a height for the
	 * tile container.
	 */
	class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private ItemClickListener clickListener;

		@BindView(R.id.rl_video_item)
		RelativeLayout rl_video_item;
		@BindView(R.id.iv_video_cover)
		ImageView iv_video_cover;
		@BindView(R.id.iv_video_cover_bg)
		ImageView iv_video_cover_bg;
		@BindView(R.id.tv_video_title)
		TextView  tv_video_title;

		public VideoHolder(View itemView, ItemClickListener listener) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			this.clickListener = listener;
			itemView.setOnClickListener(this);

			ViewGroup.LayoutParams paramsview = rl_video_item.getLayoutParams();
			// The value is half the screen width minus 5dp in pixels, scaled to 16:9, with integer
			// division before the multiply. Example: on a 1080 px screen with 5dp = 15 px, (540 -
			// 15) / 16 = 32, and 32 * 9 = 288.
			paramsview.height = ((AppInfoUtils.getScreenWidth(context) / 2 - AppUtils.dpToPx(context, 5.0F)) / 16) * 9;
		}

		@Override
		public void onClick(View v) {
			if (this.clickListener != null) {
				this.clickListener.onItemClick(v, getAdapterPosition());
			}
		}
	}
}
