package com.renlevia.steambang.module.game.model;

/**
 * One of the player's achievements, matched to the game's list by apiname. achieved is 1 when
 * unlocked, 0 otherwise.
 */
public class MyGameAchieveListItemBean {

    String apiname;
    int achieved;

    public String getApiname() {
        return apiname;
    }

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public int getAchieved() {
        return achieved;
    }

    public void setAchieved(int achieved) {
        this.achieved = achieved;
    }
}
