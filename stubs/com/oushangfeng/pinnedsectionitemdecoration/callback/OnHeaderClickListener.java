// Stand-in for the pinned-section item decoration's OnHeaderClickListener, which no registry
// serves: a small working replacement with the members the app calls.
package com.oushangfeng.pinnedsectionitemdecoration.callback;

import android.view.View;

/**
 * Told of touches on the header pinned at the top of the list by the decoration built with
 * {@code PinnedHeaderItemDecoration.Builder}. Each method gets the pinned header's view, the id
 * of that view, and the adapter position of the header item.
 */
public interface OnHeaderClickListener {

    /** The pinned header was tapped. */
    void onHeaderClick(View view, int id, int position);

    /** The pinned header was long pressed. */
    void onHeaderLongClick(View view, int id, int position);

    /** The pinned header was double tapped. */
    void onHeaderDoubleClick(View view, int id, int position);
}
