/*
 * Abstract base for multi-type adapters built on BaseMultiItemQuickAdapter. It hands the data to
 * the parent, then calls the subclass's init, and its two attach hooks pass TYPE_FIRST to
 * FullSpanUtil so rows of that type can span the full width.
 */
package com.renlevia.steambang.module.game.presenter.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

public abstract class MultiTypeAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> {
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    public MultiTypeAdapter( List<T> data) {
        super(data);
        // init runs inside this constructor, before the subclass's field initializers, so those
        // fields still hold defaults while init runs.
        init();
    }

    protected abstract void init();

    // 附加到 RecyclerView 的适配器时回调此方法
    @Override
    public void onAttachedToRecyclerView( RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Both attach hooks pass TYPE_FIRST to FullSpanUtil, so the two calls must change together.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, TYPE_FIRST);
    }

    @Override
    public void onViewAttachedToWindow( BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, TYPE_FIRST);
    }
}
