package com.renlevia.steambang.base;

/**
 * A view that a presenter drives; onReady is called once the presenter is attached.
 */
public interface BaseView {
    void onReady();
}
