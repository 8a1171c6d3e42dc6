package com.renlevia.steambang.module.setting.model;

import java.util.List;

/**
 * The "response" of the recently played games: the games with their play times. games stays null
 * when the reply has none.
 */
public class SteamGameRecentBean
{
    List<SteamGameCartItemBean> games;

    public List<SteamGameCartItemBean> getGames() {
        return games;
    }

    public void setGames(List<SteamGameCartItemBean> games) {
        this.games = games;
    }
}
