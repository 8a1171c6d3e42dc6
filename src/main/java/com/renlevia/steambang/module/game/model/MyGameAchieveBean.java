/*
 * Wraps the single playerstats object that holds a player's per-game achievement list; it is the
 * top-level type a user-stats reply is bound to.
 */
package com.renlevia.steambang.module.game.model;

public class MyGameAchieveBean {
    MyGameAchieveListBean playerstats;

    public MyGameAchieveListBean getPlayerstats() {
        return playerstats;
    }

    public void setPlayerstats(MyGameAchieveListBean playerstats) {
        this.playerstats = playerstats;
    }
}
