/*
 * Wires the three views of a SectionListAdapter.SectionHolder by id from the row layout and clears
 * them again on unbind. Each binding can be unbound only once.
 */
package com.renlevia.steambang.module.promotion.presenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renlevia.steambang.R;

public class SectionListAdapter$SectionHolder_ViewBinding implements Unbinder {

    private SectionListAdapter.SectionHolder target;

    @UiThread
    public SectionListAdapter$SectionHolder_ViewBinding(SectionListAdapter.SectionHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, with the quoted field name in its message, when the id is
        // missing or the view is of the wrong type.
        target.tv_promotion_title = Utils.findRequiredViewAsType(source, R.id.tv_promotion_title,"field 'tv_promotion_title'", TextView.class);
        target.tv_promotion_detail = Utils.findRequiredViewAsType(source, R.id.tv_promotion_detail,"field 'tv_promotion_detail'", TextView.class);
        target.iv_promotion_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_promotion_thumbnail,"field 'iv_promotion_thumbnail'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {

        SectionListAdapter.SectionHolder target = this.target;

        // A second unbind throws because the first one clears target, and target is cleared before
        // its fields so the check keeps holding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_promotion_title = null;
        target.tv_promotion_detail = null;
        target.iv_promotion_thumbnail = null;

    }
}
