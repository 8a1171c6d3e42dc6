/*
 * Holds cart games as a count plus a list of SteamGameCartItemBean entries.
 */
package com.renlevia.steambang.module.setting.model;

import java.util.List;

public class SteamGameCartBean
{
    /**
     * Starts at -1, so a count that was never set stays distinct from a real count of 0.
     */
    int game_count=-1;
    List<SteamGameCartItemBean> games;

    public int getGame_count() {
        return game_count;
    }

    public void setGame_count(int game_count) {
        this.game_count = game_count;
    }

    public List<SteamGameCartItemBean> getGames() {
        return games;
    }

    public void setGames(List<SteamGameCartItemBean> games) {
        this.games = games;
    }
}
