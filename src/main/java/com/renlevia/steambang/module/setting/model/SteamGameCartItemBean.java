package com.renlevia.steambang.module.setting.model;

/**
 * One game of a Steam library or of the recently played list: the appid and the play times in
 * minutes.
 */
public class SteamGameCartItemBean
{
    int appid;
    int playtime_forever;
    int playtime_2weeks;

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public int getPlaytime_forever() {
        return playtime_forever;
    }

    public void setPlaytime_forever(int playtime_forever) {
        this.playtime_forever = playtime_forever;
    }

    public int getPlaytime_2weeks() {
        return playtime_2weeks;
    }

    public void setPlaytime_2weeks(int playtime_2weeks) {
        this.playtime_2weeks = playtime_2weeks;
    }
}
