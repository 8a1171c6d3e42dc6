/*
 * Binds the five annotated view fields of StreamFragment to views found under a given root, and
 * clears them again in unbind.
 */
package com.renlevia.steambang.module.stream.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.renlevia.steambang.R;
import com.renlevia.steambang.widget.EmptyLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class StreamFragment_ViewBinding implements Unbinder {
    private StreamFragment target;

    @UiThread
    public StreamFragment_ViewBinding(StreamFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type, so a layout change surfaces at bind time rather than as a later null.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager, "field 'viewPager'", ViewPager.class);
        target.stl_stream_title_indicator = Utils.findRequiredViewAsType(source, R.id.stl_title_indicator, "field 'stl_stream_title_indicator'", SlidingTabLayout.class);
        target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", EmptyLayout.class);
        target.loading_indicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loading_indicator'", AVLoadingIndicatorView.class);
        target.ll_viewpager_container = Utils.findRequiredViewAsType(source, R.id.ll_viewpager_container, "field 'll_viewpager_container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StreamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so a second unbind hits the check above and throws instead
        // of clearing twice.
        this.target = null;

        // Nulling the fields lets the fragment outlive its view hierarchy without holding on to
        // the old views.
        target.viewPager = null;
        target.stl_stream_title_indicator = null;
        target.view_empty = null;
        target.loading_indicator = null;
        target.ll_viewpager_container = null;
    }
}
