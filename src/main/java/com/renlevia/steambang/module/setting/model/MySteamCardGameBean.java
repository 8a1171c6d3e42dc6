package com.renlevia.steambang.module.setting.model;

/**
 * One game of the Steam card: its appid opens the game detail and its thumbnail fills a slot.
 */
public class MySteamCardGameBean
{
    int appid;
    String thumbnail;

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
