/*
 * Plain Serializable holder for one screenshot's thumbnail and full-size paths, each with a getter
 * and setter.
 */
package com.renlevia.steambang.module.game.model;

import java.io.Serializable;

/**
 * One entry of GameDetailBean.steam_screens. Serializable, since GameDetailBean goes into a
 * Bundle.
 */
public class GameScreenItemBean implements Serializable {

    /**
     * Both paths stay null until set; nothing here checks or builds them.
     */
    String path_thumbnail;
    String path_full;

    public String getPath_thumbnail() {
        return path_thumbnail;
    }

    public void setPath_thumbnail(String path_thumbnail) {
        this.path_thumbnail = path_thumbnail;
    }

    public String getPath_full() {
        return path_full;
    }

    public void setPath_full(String path_full) {
        this.path_full = path_full;
    }
}
