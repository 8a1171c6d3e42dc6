/*
 * Fixed set of the four main-screen tabs, each tying a position to a title string resource and the
 * fragment class shown for it. MainActivity builds its tab bar in declaration order, keys its tab
 * views and fragment tags by getIndex, and creates each fragment reflectively from
 * getFragmentClass.
 */
package com.renlevia.steambang.main.model;

import com.renlevia.steambang.R;
import com.renlevia.steambang.module.game.view.GameFragment;
import com.renlevia.steambang.module.homepage.view.HomePageFragment;
import com.renlevia.steambang.module.promotion.view.PromotionFragment;
import com.renlevia.steambang.module.setting.view.MineFragment;

/**
 * The main screen's tabs, in the order of the tab bar.
 */
public enum MainTab {
    HOME(0, R.string.main_tab_home, HomePageFragment.class),
    GAME(1, R.string.main_tab_game, GameFragment.class),
    PROMOTION(2, R.string.main_tab_promotion, PromotionFragment.class),
    MINE(3, R.string.main_tab_mine, MineFragment.class);

    /**
     * Equals the declaration position (0 to 3). MainActivity relies on this when it reads
     * MainTab.values()[index] with an index from getIndex.
     */
    private final int index;
    private final int titleRes;
    private final Class<?> fragmentClass;

    MainTab(int index, int titleRes, Class<?> fragmentClass) {
        this.index = index;
        this.titleRes = titleRes;
        this.fragmentClass = fragmentClass;
    }

    public int getIndex() {
        return index;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }
}
