/*
 * Binds promotion entries into game list rows in a RecyclerView. Each row draws either a single
 * game (promotion_type 0) or a bundle (promotion_type 1) with its thumbnail, title, labels,
 * discount, price and remaining time. The cart and wishlist id sets are read once from
 * BaseApplication in the constructor and are used only to choose a game row's state badge. Each
 * holder takes the click listener when it is created, so setOnItemClickListener must be called
 * before rows are created; clicks then report the row view and its adapter position.
 */
package com.renlevia.steambang.module.promotion.presenter.adapter;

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
import com.renlevia.steambang.module.promotion.model.PromotionGameListItemBean;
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

public class PromotionGameListAdapter extends BaseListAdapter<PromotionGameListItemBean> {

    /**
     * Holds the caller's list itself rather than a copy, so each row binds from whatever the list
     * contains at bind time.
     */
    private List<PromotionGameListItemBean> items = new ArrayList<>();
    private Set<String> cartGameIds = new HashSet<>();                  // APP 用户加入购物车的Steam游戏ID集合
    private Set<String> wishlistGameIds = new HashSet<>();              // APP 用户心愿单中的Steam游戏ID集合
    private Context context;
    private RequestManager requestManager;

    private ItemClickListener itemClickListener;

    /**
     * The requestManager drives every thumbnail load, and the context supplies the strings and
     * drawables used during binding.
     */
    public PromotionGameListAdapter(List<PromotionGameListItemBean> res, Context context,RequestManager requestManager) {
        this.items = res;
        this.context = context;
        this.requestManager = requestManager;
        // 获取到APP 用户购物车和心愿单中的Steam游戏ID集合
        cartGameIds = BaseApplication.get("KEY_USER_STEAM_CART", new HashSet<String>());
        wishlistGameIds = BaseApplication.get("KEY_USER_STEAM_WISHLIST", new HashSet<String>());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the item_game layout whatever the viewType, and the holder keeps the
        // listener as it stands at this moment.
        RecyclerView.ViewHolder holder = new PromotionGameHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false), itemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry leaves the recycled holder showing whatever it last bound.
        if (items.get(position) != null) {
            PromotionGameListItemBean itemBean = items.get(position);
            if (holder instanceof PromotionGameHolder) {
                PromotionGameHolder promotionHolder = (PromotionGameHolder) holder;

                // Only types 0 and 1 set the row's fields; for any other type those fields keep
                // their values from the previous bind, and only the end time below is updated.
                if (itemBean.getPromotion_type() == 0) { // 游戏
                    // Visibility is set on both branches because holders are recycled: after a DLC
                    // row shows the label, the next non-DLC row bound to the same holder must hide
                    // it again.
                    if (itemBean.getSteamgame().is_dlc()) {
                        promotionHolder.typeLabel.setVisibility(View.VISIBLE);
                        promotionHolder.typeLabel.setTriangleBackgroundColorResource(R.color.game_detail_badge_dlc_bg);
                        promotionHolder.typeLabel.setPrimaryText("DLC");
                    } else {
                        promotionHolder.typeLabel.setVisibility(View.GONE);
                    }
                    ImageLoader.loadImage(requestManager ,itemBean.getSteamgame().getThumbnail(), promotionHolder.thumbnailView,
                            3);
                    // The setting is read at every bind, so the Chinese name appears only while
                    // KEY_DISPLAY_CHINESE_NAME is on and the name is not empty; otherwise the
                    // plain app name is used.
                    if (BaseApplication.get("KEY_DISPLAY_CHINESE_NAME", true) && !TextUtils.isEmpty(itemBean.getSteamgame().getChinese_appname())) {
                        promotionHolder.titleView.setText(itemBean.getSteamgame().getChinese_appname());
                    } else {
                        promotionHolder.titleView.setText(itemBean.getSteamgame().getAppname());
                    }
                    // A game row hides the bundle count that a bundle row bound earlier to this
                    // holder may have shown.
                    promotionHolder.bundleCountView.setVisibility(View.GONE);
                    promotionHolder.ratingView.setVisibility(View.VISIBLE);
                    // The percent text is written before the colour check, so it is set even when
                    // the view ends up hidden.
                    promotionHolder.ratingView.setText(itemBean.getSteamgame().getTotally_rating() + "%");
                    // Above 0 and below 60 is red, 60 up to below 80 is yellow, and 80 to 100 is
                    // green; 0, negatives and values over 100 hide the rating. For example, 60
                    // fails the first test and turns yellow, while 0 fails all three and is
                    // hidden.
                    if (itemBean.getSteamgame().getTotally_rating() > 0 && itemBean.getSteamgame().getTotally_rating() < 60) {
                        promotionHolder.ratingView.setBackgroundResource(R.color.rating_red);
                    } else if (itemBean.getSteamgame().getTotally_rating() >= 60 && itemBean.getSteamgame().getTotally_rating() < 80) {
                        promotionHolder.ratingView.setBackgroundResource(R.color.rating_yellow);
                    } else if (itemBean.getSteamgame().getTotally_rating() >= 80 && itemBean.getSteamgame().getTotally_rating() <= 100) {
                        promotionHolder.ratingView.setBackgroundResource(R.color.rating_green);
                    } else {
                        promotionHolder.ratingView.setVisibility(View.GONE);
                    }
                    // The badge shows Chinese with history low, Chinese alone, history low alone,
                    // or nothing, depending on the game's is_chinese and the entry's
                    // is_highest_discount.
                    if (itemBean.getSteamgame().is_chinese()) {
                        promotionHolder.chineseLowestView.setVisibility(View.VISIBLE);
                        if (itemBean.is_highest_discount()) {
                            promotionHolder.chineseLowestView.setText(context.getString(R.string.chinese_history_lowest));
                        } else {
                            promotionHolder.chineseLowestView.setText(context.getString(R.string.chinese));
                        }
                    } else {
                        if (itemBean.is_highest_discount()) {
                            promotionHolder.chineseLowestView.setVisibility(View.VISIBLE);
                            promotionHolder.chineseLowestView.setText(context.getString(R.string.history_lowest));
                        } else {
                            promotionHolder.chineseLowestView.setVisibility(View.GONE);
                        }
                    }
                    // The cart wins over the wishlist, so an appid found in both sets gets the
                    // cart badge. The appid is turned into a string because both sets hold string
                    // ids.
                    if (cartGameIds.contains(String.valueOf(itemBean.getSteamgame().getAppid()))) { // 游戏在购物车
                        promotionHolder.steamStateView.setVisibility(View.VISIBLE);
                        promotionHolder.steamStateView.setBackgroundResource(R.color.game_item_in_cart_bg);
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_cart);
                        // setCompoundDrawables draws nothing without bounds, so the drawable is
                        // first sized to its minimum width and height.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        promotionHolder.steamStateView.setCompoundDrawables(drawable, null, null, null);
                        promotionHolder.steamStateView.setText(context.getString(R.string.game_state_in_cart));
                    } else if (wishlistGameIds.contains(String.valueOf(itemBean.getSteamgame().getAppid()))) { // 游戏在心愿单
                        promotionHolder.steamStateView.setVisibility(View.VISIBLE);
                        promotionHolder.steamStateView.setBackgroundResource(R.color.game_item_in_wishlist_bg);
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_wishlist);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        promotionHolder.steamStateView.setCompoundDrawables(drawable, null, null, null);
                        promotionHolder.steamStateView.setText(context.getString(R.string.game_state_in_wishlist));
                    } else {
                        promotionHolder.steamStateView.setVisibility(View.GONE);
                    }
                    // A zero discount hides the badge; otherwise a discount of 25 shows as -25%.
                    if (itemBean.getSteamgame().getDiscount() == 0) {
                        promotionHolder.discountView.setVisibility(View.GONE);
                    } else {
                        promotionHolder.discountView.setVisibility(View.VISIBLE);
                        promotionHolder.discountView.setText("-" + itemBean.getSteamgame().getDiscount() + "%");
                    }
                    // setPriceText receives the discount view as well as the price view, along
                    // with the on-sale and coming-soon flags and the price as a string, and it
                    // runs after the discount badge has been set.
                    AppUtils.setPriceText(promotionHolder.priceView, promotionHolder.discountView,
                            itemBean.getSteamgame().is_onsale(), itemBean.getSteamgame().isComing_soon(), String.valueOf(itemBean.getSteamgame().getCurrent_price()));

                } else if (itemBean.getPromotion_type() == 1) { // 套装
                    ImageLoader.loadImage(requestManager,itemBean.getSteambundle().getThumbnail(), promotionHolder.thumbnailView,
                            3);
                    promotionHolder.titleView.setText(itemBean.getSteambundle().getAppname());
                    // A bundle row always shows the bundle label and its game count, for example
                    // x5 for five games, and never shows a rating or a cart or wishlist badge.
                    promotionHolder.typeLabel.setVisibility(View.VISIBLE);
                    promotionHolder.typeLabel.setTriangleBackgroundColorResource(R.color.game_item_bundle_bg);
                    promotionHolder.typeLabel.setPrimaryText(context.getString(R.string.game_bundle));
                    promotionHolder.bundleCountView.setVisibility(View.VISIBLE);
                    promotionHolder.bundleCountView.setText("x" + itemBean.getSteambundle().getGame_count());
                    promotionHolder.ratingView.setVisibility(View.GONE);
                    if (itemBean.getSteambundle().is_chinese()) {
                        promotionHolder.chineseLowestView.setVisibility(View.VISIBLE);
                        if (itemBean.is_highest_discount()) {
                            promotionHolder.chineseLowestView.setText(context.getString(R.string.chinese_history_lowest));
                        } else {
                            promotionHolder.chineseLowestView.setText(context.getString(R.string.chinese));
                        }
                    } else {
                        if (itemBean.is_highest_discount()) {
                            promotionHolder.chineseLowestView.setVisibility(View.VISIBLE);
                            promotionHolder.chineseLowestView.setText(context.getString(R.string.history_lowest));
                        } else {
                            promotionHolder.chineseLowestView.setVisibility(View.GONE);
                        }
                    }
                    promotionHolder.steamStateView.setVisibility(View.GONE);
                    if (itemBean.getSteambundle().getDiscount() == 0) {
                        promotionHolder.discountView.setVisibility(View.GONE);
                    } else {
                        promotionHolder.discountView.setVisibility(View.VISIBLE);
                        promotionHolder.discountView.setText("-" + itemBean.getSteambundle().getDiscount() + "%");
                    }
                    // Bundle prices are formatted here rather than by AppUtils: 0 shows the free
                    // string, and any other value follows the money mark, for example the mark
                    // followed by 30.
                    if (itemBean.getSteambundle().getCurrent_price() == 0) {
                        promotionHolder.priceView.setText(context.getString(R.string.free));
                    } else {
                        promotionHolder.priceView.setText(context.getString(R.string.money_mark) + itemBean.getSteambundle().getCurrent_price());
                    }
                }

                // For every type, the end time line is shown when end_datetime is not empty, with
                // the remaining time taken from CommonUtils.formatRemainingUntilEnd; a null or
                // empty value hides it.
                if (!TextUtils.isEmpty(itemBean.getEnd_datetime())) {
                    promotionHolder.timeView.setVisibility(View.VISIBLE);
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_promotion_date);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    promotionHolder.timeView.setCompoundDrawables(drawable, null, null, null);
                    promotionHolder.timeView.setText(CommonUtils.formatRemainingUntilEnd(itemBean.getEnd_datetime()));
                } else {
                    promotionHolder.timeView.setVisibility(View.GONE);
                }

            } else {
                // A holder of any other type is only logged and is not bound.
                Logger.logDebug("onBindViewHolder","not PromotionHolder="+holder.toString());
            }

        }
    }


    /**
     * Call this before the RecyclerView creates its holders, because each holder copies the
     * listener when it is built; a later call reaches only holders created afterwards.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Finds its views by id in item_game once, and sends clicks on the whole row to the listener.
     */
    private class PromotionGameHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView titleView;                     // 游戏名称
        private ImageView thumbnailView;                // 游戏缩略图
        private TriangleLabelView typeLabel;            // 游戏类型标签(DLC,游戏套装)
        private TextView ratingView;                    // Steam好评率
        private TextView bundleCountView;               // 游戏内含数量(游戏套装含有游戏数量)
        private TextView chineseLowestView;             // 中文历史低价
        private TextView steamStateView;                // Steam状态(游戏收藏/加入购物车)
        private TextView discountView;                  // 游戏折扣
        private TextView priceView;                     // 游戏价格
        private TextView timeView;                      // 游戏折扣剩余时间

        private ItemClickListener listener;

        public PromotionGameHolder(View itemView,ItemClickListener listener) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_listbase_game_title);
            thumbnailView = (ImageView) itemView.findViewById(R.id.iv_listbase_game_img);
            typeLabel = (TriangleLabelView) itemView.findViewById(R.id.tlv_listbase_game_type);
            ratingView = (TextView) itemView.findViewById(R.id.tv_listbase_game_rating);
            bundleCountView = (TextView) itemView.findViewById(R.id.tv_listbase_game_bundle_num);
            chineseLowestView = (TextView) itemView.findViewById(R.id.tv_listbase_game_chinese_historylow);
            steamStateView = (TextView) itemView.findViewById(R.id.tv_listbase_game_steam_state);
            discountView = (TextView) itemView.findViewById(R.id.tv_listbase_game_discount);
            priceView = (TextView) itemView.findViewById(R.id.tv_listbase_game_price);
            timeView = (TextView) itemView.findViewById(R.id.tv_listbase_game_time);
            this.listener = listener;

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition can be RecyclerView.NO_POSITION while the layout is changing, and
            // that value is passed through as is.
            if (listener != null) {
                listener.onItemClick(v,getAdapterPosition());
            }

        }
    }

}
