/*
 * Binds a list of movie and image items into grid cells, each showing a thumbnail and, for movies
 * only, a cover overlay. The adapter holds the list, a Glide RequestManager and a click listener.
 * onCreateViewHolder hands the current listener to each new PhotoViewHolder, which reports taps
 * along with the holder's adapter position. The list is read as given, so its order decides which
 * cell shows which item.
 */
package com.renlevia.steambang.module.image.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.renlevia.steambang.R;
import com.renlevia.steambang.module.game.model.GameMovieScreenItemBean;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.widget.footer.ItemClickListener;

import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter {
    ItemClickListener itemClickListener;
    List<GameMovieScreenItemBean> beanList;
    Context context;
    RequestManager requestManager;
    public ImageGridAdapter(List<GameMovieScreenItemBean> list, Context context,RequestManager requestManager){
        this.beanList = list;
        this.context = context;
        this.requestManager = requestManager;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is copied into the holder here, so setItemClickListener must be called
        // before holders are created; holders made earlier keep the value they were given.
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_image, parent, false),itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GameMovieScreenItemBean bean = beanList.get(position);
        if(holder instanceof PhotoViewHolder){
            PhotoViewHolder holder1 = (PhotoViewHolder) holder;
            // Movies and images take their thumbnail from different getters. The cover's
            // visibility is set in both branches because recycled holders keep their last state,
            // so a cell reused after a movie would otherwise still show the overlay.
            if(bean.isMovie()){
                ImageLoader.loadImage(requestManager, bean.getThumbnail(), holder1.photoView, 7);
                holder1.coverView.setVisibility(View.VISIBLE);
            }else{
                ImageLoader.loadImage(requestManager, bean.getPath_thumbnail(), holder1.photoView, 7);
                holder1.coverView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }


    private class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private ImageView photoView;
        private ImageView coverView;

        private ItemClickListener listener;

        public PhotoViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            photoView = (ImageView)itemView.findViewById(R.id.iv_photo);
            coverView = (ImageView)itemView.findViewById(R.id.iv_photo_cover);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored.
            if(listener != null){
                listener.onItemClick(v,this.getAdapterPosition());
            }
        }
    }
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
