/*
 * Callback that receives a loaded list of game filter entries so the listener can refresh its
 * filter view.
 */
package com.renlevia.steambang.utils;

import com.renlevia.steambang.module.game.model.GameFilterBean;

import java.util.List;

public interface GameFilterListener {
    /**
     * 刷新筛选框内容
     */
    public void onFilterBeansLoaded(List<GameFilterBean> beans);
}
