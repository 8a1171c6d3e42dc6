/*
 * Shows shop items as rows, each with a name, a struck-through original price, a current price and
 * a buy button. onCreateViewHolder inflates a row and binds its views through ButterKnife, and
 * onBindViewHolder fills them from the item at that position. Tapping buy opens the item's
 * tmall_url in a web view titled with the item name. A tap elsewhere on the row goes to the
 * optional ItemClickListener.
 */
package com.renlevia.steambang.module.news.presenter.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.module.shop.model.ShopListItemBean;
import com.renlevia.steambang.utils.Navigator;
import com.renlevia.steambang.widget.footer.ItemClickListener;

import java.util.List;

/**
 * 天猫列表
 */

public class NewsTmallListAdapter extends BaseListAdapter<ShopListItemBean> {
    /**
     * This is the caller's list instance, read by position on every bind, so changes the caller
     * makes to it show up on the next bind.
     */
    private List<ShopListItemBean> items;
    private ItemClickListener listener;
    /**
     * Used both to read the money-mark string and as the context for opening the web view.
     */
    private Activity activity;

    public NewsTmallListAdapter(List<ShopListItemBean> items, Activity context) {
        this.items = items;
        this.activity = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder receives the listener held at this moment, so setClickListener only
        // reaches holders created after it is called.
        RecyclerView.ViewHolder holder = new ShopItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_tmall, parent, false), listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry is skipped, and its row's views are not updated on this bind.
        if (items.get(position)!=null) {
            final ShopListItemBean itemBean = items.get(position);
            if (holder instanceof ShopItemHolder) {
                ShopItemHolder holder1 = (ShopItemHolder) holder;
                holder1.tv_list_shop_title.setText(itemBean.getName());
                // The price text is the money-mark string followed by the raw value; for example,
                // a mark M and an original price of 99 give "M99".
                holder1.tv_list_shop_origin_price.setText(activity.getString(R.string.money_mark) + itemBean.getOriginPrice());
                // setPaintFlags replaces all existing paint flags with strike-through alone; it
                // does not add the flag to them.
                holder1.tv_list_shop_origin_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder1.tv_list_shop_price.setText(activity.getString(R.string.money_mark) + itemBean.getPrice());

                // The click handler captures this bind's item, so a recycled row opens whichever
                // item it was last bound to.
                holder1.tv_list_shop_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Navigator.openWebViewWithOrigin(activity, itemBean.getName(), itemBean.getTmall_url(),false);
                    }
                });
            }
        }
    }

    public void setClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    class ShopItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_list_shop_title)
        TextView tv_list_shop_title;
        @BindView(R.id.tv_list_shop_origin_price)
        TextView tv_list_shop_origin_price;
        @BindView(R.id.tv_list_shop_price)
        TextView tv_list_shop_price;
        @BindView(R.id.tv_list_shop_buy)
        TextView tv_list_shop_buy;
        private ItemClickListener listener;

        public ShopItemHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is negative while the holder is detached or its item is being
            // removed, so clicks in that window are dropped.
            if (listener != null && getAdapterPosition() >= 0) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }


    }

}
