/*
 * Shows a row of game media thumbnails, movies first and then screenshots, capped at
 * Constants.MAX_GAME_MOVIE_SCREEN_COUNT items with one trailing "more" cell. The constructor
 * flattens the detail bean into three lists: screenItems (movies then screenshots, the display
 * order), movieItems (movies only) and screenPaths (full screenshot paths). Tapping a movie opens
 * video playback, tapping a screenshot opens an image pager over screenPaths, and tapping the more
 * cell opens a grid that receives all three lists. The screenshot pager index is derived from
 * screenItems by subtracting the movie count, so movies must stay ahead of screenshots in
 * screenItems.
 */
package com.renlevia.steambang.module.game.presenter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renlevia.steambang.Constants;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.module.game.model.GameDetailBean;
import com.renlevia.steambang.module.game.model.GameMovieScreenItemBean;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.NetUtils;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.widget.footer.ItemClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class GameMovieScreenAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private RequestManager requestManager;
    private GameDetailBean gameDetail;

    /**
     * Display order: every movie entry comes before every screenshot entry, which the pager index
     * in MovieViewHolder.onClick depends on.
     */
    private ArrayList<GameMovieScreenItemBean> screenItems = new ArrayList<>();
    private ArrayList<GameMovieScreenItemBean> movieItems = new ArrayList<>();
    /**
     * Entry i is the full path of the i-th screenshot, the same entry found at screenItems index
     * movieItems.size() + i.
     */
    private ArrayList<String> screenPaths = new ArrayList<>();

    private int viewTypeItem = 1;
    private int viewTypeMore = 2;

    /**
     * Each holder copies this listener when it is created, so it needs to be set before the
     * adapter is attached for holders to receive it.
     */
    private ItemClickListener itemClickListener;

    public GameMovieScreenAdapter(Context context, RequestManager requestManager,
                                  GameDetailBean gameDetailBean) {
        this.context = context;
        this.requestManager = requestManager;
        inflater = LayoutInflater.from(context);
        gameDetail = gameDetailBean;
        if (gameDetailBean.getSteam_movies() != null) {
            for (int i = 0; i < gameDetailBean.getSteam_movies().size(); i++) {
                // Each movie is built twice as separate bean objects, one in the display list and
                // one in the movie-only list handed to the grid page.
                screenItems.add(new GameMovieScreenItemBean(gameDetailBean.getSteam_movies().get(i).getMovie_id(),
                        gameDetailBean.getSteam_movies().get(i).getThumbnail(), gameDetailBean.getSteam_movies().get(i).getName(),
                        gameDetailBean.getSteam_movies().get(i).getWebm_480(), gameDetailBean.getSteam_movies().get(i).getWebm_max(),
                        null, null, true));
                movieItems.add(new GameMovieScreenItemBean(gameDetailBean.getSteam_movies().get(i).getMovie_id(),
                        gameDetailBean.getSteam_movies().get(i).getThumbnail(), gameDetailBean.getSteam_movies().get(i).getName(),
                        gameDetailBean.getSteam_movies().get(i).getWebm_480(), gameDetailBean.getSteam_movies().get(i).getWebm_max(),
                        null, null, true));
            }
        }

        if (gameDetailBean.getSteam_screens() != null) {
            for (int i = 0; i < gameDetailBean.getSteam_screens().size(); i++) {
                // Screenshot entries carry id 0, null movie fields and isMovie false; only their
                // full and thumbnail paths are filled.
                screenItems.add(new GameMovieScreenItemBean(0, null, null,
                        null, null, gameDetailBean.getSteam_screens().get(i).getPath_full(),
                        gameDetailBean.getSteam_screens().get(i).getPath_thumbnail(), false));
                screenPaths.add(gameDetailBean.getSteam_screens().get(i).getPath_full());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns min(item count, cap) + 1; for example, with 3 items and a larger cap this gives
        // 4 rows, positions 0-2 for media and 3 for the more cell.
        return screenItems.size() >= Constants.MAX_GAME_MOVIE_SCREEN_COUNT ? Constants.MAX_GAME_MOVIE_SCREEN_COUNT + 1 : screenItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the more cell: it is the cap index when the list reaches the
        // cap, otherwise the index just past the last item.
        return screenItems.size() >= Constants.MAX_GAME_MOVIE_SCREEN_COUNT ?
                (position == Constants.MAX_GAME_MOVIE_SCREEN_COUNT ? viewTypeMore : viewTypeItem) :
                (position >= screenItems.size() ? viewTypeMore : viewTypeItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == viewTypeItem) {
            viewHolder = new MovieViewHolder(inflater.inflate(R.layout.item_game_movie_screen, parent, false), itemClickListener);
        } else {
            viewHolder = new MoreViewHolder(inflater.inflate(R.layout.item_game_movie_screen_more, parent, false), itemClickListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only media cells are bound; the more cell has no per-position content.
        if (holder instanceof MovieViewHolder) {
            MovieViewHolder viewHolder = (MovieViewHolder) holder;
            Logger.logDebug("onBindViewHolder","url =" + screenItems.get(position).getThumbnail());
            // Movies show the cover overlay and load their thumbnail field; screenshots hide the
            // overlay and load path_thumbnail instead, since screenshot beans leave the movie
            // thumbnail null.
            if (screenItems.get(position).isMovie()) {
                viewHolder.coverView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(requestManager, screenItems.get(position).getThumbnail(),
                        viewHolder.thumbnailView, 6);
            } else {
                viewHolder.coverView.setVisibility(View.GONE);

                ImageLoader.loadImage(requestManager, screenItems.get(position).getPath_thumbnail(),
                        viewHolder.thumbnailView, 6);
            }
        }
    }

    public void setItemClickListener(ItemClickListener myItemClickListener) {
        itemClickListener = myItemClickListener;
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    private class MoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ItemClickListener listener;

        MoreViewHolder(View itemView, ItemClickListener myItemClickListener) {
            super(itemView);
            listener = myItemClickListener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {

            }
            Logger.logDebug("MoreViewHolder","more="+getAdapterPosition());
            // The Chinese app name is used as the grid title when the display setting (default
            // true) is on and the name is non-empty; otherwise the plain app name is used.
            if (BaseApplication.get("KEY_DISPLAY_CHINESE_NAME", true) && !TextUtils.isEmpty(gameDetail.getChinese_appname())) {
                Navigator.openImageGrid(context, gameDetail.getChinese_appname(), screenItems, screenPaths,movieItems);
            } else {
                Navigator.openImageGrid(context, gameDetail.getAppname(), screenItems, screenPaths,movieItems);
            }


        }
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ItemClickListener listener;

        ImageView thumbnailView;

        ImageView coverView;

        public MovieViewHolder(View itemView, ItemClickListener myItemClickListener) {
            super(itemView);
            listener = myItemClickListener;
            thumbnailView = (ImageView) itemView.findViewById(R.id.iv_game_movie_screen);
            coverView = (ImageView) itemView.findViewById(R.id.iv_game_movie_screen_cover);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {

            }
            // The position is read at click time from the holder, so it reflects where the cell
            // currently sits in the adapter.
            if (screenItems.get(getAdapterPosition()).isMovie()) {
                Logger.logDebug("MovieViewHolder", "isMovie=" + getAdapterPosition());
                // With the Wi-Fi-only setting on (default true) and no Wi-Fi, a confirm dialog
                // opens first; the analytics event and playback happen only in its confirm
                // callback.
                if (BaseApplication.get("KEY_ONLY_WIFI_LOAD_VIDEO", true) && !NetUtils.isWifiConnected()) {
                    DialogUtils.showConfirmDialog(context, context.getString(R.string.confirm_open_video), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                            // The position is re-read inside the callback, after the user
                            // confirms.
                            MobclickAgent.onEvent(context, Constants.EVENT_GAME_VIDEO_PLAY,screenItems.get(getAdapterPosition()).getName());

                            BaseApplication.get("KEY_ONLY_WIFI_LOAD_VIDEO", false);
                            Navigator.openGameVideo(context, screenItems.get(getAdapterPosition()).getWebm_max(), screenItems.get(getAdapterPosition()).getThumbnail());
                        }
                    });
                } else {
                    MobclickAgent.onEvent(context, Constants.EVENT_GAME_VIDEO_PLAY,screenItems.get(getAdapterPosition()).getName());

                    // Off the dialog path, the event is logged and the largest webm stream opens
                    // at once, with the thumbnail passed along.
                    Navigator.openGameVideo(context, screenItems.get(getAdapterPosition()).getWebm_max(), screenItems.get(getAdapterPosition()).getThumbnail());
                }
            } else {
                Logger.logDebug("MovieViewHolder", "is not Movie=" + getAdapterPosition());
                // 照片
                Navigator.openImageViewPager(context, screenPaths, getAdapterPosition() - movieItems.size());
            }
        }
    }
}
