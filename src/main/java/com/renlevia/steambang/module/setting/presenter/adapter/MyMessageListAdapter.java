/*
 * Lists message items in a RecyclerView. Each row is inflated from item_my_message into a
 * MyMessageHolder. onBindViewHolder picks the background by read state, sets the content and date,
 * and builds the title and its left icon from the item's data_type. Clicks go to the
 * ItemClickListener with the adapter position.
 */
package com.renlevia.steambang.module.setting.presenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlevia.steambang.R;
import com.renlevia.steambang.base.adapter.BaseListAdapter;
import com.renlevia.steambang.module.setting.model.MyMessageListItemBean;
import com.renlevia.steambang.utils.CommonUtils;
import com.renlevia.steambang.widget.footer.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MyMessageListAdapter extends BaseListAdapter<MyMessageListItemBean> {
    /**
     * The constructor swaps this for the caller's list, which the adapter then reads directly.
     */
    private List<MyMessageListItemBean> messageList = new ArrayList<>();
    private Context context;
    private ItemClickListener itemClickListener;

    public MyMessageListAdapter(List<MyMessageListItemBean> list, Context context) {
        this.messageList = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new MyMessageHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_message, parent, false), itemClickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item is skipped and nothing is bound for that position.
        if (messageList.get(position) != null) {
            MyMessageListItemBean itemBean = messageList.get(position);
            if (holder instanceof MyMessageHolder) {
                MyMessageHolder myMessageHolder = (MyMessageHolder) holder;
                // Both states set a background, so a reused holder never keeps the read state of
                // the previous row.
                if (itemBean.is_read()) {
                    myMessageHolder.rl_list_message_container.setBackgroundResource(R.drawable.mymessage_bg_selector);
                } else {
                    myMessageHolder.rl_list_message_container.setBackgroundResource(R.drawable.mymessage_unread_bg_selector);
                }


                myMessageHolder.tv_list_message_conetent.setText(itemBean.getContent());

                Drawable drawable;
                // data_type picks the icon: 0, 4, 6 and 9 share the comment icon, 1 gets the
                // wishlist icon, 2, 7, 8 and 10 the praise icon, 5 the gift icon, 3 the system
                // icon, and any other value gets none.
                if (itemBean.getData_type() == 0 || itemBean.getData_type() == 4 || itemBean.getData_type() == 6 || itemBean.getData_type() == 9) {
                    myMessageHolder.tv_list_message_title.setText(itemBean.getTitle());
                    drawable = context.getResources().getDrawable(R.mipmap.icon_mymessage_list_comment);
                    // setCompoundDrawables draws with the drawable's own bounds, which are empty
                    // until they are set here to its minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    myMessageHolder.tv_list_message_title.setCompoundDrawables(drawable, null, null, null);
                } else if (itemBean.getData_type() == 1) {
                    myMessageHolder.tv_list_message_title.setText(itemBean.getTitle());
                    drawable = context.getResources().getDrawable(R.mipmap.icon_mymessage_list_wishlist);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    myMessageHolder.tv_list_message_title.setCompoundDrawables(drawable, null, null, null);
                } else if (itemBean.getData_type() == 2 || itemBean.getData_type() == 7 || itemBean.getData_type() == 8 || itemBean.getData_type() == 10) {
                    // For these types the title is built from note. A note "a,b,c" gives items of
                    // length 3, and the msg_item_title format receives "c", 3 and the title; a
                    // note without a comma is simply put before the title.
                    if (itemBean.getNote().contains(",")) {
                        String[] items = itemBean.getNote().split(",");
                        // String.split drops trailing empty strings, so a note of only "," yields
                        // an empty array and falls back to note plus title.
                        if (items.length > 0) {
                            myMessageHolder.tv_list_message_title.setText(String.format(context.getString(R.string.msg_item_title), items[items.length - 1], items.length, itemBean.getTitle())
                            );
                        } else {
                            myMessageHolder.tv_list_message_title.setText(itemBean.getNote() + " " + itemBean.getTitle());
                        }
                    } else {
                        myMessageHolder.tv_list_message_title.setText(itemBean.getNote() + " " + itemBean.getTitle());
                    }
                    drawable = context.getResources().getDrawable(R.mipmap.icon_mymessage_list_praise);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    myMessageHolder.tv_list_message_title.setCompoundDrawables(drawable, null, null, null);
                } else if (itemBean.getData_type() == 5) {
                    myMessageHolder.tv_list_message_title.setText(itemBean.getTitle());
                    drawable = context.getResources().getDrawable(R.mipmap.icon_mymessage_gift);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    myMessageHolder.tv_list_message_title.setCompoundDrawables(drawable, null, null, null);
                } else if (itemBean.getData_type() == 3) {
                    myMessageHolder.tv_list_message_title.setText(itemBean.getTitle());
                    drawable = context.getResources().getDrawable(R.mipmap.icon_mymessage_list_system);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    myMessageHolder.tv_list_message_title.setCompoundDrawables(drawable, null, null, null);
                } else {
                    myMessageHolder.tv_list_message_title.setText(itemBean.getTitle());
                    // Clears the icon explicitly because the reused holder may still show one from
                    // an earlier row.
                    myMessageHolder.tv_list_message_title.setCompoundDrawables(null, null, null, null);
                }
                myMessageHolder.tv_list_message_date.setText(CommonUtils.formatRelativeTimeAgo(itemBean.getCreated()));
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class MyMessageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_list_message_title)
        TextView tv_list_message_title;
        @BindView(R.id.tv_list_message_conetent)
        TextView tv_list_message_conetent;
        @BindView(R.id.tv_list_message_date)
        TextView tv_list_message_date;
        @BindView(R.id.rl_list_message_container)
        RelativeLayout rl_list_message_container;
        private ItemClickListener listener;

        MyMessageHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored only when no listener was passed in at creation.
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
