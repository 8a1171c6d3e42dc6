// Stand-in for BaseRecyclerViewAdapterHelper 2.x's OnItemClickListener (chad), which no registry
// serves: a small working replacement with the members the app calls.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Added to a RecyclerView with addOnItemTouchListener: watches the touches passing through the
 * list and, on a tap on a row, calls {@link #onSimpleItemClick} with the list's adapter, the row's
 * view and its adapter position. It never takes the touches for itself, so the rows' own click
 * handling and scrolling go on as before.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetector gestureDetector;

    /** A row was tapped. adapter is null when the list's adapter is not a BaseQuickAdapter. */
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        detectorFor(rv).onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        detectorFor(rv).onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private GestureDetector detectorFor(RecyclerView rv) {
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                            if (child == null) {
                                return false;
                            }
                            int position = recyclerView.getChildAdapterPosition(child);
                            if (position == RecyclerView.NO_POSITION) {
                                return false;
                            }
                            RecyclerView.Adapter adapter = recyclerView.getAdapter();
                            onSimpleItemClick(adapter instanceof BaseQuickAdapter
                                    ? (BaseQuickAdapter) adapter : null, child, position);
                            return true;
                        }
                    });
        }
        return gestureDetector;
    }
}
