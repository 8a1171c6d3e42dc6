/*
 * Pads every RecyclerView item by the same pixel amount on all four sides.
 */
package com.renlevia.steambang.module.image.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid item间距
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public GridSpacingDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items both add this padding, so a space of 4 leaves 8 pixels between items
        // but only 4 at the outer edges.
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        outRect.top = space;
    }
}
