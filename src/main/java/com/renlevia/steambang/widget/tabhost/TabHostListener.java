package com.renlevia.steambang.widget.tabhost;

/**
 * Implemented by the main screen's tab fragments: the tab is selected again while shown.
 */
public interface TabHostListener {
    void onTabReselected();
}
