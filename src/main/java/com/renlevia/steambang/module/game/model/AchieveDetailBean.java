/*
 * Plain holder for an achievement's icon, display name and description, plus the game it belongs
 * to, each with a getter and setter.
 */
package com.renlevia.steambang.module.game.model;

/**
 * One achievement with the game it belongs to; steamgame carries only the names here.
 */
public class AchieveDetailBean {

    String icon;
    String displayname;
    String description;
    /**
     * Null until setSteamgame is called, so readers of getSteamgame must allow for that.
     */
    GameListItemBean steamgame;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDisplayname() {
        return displayname;
    }

    public void setDisplayname(String displayname) {
        this.displayname = displayname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public GameListItemBean getSteamgame() {
        return steamgame;
    }

    public void setSteamgame(GameListItemBean steamgame) {
        this.steamgame = steamgame;
    }
}
