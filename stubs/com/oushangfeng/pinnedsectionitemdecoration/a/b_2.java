// Stand-in for the pinned-section item decoration's header click listener under its obfuscated
// name (com.oushangfeng.pinnedsectionitemdecoration.a.b), which no registry serves: a small
// working replacement with the members the app calls.
package com.oushangfeng.pinnedsectionitemdecoration.a;

import android.view.View;

/**
 * Told of touches on the header pinned at the top of the list by the decoration built with
 * {@code pinnedsectionitemdecoration.b_2.a_2}. Each method gets the pinned header's view, the id
 * of that view, and the adapter position of the header item.
 */
public interface b_2 {

    /** The pinned header was tapped. */
    void a(View view, int id, int position);

    /** The pinned header was long pressed. */
    void b(View view, int id, int position);

    /** The pinned header was double tapped. */
    void c(View view, int id, int position);
}
