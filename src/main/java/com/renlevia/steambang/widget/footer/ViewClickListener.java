/*
 * Callback for a tap on a single view, with no position attached.
 */
package com.renlevia.steambang.widget.footer;

import android.view.View;

public interface ViewClickListener {
	
	public void onClick(View view);
}
