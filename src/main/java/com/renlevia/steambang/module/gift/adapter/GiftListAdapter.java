/*
 * Binds gift entries to RecyclerView rows and lets a winner claim a game key from a row. Each row
 * is filled one of two ways: a gift type of 0 shows the linked game's image, name, DLC label, cart
 * or wishlist badge, discount and price. Any other type shows a fixed placeholder row. Tapping the
 * key button shows a progress dialog, stores the gift id in a shared field and sends a claim
 * request. The response comes back to the handler as message 1, which opens the code dialog; that
 * dialog reports back as message 2.
 */
package com.renlevia.steambang.module.gift.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.module.gift.model.GiftListItemBean;
import com.renlevia.steambang.module.setting.model.BaseBean;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.DialogUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.widget.TriangleLabelView;
import com.renlevia.steambang.widget.footer.ItemClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GiftListAdapter extends BaseListAdapter<GiftListItemBean> {
    /**
     * Replaced in the constructor by the caller's list itself, not a copy, so rows always read
     * whatever that list holds when they are bound.
     */
    private List<GiftListItemBean> giftList = new ArrayList<>();
    private RequestManager requestManager;
    private Activity activity;
    private ItemClickListener listener;
    /**
     * Both sets are read once in the constructor and hold app ids as strings; rows compare against
     * String.valueOf of the numeric app id.
     */
    private Set<String> cartAppIds = new HashSet<>();
    private Set<String> wishlistAppIds = new HashSet<>();
    /**
     * Id of the gift whose key button was tapped last; it is set before the request so the handler
     * can pass it to the code dialog, and a second tap before the reply overwrites it.
     */
    private int giftId;


    public GiftListAdapter(List<GiftListItemBean> list, Activity context, RequestManager requestManager) {
        this.giftList = list;
        this.activity = context;
        this.requestManager = requestManager;
        cartAppIds = BaseApplication.get("KEY_USER_STEAM_CART", new HashSet<String>());
        wishlistAppIds = BaseApplication.get("KEY_USER_STEAM_WISHLIST", new HashSet<String>());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root is not attached because RecyclerView adds the row itself. The listener is
        // captured here, so setListener must be called before rows are created; holders built
        // earlier keep the old value.
        return new GiftViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gift, parent, false), listener);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry is only logged, so a recycled holder keeps showing the views of the item it
        // was last bound to.
        if (giftList.get(position) != null) {
            final GiftListItemBean itemBean = giftList.get(position);
            if (holder instanceof GiftViewHolder) {

                final GiftViewHolder gameHolder = ((GiftViewHolder) holder);
                // Type 0 rows dereference getSteamgame() throughout without a null check; every
                // other type takes the placeholder branch below.
                if (itemBean.getGiftgame_type() == 0) {
                    ImageLoader.loadImage(requestManager, itemBean.getSteamgame().getThumbnail(), gameHolder.imageView, 8);

                    // The Chinese name is used only when the display setting is on and that name
                    // is non-empty; otherwise the app name is shown.
                    if (BaseApplication.get("KEY_DISPLAY_CHINESE_NAME", true)&&!TextUtils.isEmpty(itemBean.getSteamgame().getChinese_appname())) {
                        gameHolder.titleView.setText(itemBean.getSteamgame().getChinese_appname());
                    } else {
                        gameHolder.titleView.setText(itemBean.getSteamgame().getAppname());
                    }
                    if (itemBean.getSteamgame().is_dlc()) {
                        gameHolder.typeLabel.setVisibility(View.VISIBLE);
                        gameHolder.typeLabel.setTriangleBackgroundColorResource(R.color.game_item_dlc_bg);
                        gameHolder.typeLabel.setPrimaryText("DLC");
                    } else {
                        // Resetting to GONE matters because holders are recycled; without it, a
                        // label set for a DLC row would remain on the next row bound to that
                        // holder.
                        gameHolder.typeLabel.setVisibility(View.GONE);
                    }

                    // Cart is checked before wishlist, so an app id present in both sets shows
                    // only the cart badge; for example app id 570 is looked up as the string
                    // "570".
                    if (cartAppIds.contains(String.valueOf(itemBean.getSteamgame().getAppid()))) {
                        gameHolder.stateView.setVisibility(View.VISIBLE);
                        gameHolder.stateView.setBackgroundResource(R.color.game_item_in_cart_bg);
                        Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_game_in_cart);
                        // setCompoundDrawables draws using the drawable's own bounds, so they are
                        // set to its minimum size first or the icon would not appear.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        gameHolder.stateView.setCompoundDrawables(drawable, null, null, null);
                        gameHolder.stateView.setText(activity.getString(R.string.game_state_in_cart));
                    } else if (wishlistAppIds.contains(String.valueOf(itemBean.getSteamgame().getAppid()))) {
                        gameHolder.stateView.setVisibility(View.VISIBLE);
                        gameHolder.stateView.setBackgroundResource(R.color.game_item_in_wishlist_bg);
                        Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_game_in_wishlist);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        gameHolder.stateView.setCompoundDrawables(drawable, null, null, null);
                        gameHolder.stateView.setText(activity.getString(R.string.game_state_in_wishlist));
                    } else {
                        gameHolder.stateView.setVisibility(View.GONE);
                    }


                    gameHolder.infoLayout.setVisibility(View.VISIBLE);
                    // A discount of 0 hides the badge; otherwise, for example, 75 is shown as
                    // "-75%".
                    if (itemBean.getSteamgame().getDiscount() == 0) {
                        gameHolder.discountView.setVisibility(View.GONE);
                    } else {
                        gameHolder.discountView.setVisibility(View.VISIBLE);
                        gameHolder.discountView.setText("-" + itemBean.getSteamgame().getDiscount() + "%");
                    }
                    AppUtils.setPriceText(gameHolder.priceView, gameHolder.discountView, itemBean.getSteamgame().is_onsale(), itemBean.getSteamgame().isComing_soon(), String.valueOf(itemBean.getSteamgame().getCurrent_price()));
                    gameHolder.joinedView.setText(String.format(activity.getString(R.string.gift_partake), itemBean.getJoin_user_count()));
                    // The key button appears only for status 1 combined with is_winner; in every
                    // other case the time view is shown instead, and hidden again when the
                    // deadline is null or empty.
                    if (itemBean.getStatus() == 1 && itemBean.is_winner()) {
                        gameHolder.keyView.setVisibility(View.VISIBLE);
                        gameHolder.timeView.setVisibility(View.GONE);
                    } else {
                        gameHolder.keyView.setVisibility(View.GONE);
                        gameHolder.timeView.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(itemBean.getDeadline())) {

                            gameHolder.timeView.setTextColor(activity.getResources().getColor(R.color.game_item_date_text));
                            Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_game_date);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            gameHolder.timeView.setCompoundDrawables(drawable, null, null, null);
                            // The remaining-time text is built by CommonUtils from the raw
                            // deadline string.
                            gameHolder.timeView.setText(CommonUtils.formatRemainingUntilDraw(itemBean.getDeadline()));
                        } else {
                            gameHolder.timeView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Placeholder row: fixed title, no type label, no cart or wishlist badge, no
                    // discount, and a fixed price text marked as on sale and not upcoming.
                    ImageLoader.loadImage(requestManager, "", gameHolder.imageView, 11);
                    gameHolder.titleView.setText(activity.getString(R.string.gift_plus_one));
                    gameHolder.typeLabel.setVisibility(View.GONE);
                    gameHolder.stateView.setVisibility(View.GONE);
                    gameHolder.infoLayout.setVisibility(View.VISIBLE);
                    gameHolder.discountView.setVisibility(View.GONE);
                    AppUtils.setPriceText(gameHolder.priceView, gameHolder.discountView, true, false, "未知");
                    // Here the join count is concatenated with a fixed suffix rather than
                    // formatted from a string resource as in the game branch.
                    gameHolder.joinedView.setText(itemBean.getJoin_user_count() + "人参与");
                    if (itemBean.getStatus() == 1 && itemBean.is_winner()) {
                        gameHolder.keyView.setVisibility(View.VISIBLE);
                        gameHolder.timeView.setVisibility(View.GONE);
                    } else {
                        // Same visible outcome as the game branch, but each sub-branch sets both
                        // the key and time visibilities itself.
                        if (!TextUtils.isEmpty(itemBean.getDeadline())) {
                            gameHolder.keyView.setVisibility(View.GONE);
                            gameHolder.timeView.setVisibility(View.VISIBLE);
                            gameHolder.timeView.setTextColor(activity.getResources().getColor(R.color.game_item_date_text));
                            Drawable drawable = activity.getResources().getDrawable(R.mipmap.icon_game_date);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            gameHolder.timeView.setCompoundDrawables(drawable, null, null, null);
                            gameHolder.timeView.setText(CommonUtils.formatRemainingUntilDraw(itemBean.getDeadline()));
                        } else {
                            gameHolder.keyView.setVisibility(View.GONE);
                            gameHolder.timeView.setVisibility(View.GONE);
                        }
                    }
                }

                // Re-attached on every bind so that a recycled holder's button claims the gift of
                // the item now shown, not a previous one.
                gameHolder.keyView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The handler dismisses the current dialog on every message it receives,
                        // which closes this progress dialog when the reply arrives.
                        DialogUtils.showProgressDialog(activity, "", "");
                        giftId = itemBean.getId();
                        // The trailing 1 matches case 1 in the handler, where the claim response
                        // is parsed.
                        ApiRequests.claimGift(itemBean.getId(), handler, 1);
                    }
                });
            }
        } else {
            Logger.logDebug("onBindViewHolder", "null");
        }
    }


    /**
     * Caches the row's views once per holder and forwards taps on the whole row to the shared item
     * click listener.
     */
    private class GiftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private ImageView imageView;
        private TriangleLabelView typeLabel;
        private TextView joinedView;
        private TextView stateView;
        private TextView discountView;
        private TextView priceView;
        private TextView timeView;
        private RelativeLayout infoLayout;
        private TextView keyView;
        private ItemClickListener listener;

        public GiftViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_listbase_game_title);
            imageView = (ImageView) itemView.findViewById(R.id.iv_listbase_game_img);
            typeLabel = (TriangleLabelView) itemView.findViewById(R.id.tlv_listbase_game_type);
            joinedView = (TextView) itemView.findViewById(R.id.tv_listbase_game_people_joined);
            stateView = (TextView) itemView.findViewById(R.id.tv_listbase_game_steam_state);
            discountView = (TextView) itemView.findViewById(R.id.tv_listbase_game_discount);
            priceView = (TextView) itemView.findViewById(R.id.tv_listbase_game_price);
            timeView = (TextView) itemView.findViewById(R.id.tv_listbase_game_time);
            infoLayout = (RelativeLayout) itemView.findViewById(R.id.rl_listbase_game_info);
            keyView = (TextView) itemView.findViewById(R.id.tv_listbase_get_key);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while a removal is
                // pending layout; it is passed on unchanged.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Called before the switch, so any message, including an error code, closes the dialog
            // currently open.
            DialogUtils.dismissCurrentDialog();

            switch (msg.what) {
                case 1:
                    // the response carries the game key, so its body is not logged
                    Logger.logDebug("dismissDialog", "" + (msg.obj.toString() != null ? "response received" : ""));
                    // Skips parsing and UI work once the activity is finishing, so no dialog or
                    // toast is shown on a closing screen.
                    if (!activity.isFinishing()) {
                        BaseBean getKeyBaseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                        if (getKeyBaseBean.isStatus()) {
                            // The response's info is cast to a fastjson JSONObject, and its
                            // game_key string is the key shown to the user.
                            String key = ((JSONObject) getKeyBaseBean.getInfo()).getString("game_key");
                            // Passing this handler with 2 routes the dialog's follow-up response
                            // to case 2; giftId is the value stored by the last key tap.
                            DialogUtils.showGiftCodeDialog(activity, key, giftId, handler, 2);
                        } else {
                            AppUtils.showToast(activity, getKeyBaseBean.getMessage());
                        }
                    }
                    break;
                // Codes 0 and 404 share one generic request-error toast.
                case 0:
                case 404:
                    if (!activity.isFinishing()) {
                        AppUtils.showToast(activity, activity.getString(R.string.request_error));
                    }
                    break;
                // 401 sends the user to the login screen, opened for a result.
                case 401:
                    if (!activity.isFinishing()) {
                        Navigator.openLoginForResult(activity);
                    }
                    break;
                case 2:
                    if (!activity.isFinishing()) {
                        BaseBean baseBean = JSON.parseObject(msg.obj.toString(), BaseBean.class);
                        AppUtils.showToast(activity, baseBean.getMessage());
                    }
                    break;
            }
        }
    };
}
