/*
 * Holds the list of achievement items inside GameAchieveBean; the list reference is stored and
 * returned as is and stays null until set.
 */
package com.renlevia.steambang.module.game.model;

import java.util.List;

public class GameAchieveListBean {

    //成就列表
    List<GameAchieveListItemBean> achievements;

    public List<GameAchieveListItemBean> getAchievements(){
        return achievements;
    }

    public void setAchievements(List<GameAchieveListItemBean> achievements){
        this.achievements = achievements;
    }
}
