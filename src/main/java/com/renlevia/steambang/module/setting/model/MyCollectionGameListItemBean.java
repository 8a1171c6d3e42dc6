/*
 * Pairs one collected game, held as a GameListItemBean, with the created string for that
 * collection entry; plain getters and setters read and write both fields.
 */
package com.renlevia.steambang.module.setting.model;

import com.renlevia.steambang.module.game.model.GameListItemBean;

public class MyCollectionGameListItemBean
{
    GameListItemBean steamgame;
    String created;

    public GameListItemBean getSteamgame() {
        return steamgame;
    }

    public void setSteamgame(GameListItemBean steamgame) {
        this.steamgame = steamgame;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }
}
