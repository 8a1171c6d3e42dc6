package com.renlevia.steambang.module.game.presenter.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oushangfeng.pinnedsectionitemdecoration.c.b_2;

import java.util.List;

public abstract class MultiTypeAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    public MultiTypeAdapter( List<T> data) {
        super(data);
        // init runs inside this constructor, before any subclass field initializers, so an
        // override must not rely on its own class's fields being set.
        init();
    }

    protected abstract void init();

    // 附加到 RecyclerView 的适配器时回调此方法
    @Override
    public void onAttachedToRecyclerView( RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Both attach hooks pass TYPE_FIRST to b_2.a, so the two calls must change together.
        b_2.a(recyclerView, this, TYPE_FIRST);
    }

    @Override
    public void onViewAttachedToWindow( BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        b_2.a(holder, this, TYPE_FIRST);
    }
}
