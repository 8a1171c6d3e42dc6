/*
 * Serializable data holder for a bundle inside a promotion entry, nested in
 * PromotionGameListItemBean. It stores app id and name, thumbnail, release time, developer, price,
 * discount, game count and sale and language flags. Every field has a plain getter and setter,
 * with no checks or conversions.
 */
package com.renlevia.steambang.module.promotion.model;

import java.io.Serializable;

public class PromotionSteamBundleBean implements Serializable{
    /**
     * Boolean fields default to false and numeric fields to 0 until set.
     */
    boolean coming_soon;
    boolean is_onsale;
    /**
     * Number of games in the bundle, stored as given.
     */
    int game_count;
    int appid;
    String appname;
    String thumbnail;
    /**
     * Release time stays a raw string.
     */
    String release_datetime;
    String developer;
    boolean is_chinese;
    /**
     * Price is a plain int; no unit or scale is applied here.
     */
    int current_price;

    public boolean isComing_soon() {
        return coming_soon;
    }

    public void setComing_soon(boolean coming_soon) {
        this.coming_soon = coming_soon;
    }

    /**
     * Getters for is_ fields repeat the field name, unlike isComing_soon.
     */
    public boolean is_onsale() {
        return is_onsale;
    }

    public void setIs_onsale(boolean is_onsale) {
        this.is_onsale = is_onsale;
    }

    public int getGame_count() {
        return game_count;
    }

    public void setGame_count(int game_count) {
        this.game_count = game_count;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getRelease_datetime() {
        return release_datetime;
    }

    public void setRelease_datetime(String release_datetime) {
        this.release_datetime = release_datetime;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public boolean is_chinese() {
        return is_chinese;
    }

    public void setIs_chinese(boolean is_chinese) {
        this.is_chinese = is_chinese;
    }

    public int getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(int current_price) {
        this.current_price = current_price;
    }

    /**
     * Declared after the other accessors, but an ordinary field like the rest.
     */
    int discount;
    public int getDiscount() {

        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }


}
