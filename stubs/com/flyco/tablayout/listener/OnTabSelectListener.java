// Stand-in for the flyco tab layout's tab selection listener, which no registry serves: a small
// working replacement with the members the app calls.
package com.flyco.tablayout.listener;

/**
 * Told when the user taps a tab: onTabSelect when the tap moves the selection to another tab,
 * onTabReselect when the tapped tab was already the selected one.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
