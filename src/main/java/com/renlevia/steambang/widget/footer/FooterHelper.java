/*
 * Reads and sets the state of the list footer on a RecyclerView whose adapter is a WrapperAdapter;
 * any other adapter is ignored. The footer found through the wrapper is cast to FooterView.
 * showFooterState creates and attaches that footer when none exists, sets its state and scrolls to
 * it.
 */
package com.renlevia.steambang.widget.footer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.view.View;

import com.renlevia.steambang.utils.Logger;
import com.renlevia.steambang.widget.footer.FooterView.FooterState;

public class FooterHelper {
	
	/**
	 * Nothing happens unless the wrapped data holds at least maxNum items. For example, with
	 * maxNum 20 and 15 items, no footer is shown. The early return on a finishing activity avoids
	 * building a view on a dying context.
	 */
	public static void showFooterState(Activity activity, RecyclerView rv, final int maxNum,
			final FooterState state, final View.OnClickListener errorListener) {
		if (activity == null || activity.isFinishing()) return;
		Adapter adapter = rv.getAdapter();
		if (adapter != null && adapter instanceof  WrapperAdapter) {
			WrapperAdapter a = ((WrapperAdapter)adapter);
			
			if (a.getInnerAdapter().getItemCount() >= maxNum ) {
				if (a.getFooterCount() > 0) {
					FooterView view = (FooterView) a.getFooterView();
					view.setState(state);
					// The error listener is attached only for NetWorkError. FooterView clears it
					// when it moves to another state.
					if (state == FooterState.NetWorkError) {
						view.setOnClickListener(errorListener);
					}
					// The footer occupies the last adapter position, so this scroll brings it into
					// view.
					rv.scrollToPosition(a.getItemCount() - 1);
				}else  {
					FooterView view = new FooterView(activity);
					
					view.setState(state);
					if (state == FooterState.NetWorkError) {
						view.setOnClickListener(errorListener);
					}
					a.addFooter(view);
					
					rv.scrollToPosition(a.getItemCount() - 1);
				}
			}
		}
	}
	
	
	
	/**
	 * Returns Normal when the adapter is not a WrapperAdapter or holds no footer.
	 */
	public static FooterState getFooterState(RecyclerView rv){
		Adapter adapter = rv.getAdapter();

        FooterState footerViewState = FooterState.Normal;
		if (adapter != null && adapter instanceof WrapperAdapter ) {
			if ( ((WrapperAdapter)adapter).getFooterCount() > 0) {
				FooterView view = (FooterView) ((WrapperAdapter)adapter).getFooterView();
				footerViewState = view.getState();
			}
		}
		return footerViewState;
	}
	
	/**
	 * Unlike showFooterState, this never creates a footer. With none attached, it only logs.
	 */
	public static void setFooterState(RecyclerView rv, FooterState state) {
		Adapter adapter = rv.getAdapter();
		
		if (adapter != null && adapter instanceof WrapperAdapter ) {
			WrapperAdapter a = ((WrapperAdapter)adapter);
			if ( a.getFooterCount() > 0) {
				FooterView view = (FooterView) a.getFooterView();
				view.setState(state);
			} else {
				Logger.logDebug("setFooterViewState", "footerCount=" + a.getFooterCount());
			}
		} 
	}
}
