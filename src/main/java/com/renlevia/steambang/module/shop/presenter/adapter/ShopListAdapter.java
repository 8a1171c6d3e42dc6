/*
 * Renders shop items as grid cards that show a thumbnail, a name and a price, and reports taps
 * through an ItemClickListener. The adapter indexes the list given to its constructor directly, so
 * later changes the caller makes to that list are what it displays. Each ShopItemHolder binds its
 * views with ButterKnife and forwards clicks along with its adapter position.
 */
package com.renlevia.steambang.module.shop.presenter.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.renlevia.steambang.R;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.module.shop.model.ShopListItemBean;
import com.renlevia.steambang.utils.AppInfoUtils;
import com.renlevia.steambang.utils.AppUtils;
import com.renlevia.steambang.utils.ImageLoader;
import com.renlevia.steambang.widget.footer.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends BaseListAdapter<ShopListItemBean>
{
    private Activity activity;
    /**
     * Ends up holding the caller's own list, not a copy, because the constructor replaces the
     * empty list it starts with.
     */
    private List<ShopListItemBean> items12 = new ArrayList<>();

    private RequestManager requestManager;

    public ShopListAdapter(List<ShopListItemBean> list, Activity context, RequestManager requestManager) {
        items12 = list;
        activity = context;
        this.requestManager = requestManager;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder type is created whatever viewType is passed in.
        RecyclerView.ViewHolder viewHolder = new ShopItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop, parent, false), itemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Null entries are skipped, so their holder is not rebound.
        if(items12.get(position) != null){
            final ShopListItemBean itemBean = items12.get(position);
            if(holder instanceof ShopItemHolder){
                final ShopItemHolder shopItemHolder = (ShopItemHolder) holder;
                ViewGroup.LayoutParams params = shopItemHolder.iv_list_shop_thumbnail.getLayoutParams();
                // Thumbnail height is a quarter of the screen width less half of 10 dp. For
                // example, on a 1080 px screen where 10 dp is 30 px, the result is (540 - 30) / 2
                // = 255 px.
                params.height = (AppInfoUtils.getScreenWidth(activity) / 2 - AppUtils.dpToPx(activity, 10.0F)) / 2;
                ImageLoader.loadImage(requestManager, itemBean.getImage_url(), shopItemHolder.iv_list_shop_thumbnail, 12);
                shopItemHolder.tv_list_shop_title.setText(itemBean.getName());
                // The price text is the money mark string, then the price, then a fixed suffix.
                shopItemHolder.tv_list_shop_origin_price.setText(activity.getString(R.string.money_mark) + itemBean.getPrice() + "起");
            }
        }
    }
    /**
     * Each holder reads this when it is created, so it must be set before the first
     * onCreateViewHolder; holders created earlier keep the value they were given.
     */
    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
    class ShopItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @BindView(R.id.ll_list_shop_container)
        LinearLayout ll_list_shop_container;
        @BindView(R.id.iv_list_shop_thumbnail)
        ImageView iv_list_shop_thumbnail;
        @BindView(R.id.tv_list_shop_title)
        TextView tv_list_shop_title;
        @BindView(R.id.tv_list_shop_origin_price)
        TextView tv_list_shop_origin_price;

        private ItemClickListener listener;

        public ShopItemHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is negative (NO_POSITION) when the item has been removed or is
            // not yet laid out, so those clicks are ignored.
            if (listener != null && getAdapterPosition() >= 0) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
