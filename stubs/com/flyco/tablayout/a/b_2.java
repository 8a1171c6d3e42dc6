// Stand-in for the flyco tab layout's tab selection listener under its obfuscated name
// (com.flyco.tablayout.a.b), which no registry serves: a small working replacement with the
// members the app calls.
package com.flyco.tablayout.a;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * The same listener as {@link OnTabSelectListener} under its obfuscated name and method names:
 * a(position) is onTabSelect and b(position) is onTabReselect. CommentListFragment implements
 * this type and hands it to SimpleBackActivity, which declares an OnTabSelectListener, so this
 * type extends that one and forwards its two methods here.
 */
public interface b_2 extends OnTabSelectListener {

    /** A tap moved the selection to the tab at position. */
    void a(int position);

    /** A tap landed on the tab at position, which was already selected. */
    void b(int position);

    @Override
    default void onTabSelect(int position) {
        a(position);
    }

    @Override
    default void onTabReselect(int position) {
        b(position);
    }
}
