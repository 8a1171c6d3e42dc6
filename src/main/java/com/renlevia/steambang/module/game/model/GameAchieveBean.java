/*
 * Wrapper whose single field holds the achievement list object, matching data nested under
 * availableGameStats.
 */
package com.renlevia.steambang.module.game.model;

public class GameAchieveBean {

    //拥有的成就列表
    GameAchieveListBean availableGameStats;

    public GameAchieveListBean getAvailableGameStats(){
        return availableGameStats;
    }

    public void setAvailableGameStats(GameAchieveListBean availableGameStats){
        this.availableGameStats = availableGameStats;
    }
}
