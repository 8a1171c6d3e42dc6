/*
 * Binds game rows into a RecyclerView, choosing one of two row layouts from the displayType given
 * at construction. onCreateViewHolder makes a MySteamGameHolder for types 3 and 4 and a GameHolder
 * otherwise. onBindViewHolder fills whichever holder it receives from the bean at that position in
 * itemList, setting many labels for GameHolder but only title, thumbnail and hours played for
 * MySteamGameHolder. The cart and wishlist id sets come from BaseApplication storage and can be
 * swapped through setSteamSets. The click listener has to be set before holders are created,
 * because each holder keeps its own reference to it.
 */
package com.renlevia.steambang.module.game.presenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.BaseApplication;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.module.game.model.GameListItemBean;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.widget.TriangleLabelView;
import com.renlevia.steambang.widget.footer.ItemClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *  游戏列表适配器
 */
public class GameListAdapter extends BaseListAdapter<GameListItemBean>{
    /**
     * Fixed in the constructor; it picks the row layout in onCreateViewHolder and switches the
     * rank, state label, price and playtime rules in onBindViewHolder, where the values 1 to 5 are
     * tested.
     */
    private int displayType;
    private Context context;
    /**
     * The empty list is replaced by the constructor argument; onBindViewHolder indexes straight
     * into it by adapter position.
     */
    private List<GameListItemBean> itemList = new ArrayList<>();
    private ItemClickListener clickListener;
    private RequestManager requestManager;

    /**
     * App ids are held as strings, so a row's numeric appid is converted with String.valueOf
     * before the lookup: appid 570 matches the entry "570". Both sets start from BaseApplication
     * storage, defaulting to an empty set.
     */
    private Set<String> steamCartIds = new HashSet<>();
    private Set<String> steamWishlistIds = new HashSet<>();

    public GameListAdapter(List<GameListItemBean> itemList, Context context,RequestManager requestManager, int displayType){
        this.itemList = itemList;
        this.context = context;
        this.requestManager = requestManager;
        this.displayType = displayType;
        steamCartIds = BaseApplication.get("KEY_USER_STEAM_CART",new HashSet<String>());
        steamWishlistIds = BaseApplication.get("KEY_USER_STEAM_WISHLIST",new HashSet<String>());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row of one adapter uses the same holder class.
        if(displayType == 3 || displayType == 4){
            return new MySteamGameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_steam_game, parent, false),clickListener);
        }else{
            return new GameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game, parent, false),clickListener);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry is only logged and gets no binding, so the holder keeps whatever a previous
        // item left in it.
        if(itemList.get(position) != null) {
            final GameListItemBean itemBean = itemList.get(position);
            if (holder instanceof GameHolder) {
                GameHolder gameHolder = (GameHolder) holder;
                //加载小图
                ImageLoader.loadImage(requestManager, itemBean.getThumbnail(), gameHolder.iv_listbase_img, 8);

                //名称根据设置显示中文名称或原始名称
                if(BaseApplication.get("KEY_DISPLAY_CHINESE_NAME",true)
                        && !TextUtils.isEmpty(itemBean.getChinese_appname())){
                    // The Chinese name is used only when the KEY_DISPLAY_CHINESE_NAME setting
                    // (default true) is on and that name is non-empty; otherwise appname is shown.
                    gameHolder.tv_listbase_title.setText(itemBean.getChinese_appname());
                }else{
                    gameHolder.tv_listbase_title.setText(itemBean.getAppname());
                }

                //DLC
                if (itemBean.is_dlc()) {
                    // Visibility is set in both branches because holders are reused; a row that
                    // once showed the DLC triangle would otherwise keep it.
                    gameHolder.tlv_listbase_type.setVisibility(View.VISIBLE);
                    gameHolder.tlv_listbase_type.setTriangleBackgroundColorResource(R.color.game_item_dlc_bg);
                    gameHolder.tlv_listbase_type.setPrimaryText("DLC");
                } else {
                    gameHolder.tlv_listbase_type.setVisibility(View.GONE);
                }
                //组合bundle
                gameHolder.tv_listbase_bundle_num.setVisibility(View.GONE);

                // The rating view is made visible first and hidden again only in the last branch.
                // For example, 75 falls in [60,80) and gets yellow, 100 gets green, and 0,
                // negative values or anything above 100 hide the view.
                gameHolder.tv_listbase_rating.setVisibility(View.VISIBLE);
                gameHolder.tv_listbase_rating.setText(itemBean.getTotally_rating() + "%");
                if(itemBean.getTotally_rating() > 0 && itemBean.getTotally_rating() < 60){
                    gameHolder.tv_listbase_rating.setBackgroundResource(R.color.rating_red);
                }else if(itemBean.getTotally_rating() >= 60 && itemBean.getTotally_rating() < 80){
                    gameHolder.tv_listbase_rating.setBackgroundResource(R.color.rating_yellow);
                }else if(itemBean.getTotally_rating() >= 80 && itemBean.getTotally_rating() <= 100) {
                    gameHolder.tv_listbase_rating.setBackgroundResource(R.color.rating_green);
                }else{
                    gameHolder.tv_listbase_rating.setVisibility(View.GONE);
                }

                //中文及历史最低价
                if (itemBean.is_chinese()) {
                    // There are four cases. Chinese plus history low shows the combined string,
                    // either flag alone shows its own string, and neither hides the label.
                    gameHolder.tv_listbase_ischinese_historylow.setVisibility(View.VISIBLE);
                    if (itemBean.is_highest_discount()) {
                        gameHolder.tv_listbase_ischinese_historylow.setText(context.getString(R.string.chinese_history_lowest));
                    } else {
                        gameHolder.tv_listbase_ischinese_historylow.setText(context.getString(R.string.chinese));
                    }
                } else if(itemBean.is_highest_discount()){
                    gameHolder.tv_listbase_ischinese_historylow.setVisibility(View.VISIBLE);
                    gameHolder.tv_listbase_ischinese_historylow.setText(context.getString(R.string.history_lowest));
                } else{
                    gameHolder.tv_listbase_ischinese_historylow.setVisibility(View.GONE);
                }

                //已在购物车/已在愿望单的游戏显示状态标签，类型2不显示
                Logger.logDebug("steamCartSet",steamCartIds.size()+"-"+steamWishlistIds.size());
                // Cart is tested before wishlist, so an id in both sets shows the cart label. Type
                // 2 never shows either label and falls through to the last branch.
                if(steamCartIds.contains(String.valueOf(itemBean.getAppid())) && displayType != 2){
                    gameHolder.tv_listbase_state.setVisibility(View.VISIBLE);
                    gameHolder.tv_listbase_state.setBackgroundResource(R.color.game_item_in_cart_bg);
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_cart);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so its
                    // minimum size is set first; the wishlist and date icons repeat this step.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    gameHolder.tv_listbase_state.setCompoundDrawables(drawable, null, null, null);
                    gameHolder.tv_listbase_state.setText(context.getString(R.string.game_state_in_cart));
                    // With a state label the cover view stays visible in every type, showing the
                    // rank only in type 5 and empty text otherwise.
                    gameHolder.tv_listbase_billboard_cover.setVisibility(View.VISIBLE);
                    if(displayType == 5){
                        gameHolder.tv_listbase_billboard_cover.setText(String.valueOf(position+1));
                    }else{
                        gameHolder.tv_listbase_billboard_cover.setText("");
                    }
                }else if(steamWishlistIds.contains(String.valueOf(itemBean.getAppid())) && displayType != 2){
                    gameHolder.tv_listbase_state.setVisibility(View.VISIBLE);
                    gameHolder.tv_listbase_state.setBackgroundResource(R.color.game_item_in_wishlist_bg);
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_in_wishlist);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    gameHolder.tv_listbase_state.setCompoundDrawables(drawable, null, null, null);
                    gameHolder.tv_listbase_state.setText(context.getString(R.string.game_state_in_wishlist));
                    gameHolder.tv_listbase_billboard_cover.setVisibility(View.VISIBLE);
                    if(displayType == 5){
                        gameHolder.tv_listbase_billboard_cover.setText(String.valueOf(position+1));
                    }else{
                        gameHolder.tv_listbase_billboard_cover.setText("");
                    }
                }else{
                    // When there is no state label, the cover shows only in type 5, as a 1-based
                    // rank: position 0 shows "1" and position 9 shows "10".
                    gameHolder.tv_listbase_state.setVisibility(View.GONE);
                    //类型5显示排名
                    if(displayType == 5){
                        gameHolder.tv_listbase_billboard_cover.setVisibility(View.VISIBLE);
                        gameHolder.tv_listbase_billboard_cover.setText(String.valueOf(position+1));
                    }else{
                        gameHolder.tv_listbase_billboard_cover.setVisibility(View.GONE);
                        gameHolder.tv_listbase_billboard_cover.setText("");
                    }
                }

                //打折信息
                if(itemBean.getDiscount() == 0){
                    // A discount of 0 hides the badge; 25 shows "-25%".
                    gameHolder.tv_listbase_discount.setVisibility(View.GONE);
                }else{
                    gameHolder.tv_listbase_discount.setVisibility(View.VISIBLE);
                    gameHolder.tv_listbase_discount.setText("-" + itemBean.getDiscount() + "%");
                }
                //价格信息
                if(displayType == 1){
                    // Type 1 formats the price here: 0 shows the free string, and any other value
                    // shows the money mark followed by the number.
                    if (itemBean.getCurrent_price() == 0) {
                        gameHolder.tv_listbase_price.setText(context.getString(R.string.free));
                    } else {
                        gameHolder.tv_listbase_price.setText(context.getString(R.string.money_mark)+itemBean.getCurrent_price());
                    }
                }else{
                    // All other types delegate to AppUtils.setPriceText, which also receives the
                    // discount view after the step above has set it, along with the sale and
                    // coming-soon flags and the price as a string.
                    AppUtils.setPriceText(gameHolder.tv_listbase_price,gameHolder.tv_listbase_discount,itemBean.is_onsale(),itemBean.isComing_soon(),String.valueOf(itemBean.getCurrent_price()));
                }

                //日期
                if (TextUtils.isEmpty(itemBean.getRelease_datetime())) {
                    // An empty or null release date hides the time view; otherwise it shows
                    // CommonUtils.formatDate2's output next to the date icon.
                    gameHolder.tv_listbase_time.setVisibility(View.GONE);
                } else {
                    gameHolder.tv_listbase_time.setVisibility(View.VISIBLE);
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_game_date);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    gameHolder.tv_listbase_time.setCompoundDrawables(drawable, null, null, null);
                    gameHolder.tv_listbase_time.setText(CommonUtils.formatDate2(itemBean.getRelease_datetime()));
                }
            }else if(holder instanceof MySteamGameHolder){
                MySteamGameHolder mySteamGameHolder = (MySteamGameHolder) holder;
                // This holder stays out of the recycle pool, so the 1x1 size set below for an
                // empty item stays with this one holder. The visible branch never restores width
                // or height.
                mySteamGameHolder.setIsRecyclable(false);
                // An appid of 0 is treated as an empty item: the row is hidden and its layout
                // params shrink to 1x1 pixels.
                if(itemBean == null || itemBean.getAppid() == 0){
                    Logger.logDebug("onBindViewHolder","itemBean == null");
                    RecyclerView.LayoutParams param = (RecyclerView.LayoutParams)(mySteamGameHolder.itemView).getLayoutParams();
                    param.width = 1;
                    param.height = 1;
                    mySteamGameHolder.itemView.setVisibility(View.GONE);
                    mySteamGameHolder.itemView.setLayoutParams(param);
                }else{
                    mySteamGameHolder.itemView.setVisibility(View.VISIBLE);
                    //加载小图
                    ImageLoader.loadImage(requestManager, itemBean.getThumbnail(), mySteamGameHolder.iv_listbase_game_img, 8);

                    //名称根据设置显示中文名称或原始名称
                    if(BaseApplication.get("KEY_DISPLAY_CHINESE_NAME",true)
                            && !TextUtils.isEmpty(itemBean.getChinese_appname())){
                        mySteamGameHolder.tv_listbase_game_title.setText(itemBean.getChinese_appname());
                    }else{
                        mySteamGameHolder.tv_listbase_game_title.setText(itemBean.getAppname());
                    }

                    //游戏时间 我的Steam游戏（时间），我的近期游戏（两周时间+总时间）
                    if(displayType == 3){
                        // Playtime values are divided by 60 and shown as hours; type 3 shows the
                        // total only, and a total of 0 hides the line.
                        if(itemBean.getPlaytime_forever() == 0){
                            mySteamGameHolder.tv_listbase_game_time.setVisibility(View.GONE);
                        }else {
                            // Rounding is tried at one decimal first and falls back to two. For
                            // example, 90 gives 1.5, shown as "1.5"; 2 gives 0.0333, which is
                            // "0.0" at one decimal and so is shown as "0.03".
                            float total = itemBean.getPlaytime_forever() / (float) 60;
                            DecimalFormat df = new DecimalFormat("0.0");
                            DecimalFormat df_small = new DecimalFormat("0.00");
                            // Comparing against the formatted zero rather than a literal keeps the
                            // test correct under any locale's decimal separator.
                            if(df.format(total).equals(df.format(0))){
                                if (df_small.format(total).equals(df_small.format(0))) {
                                    mySteamGameHolder.tv_listbase_game_time.setVisibility(View.GONE);
                                } else {
                                    mySteamGameHolder.tv_listbase_game_time.setVisibility(View.VISIBLE);
                                    mySteamGameHolder.tv_listbase_game_time.setText(String.format(context.getString(R.string.my_steam_game_time), df_small.format(total)));
                                }
                            }else{
                                mySteamGameHolder.tv_listbase_game_time.setVisibility(View.VISIBLE);
                                mySteamGameHolder.tv_listbase_game_time.setText(String.format(context.getString(R.string.my_steam_game_time), df.format(total)));
                            }
                        }
                    }else if(displayType == 4){
                        // Type 4 hides the line only when total playtime is 0; a nonzero two-week
                        // value alone never makes it visible.
                        if (itemBean.getPlaytime_forever() == 0) {
                            mySteamGameHolder.tv_listbase_game_time.setVisibility(View.GONE);
                        } else {
                            mySteamGameHolder.tv_listbase_game_time.setVisibility(View.VISIBLE);
                            float rtotal = itemBean.getPlaytime_2weeks() / (float) 60;
                            float ttotal = itemBean.getPlaytime_forever() / (float) 60;
                            DecimalFormat df = new DecimalFormat("0.0");
                            DecimalFormat df_small = new DecimalFormat("0.00");
                            // When total hours round to 0.0, both values are shown with two
                            // decimals if either is nonzero at that precision; otherwise the line
                            // is hidden. For example, 1 two-week and 2 total give "0.02" and
                            // "0.03".
                            if(df.format(ttotal).equals(df.format(0))){
                                if(!(df_small.format(ttotal).equals(df_small.format(0))) || !(df_small.format(rtotal).equals(df_small.format(0)))){
                                    mySteamGameHolder.tv_listbase_game_time.setVisibility(View.VISIBLE);
                                    mySteamGameHolder.tv_listbase_game_time.setText(String.format(context.getString(R.string.my_recent_game_time), df_small.format(rtotal), df_small.format(ttotal)));
                                }else{
                                    mySteamGameHolder.tv_listbase_game_time.setVisibility(View.GONE);
                                }
                            }else{
                                mySteamGameHolder.tv_listbase_game_time.setVisibility(View.VISIBLE);
                                // Otherwise the total keeps one decimal, and the two-week value
                                // drops to two decimals only when it would read 0.0. For example,
                                // 2 and 120 give "0.03" and "2.0", while 90 and 600 give "1.5" and
                                // "10.0".
                                if(df.format(rtotal).equals(df.format(0))){
                                    mySteamGameHolder.tv_listbase_game_time.setText(String.format(context.getString(R.string.my_recent_game_time), df_small.format(rtotal), df.format(ttotal)));
                                }else{
                                    mySteamGameHolder.tv_listbase_game_time.setText(String.format(context.getString(R.string.my_recent_game_time), df.format(rtotal), df.format(ttotal)));
                                }
                            }
                        }
                    }
                }
            }
        }else{
            Logger.logDebug("onBindViewHolder","null");
        }
    }

    /**
     * Only holders created after this call get the listener, since each holder copies it in its
     * constructor.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The sets are swapped by reference without any refresh, so rows already on screen keep their
     * old labels until the adapter is notified.
     */
    public void setSteamSets(Set<String> steamCartSet,Set<String> steamWishSet){
        steamCartIds = steamCartSet;
        steamWishlistIds = steamWishSet;
    }


    class GameHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_listbase_game_billboard_cover)
        TextView tv_listbase_billboard_cover;
        @BindView(R.id.tv_listbase_game_title)
        TextView tv_listbase_title;
        @BindView(R.id.tv_listbase_game_rating)
        TextView tv_listbase_rating;
        @BindView(R.id.tv_listbase_game_bundle_num)
        TextView tv_listbase_bundle_num;
        @BindView(R.id.tv_listbase_game_chinese_historylow)
        TextView tv_listbase_ischinese_historylow;
        @BindView(R.id.tv_listbase_game_steam_state)
        TextView tv_listbase_state;
        @BindView(R.id.tv_listbase_game_discount)
        TextView tv_listbase_discount;
        @BindView(R.id.tv_listbase_game_price)
        TextView tv_listbase_price;
        @BindView(R.id.tv_listbase_game_time)
        TextView tv_listbase_time;
        @BindView(R.id.iv_listbase_game_img)
        ImageView iv_listbase_img;
        @BindView(R.id.tlv_listbase_game_type)
        TriangleLabelView tlv_listbase_type;
        private ItemClickListener clickListener;


        public GameHolder(View itemView,ItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.clickListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 while a layout is pending or after removal, and the
            // value is passed on as it is.
            if (clickListener != null){
                clickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }

    /**
     * Smaller row for types 3 and 4 with only a title, playtime and thumbnail; clicks are handled
     * as in GameHolder.
     */
    class MySteamGameHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_listbase_game_title)
        TextView tv_listbase_game_title;
        @BindView(R.id.tv_listbase_game_time)
        TextView tv_listbase_game_time;
        @BindView(R.id.iv_listbase_game_img)
        ImageView iv_listbase_game_img;
        private ItemClickListener clickListener;

        public MySteamGameHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.clickListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null){
                clickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }

}
