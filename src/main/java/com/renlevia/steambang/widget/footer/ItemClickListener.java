/*
 * Callback for a tap on a list item, given its view and position.
 */
package com.renlevia.steambang.widget.footer;

import android.view.View;

public interface ItemClickListener {
	
	public void onItemClick(View view, int position);
}
