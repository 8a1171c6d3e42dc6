/*
 * Adds and removes the single header or footer on a RecyclerView's WrapperAdapter. It also
 * converts holder positions into positions in the wrapped data by subtracting the header count.
 * Each method does nothing when the adapter is missing or is not a WrapperAdapter; the position
 * methods then return the holder's raw position.
 */
package com.renlevia.steambang.widget.footer;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;

public class HeaderFooterHelper {

	public static void addHeader(RecyclerView rv, View header) {
		Adapter adapter = rv.getAdapter();
		if (adapter != null && adapter instanceof  WrapperAdapter) {
			WrapperAdapter  a = ((WrapperAdapter)adapter);
			// At most one header is kept; a call made while a header exists is dropped.
			if (a.getHeaderCount() == 0 ) {
				a.addHeader(header);
			}
		}
	}
	
	public static void addFooter(RecyclerView rv, View footer) {
		Adapter adapter =  rv.getAdapter();
		
		if (adapter != null && adapter instanceof  WrapperAdapter) {
			WrapperAdapter a = ((WrapperAdapter)adapter);
			// This follows the same one-only rule as addHeader; a second footer view passed in is
			// ignored.
			if (a.getFooterCount() == 0) {
				a.addFooter(footer);
			}
		}
	}
	
	public static void removeFooter(RecyclerView rv) {
		Adapter adapter = rv.getAdapter();
		
		if (adapter != null && adapter instanceof  WrapperAdapter) {
			WrapperAdapter a = ((WrapperAdapter)adapter);
			final int footerViewCounter = a.getFooterCount();
			// Only the view returned by getFooterView is removed, through the wrapper's
			// removeView.
			if (footerViewCounter > 0) {
				View footer = ((WrapperAdapter)adapter).getFooterView();
				((WrapperAdapter)adapter).removeView(footer);
			}
		}
	}
	
	public static void removeHeader(RecyclerView rv) {
		Adapter adapter = (Adapter) rv.getAdapter();
		
		if (adapter != null && adapter instanceof  WrapperAdapter) {
			WrapperAdapter a = ((WrapperAdapter)adapter);
			final int headerViewCounter = a.getHeaderCount();
			if (headerViewCounter > 0) {
				View header = ((WrapperAdapter)adapter).getHeaderView();
				((WrapperAdapter)adapter).removeView(header);
			}
		}
	}
	
	/**
	 * For example, with one header, layout position 3 maps to item 2 of the wrapped data. The
	 * header itself maps to -1.
	 */
	public static int getLayoutPositionWithoutHeader(RecyclerView rv, ViewHolder holder) {
		Adapter adapter = (Adapter) rv.getAdapter();
		if (adapter != null && adapter instanceof  WrapperAdapter) {
			WrapperAdapter a = ((WrapperAdapter)adapter);
			final int headerViewCounter = a.getHeaderCount();
			if (headerViewCounter > 0) {
				return holder.getLayoutPosition() - headerViewCounter;
			}
		}
		return holder.getLayoutPosition();
		
	}
	
	/**
	 * getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a holder is being updated.
	 * With one header, that becomes -2, so callers should check for negative values.
	 */
	public static int getAdapterPositionWithoutHeader(RecyclerView rv, ViewHolder holder) {
		Adapter adapter = (Adapter) rv.getAdapter();
		if (adapter != null && adapter instanceof  WrapperAdapter) {
			WrapperAdapter a = ((WrapperAdapter)adapter);
			final int headerViewCounter = a.getHeaderCount();
			if (headerViewCounter > 0) {
				return holder.getAdapterPosition() - headerViewCounter;
			}
		}
		return holder.getAdapterPosition();
		
	}
}
