/*
 * Serializable data holder for a single game inside a promotion entry, nested in
 * PromotionGameListItemBean. It carries every field the bundle record has except the game count.
 * On top of those it adds a Chinese app name, a rating, a DLC flag and the app id of the DLC's
 * base game, each with a plain getter and setter.
 */
package com.renlevia.steambang.module.promotion.model;

import java.io.Serializable;

public class PromotionSteamGameBean implements Serializable{
    boolean coming_soon;
    boolean is_onsale;
    /**
     * Kept separately from appname; nothing here chooses between the two names.
     */
    String chinese_appname;
    int appid;
    String appname;
    String thumbnail;
    /**
     * Rating is held as an int with no range checked here.
     */
    int totally_rating;
    String release_datetime;
    String developer;
    /**
     * is_dlc and dlc_base_appid are independent fields; setting one does not change the other.
     */
    boolean is_dlc;
    boolean is_chinese;
    /**
     * Defaults to 0 until set.
     */
    int dlc_base_appid;
    /**
     * Price and discount are stored as given, with no unit conversion.
     */
    int current_price;
    int discount;

    /**
     * coming_soon has an isComing_soon getter, while the other flags' getters repeat the field
     * name.
     */
    public boolean isComing_soon() {
        return coming_soon;
    }

    public void setComing_soon(boolean coming_soon) {
        this.coming_soon = coming_soon;
    }

    public boolean is_onsale() {
        return is_onsale;
    }

    public void setIs_onsale(boolean is_onsale) {
        this.is_onsale = is_onsale;
    }

    public String getChinese_appname() {
        return chinese_appname;
    }

    public void setChinese_appname(String chinese_appname) {
        this.chinese_appname = chinese_appname;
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

    public int getTotally_rating() {
        return totally_rating;
    }

    public void setTotally_rating(int totally_rating) {
        this.totally_rating = totally_rating;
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

    public boolean is_dlc() {
        return is_dlc;
    }

    public void setIs_dlc(boolean is_dlc) {
        this.is_dlc = is_dlc;
    }

    public boolean is_chinese() {
        return is_chinese;
    }

    public void setIs_chinese(boolean is_chinese) {
        this.is_chinese = is_chinese;
    }

    public int getDlc_base_appid() {
        return dlc_base_appid;
    }

    public void setDlc_base_appid(int dlc_base_appid) {
        this.dlc_base_appid = dlc_base_appid;
    }

    public int getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(int current_price) {
        this.current_price = current_price;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }


}
