/*
 * Holds the achievements list found inside playerstats; the list is null until set, and the getter
 * returns this same reference.
 */
package com.renlevia.steambang.module.game.model;

import java.util.List;

public class MyGameAchieveListBean {

    List<MyGameAchieveListItemBean> achievements;

    public List<MyGameAchieveListItemBean> getAchievements() {
        return achievements;
    }

    public void setAchievements(List<MyGameAchieveListItemBean> achievements) {
        this.achievements = achievements;
    }
}
