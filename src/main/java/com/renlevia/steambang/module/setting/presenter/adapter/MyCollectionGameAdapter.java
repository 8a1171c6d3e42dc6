/*
 * Binds a list of collected-game items into RecyclerView rows built from one item layout, each row
 * showing thumbnail, title, DLC label, rating badge, Chinese/history-lowest tag, cart or wishlist
 * state, discount, price and release date. The constructor reads the user's cart and wishlist id
 * sets from BaseApplication once, and onBindViewHolder compares each row's appid against them.
 * Because holders are recycled, every optional view is explicitly shown or hidden on each bind. A
 * click listener set through setListener is handed to each holder when it is created, and the
 * holder reports clicks with its adapter position.
 */
package com.renlevia.steambang.module.setting.presenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.module.setting.model.MyCollectionGameListItemBean;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.widget.TriangleLabelView;
import com.renlevia.steambang.widget.footer.ItemClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MyCollectionGameAdapter extends BaseListAdapter<MyCollectionGameListItemBean>{
    /**
     * Replaced in the constructor by the caller's list reference, so later changes the caller
     * makes to that list are what this adapter reads.
     */
    private List<MyCollectionGameListItemBean> items = new ArrayList<>();

    private ItemClickListener listener;

    /**
     * Each appid is compared as a string, via String.valueOf, against the ids held in these two
     * sets.
     */
    private Set<String> cartIds = new HashSet<>();
    private Set<String> wishlistIds = new HashSet<>();
    private RequestManager requestManager;
    private Context context;

    public MyCollectionGameAdapter(List<MyCollectionGameListItemBean> data, Context context, RequestManager requestManager){
        items = data;
        this.context = context;
        this.requestManager = requestManager;
        // Cart and wishlist ids are read here only, not on each bind, so rows reflect these sets
        // as obtained at construction.
        cartIds = BaseApplication.get("KEY_USER_STEAM_CART", new HashSet());
        wishlistIds = BaseApplication.get("KEY_USER_STEAM_WISHLIST", new HashSet());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // The holder receives whatever listener is set at this moment; holders created earlier
        // keep the listener they were given.
        return new GameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        // For a null item only a debug log is written and the holder keeps the content of its
        // previous bind.
        if(items.get(position) != null){
            MyCollectionGameListItemBean entity = items.get(position);
            if(holder instanceof GameViewHolder){
                GameViewHolder viewHolder = (GameViewHolder)holder;
                ImageLoader.loadImage(requestManager, entity.getSteamgame().getThumbnail(), viewHolder.thumbView, 8);

                // The Chinese name is used only when the display setting is on and that name is
                // non-empty; otherwise the regular app name is shown.
                if(BaseApplication.get("KEY_DISPLAY_CHINESE_NAME", true) &&
                        !TextUtils.isEmpty(entity.getSteamgame().getChinese_appname())){
                    viewHolder.titleView.setText(entity.getSteamgame().getChinese_appname());
                }else{
                    viewHolder.titleView.setText(entity.getSteamgame().getAppname());
                }

                if(entity.getSteamgame().is_dlc()){
                    viewHolder.typeLabel.setVisibility(View.VISIBLE);
                    viewHolder.typeLabel.setTriangleBackgroundColorResource(R.color.game_item_dlc_bg);
                    viewHolder.typeLabel.setPrimaryText("DLC");
                }else{
                    // Hiding is needed because a recycled holder may still show the label from an
                    // earlier DLC row.
                    viewHolder.typeLabel.setVisibility(View.GONE);
                }

                // Rating is made visible before the range check because the final else branch
                // below may have hidden it on a previous bind.
                viewHolder.bundleNumView.setVisibility(View.GONE);
                viewHolder.ratingView.setVisibility(View.VISIBLE);
                viewHolder.ratingView.setText(entity.getSteamgame().getTotally_rating() + "%");

                // Colour by range: 1 to 59 red, 60 to 79 yellow, 80 to 100 green; for example 75
                // gives yellow. A rating of 0, below 0 or above 100 hides the badge, even though
                // its text was already set to something like "0%".
                if(entity.getSteamgame().getTotally_rating() > 0 && entity.getSteamgame().getTotally_rating() < 60){
                    viewHolder.ratingView.setBackgroundResource(R.color.rating_red);
                }else if(entity.getSteamgame().getTotally_rating() >= 60 && entity.getSteamgame().getTotally_rating() < 80){
                    viewHolder.ratingView.setBackgroundResource(R.color.rating_yellow);
                }else if(entity.getSteamgame().getTotally_rating() >= 80 && entity.getSteamgame().getTotally_rating() <= 100){
                    viewHolder.ratingView.setBackgroundResource(R.color.rating_green);
                }else {
                    viewHolder.ratingView.setVisibility(View.GONE);
                }
                // Four cases: Chinese with lowest price shows the combined tag, Chinese alone
                // shows the Chinese tag, lowest price alone shows the history-lowest tag, and
                // neither hides the view.
                if(entity.getSteamgame().is_chinese()){
                    viewHolder.chineseHistoryLowView.setVisibility(View.VISIBLE);
                    if(entity.getSteamgame().is_highest_discount()){
                        viewHolder.chineseHistoryLowView.setText(context.getString(R.string.chinese_history_lowest));
                    }else{
                        viewHolder.chineseHistoryLowView.setText(context.getString(R.string.chinese));
                    }
                }else{
                    if(entity.getSteamgame().is_highest_discount()){
                        viewHolder.chineseHistoryLowView.setVisibility(View.VISIBLE);
                        viewHolder.chineseHistoryLowView.setText(context.getString(R.string.history_lowest));
                    }else{
                        viewHolder.chineseHistoryLowView.setVisibility(View.GONE);
                    }
                }

                // Cart is checked before wishlist, so a game whose appid is in both sets shows the
                // in-cart state.
                if(cartIds.contains(String.valueOf(entity.getSteamgame().getAppid()))){
                    viewHolder.steamStateView.setVisibility(View.VISIBLE);
                    viewHolder.steamStateView.setBackgroundResource(R.color.game_item_in_cart_bg);
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_cart);
                    // setCompoundDrawables draws a drawable at its own bounds, so the bounds are
                    // set to the intrinsic minimum size first or the icon would not show.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.steamStateView.setCompoundDrawables(drawable,
                            null, null, null);
                    viewHolder.steamStateView.setText(context.getString(R.string.game_state_in_cart));
                }else if(wishlistIds.contains(String.valueOf(entity.getSteamgame().getAppid()))){
                    viewHolder.steamStateView.setVisibility(View.VISIBLE);
                    viewHolder.steamStateView.setBackgroundResource(R.color.game_item_in_wishlist_bg);
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_wishlist);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.steamStateView.setCompoundDrawables(drawable,
                            null, null, null);
                    viewHolder.steamStateView.setText(context.getString(R.string.game_state_in_wishlist));
                }else{
                    viewHolder.steamStateView.setVisibility(View.GONE);
                }

                // A zero discount hides the badge; otherwise, for example, a discount of 25 is
                // shown as "-25%".
                if(entity.getSteamgame().getDiscount() == 0){
                    viewHolder.discountView.setVisibility(View.GONE);
                }else {
                    viewHolder.discountView.setVisibility(View.VISIBLE);
                    viewHolder.discountView.setText("-" + entity.getSteamgame().getDiscount() + "%");
                }

                // Runs after the discount badge is set and receives both the price and discount
                // views, together with the on-sale and coming-soon flags and the current price as
                // a string.
                AppUtils.setPriceText(viewHolder.priceView, viewHolder.discountView,
                        entity.getSteamgame().is_onsale(), entity.getSteamgame().isComing_soon(),
                        String.valueOf(entity.getSteamgame().getCurrent_price()));

                // TextUtils.isEmpty also treats a null release date as empty, so both cases hide
                // the date row.
                if(TextUtils.isEmpty(entity.getSteamgame().getRelease_datetime())){
                    viewHolder.timeView.setVisibility(View.GONE);
                }else{
                    viewHolder.timeView.setVisibility(View.VISIBLE);
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_date);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewHolder.timeView.setCompoundDrawables(drawable, null, null, null);
                    viewHolder.timeView
                            .setText(CommonUtils.formatDate2(entity.getSteamgame().getRelease_datetime()));
                }
            }
        }else{
            Logger.logDebug("onBindViewHolder", "null");
        }
    }

    /**
     * Looks up each child view once per inflated row so later binds reuse the cached references.
     */
    private class GameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView titleView;
        private ImageView thumbView;
        private TriangleLabelView typeLabel;
        private TextView ratingView;
        private TextView bundleNumView;
        private TextView chineseHistoryLowView;
        private TextView steamStateView;
        private TextView discountView;
        private TextView priceView;
        private TextView timeView;

        /**
         * Fixed when the holder is built; a later setListener call does not reach this holder.
         */
        private ItemClickListener listener;

        public GameViewHolder(View itemView, ItemClickListener listener){
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.tv_listbase_game_title);
            thumbView = (ImageView)itemView.findViewById(R.id.iv_listbase_game_img);
            typeLabel = (TriangleLabelView)itemView.findViewById(R.id.tlv_listbase_game_type);
            ratingView = (TextView)itemView.findViewById(R.id.tv_listbase_game_rating);
            bundleNumView = (TextView)itemView.findViewById(R.id.tv_listbase_game_bundle_num);
            chineseHistoryLowView = (TextView)itemView.findViewById(R.id.tv_listbase_game_chinese_historylow);
            steamStateView = (TextView)itemView.findViewById(R.id.tv_listbase_game_steam_state);
            discountView = (TextView)itemView.findViewById(R.id.tv_listbase_game_discount);
            priceView = (TextView)itemView.findViewById(R.id.tv_listbase_game_price);
            timeView = (TextView)itemView.findViewById(R.id.tv_listbase_game_time);

            this.listener = listener;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v){
            if(listener != null){
                // getAdapterPosition can be RecyclerView.NO_POSITION when the item was removed
                // before layout, and that value is passed on unchanged.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Takes effect only for holders created after this call, so it should be set before the list
     * is first laid out.
     */
    public void setListener(ItemClickListener listener){
        this.listener = listener;
    }
}
