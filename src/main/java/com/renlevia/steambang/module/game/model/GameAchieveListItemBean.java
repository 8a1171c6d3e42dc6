/*
 * Holds one entry of a game's achievement list for a multi-type recycler adapter, which asks
 * getItemType for the layout to use. isHeader has a setter but no getter, so it is read only
 * through getItemType. Apart from that switch, the fields are plain values with getter and setter
 * pairs.
 */
package com.renlevia.steambang.module.game.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One achievement row, or a section header (isHeader, with displayname as its title and count as
 * the number of rows under it). Headers are item type 1, rows type 2. achieved is set by the
 * client from the player's stats.
 */
public class GameAchieveListItemBean implements MultiItemEntity {

    int id;
    String apiname;
    String displayname;
    String description;
    String icon;
    /**
     * Kept alongside icon; which of the two is shown is decided outside this class.
     */
    String icongray;
    int comment_count;
    boolean isHeader;
    int count;
    /**
     * Defaults to false, so a row counts as locked until setAchieved(true) is called.
     */
    boolean achieved;

    /**
     * After setIsHeader(true) this returns 1. A new bean, with isHeader still false, returns 2.
     */
    @Override
    public int getItemType() {
        return isHeader ? 1 : 2;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApiname() {
        return apiname;
    }

    public void setApiname(String apiname) {
        this.apiname = apiname;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcongray() {
        return icongray;
    }

    public void setIcongray(String icongray) {
        this.icongray = icongray;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setIsHeader(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isAchieved() {
        return achieved;
    }

    public void setAchieved(boolean achieved) {
        this.achieved = achieved;
    }
}
