/*
 * Serializable value object for the base game linked to a DLC: names in three forms, thumbnail,
 * release date text, id, prices, rating figures, discount and five state flags. GameDetailBean
 * holds one in base_game, and implementing Serializable lets it be written along with that bean.
 * Every accessor only reads or writes its field, so unset ints read as 0, strings as null and
 * flags as false.
 */
package com.renlevia.steambang.module.game.model;

import java.io.Serializable;

public class GameDLCBaseGame implements Serializable {
    /**
     * appname, chinese_appname and alias_appname are separate fields; nothing here picks one as
     * the display name or fills one from another.
     */
    String appname, chinese_appname, alias_appname, thumbnail;
    String release_datetime;
    /**
     * current_price, price and discount are stored as given; discount is not computed from the two
     * prices here, and totally_rating is not derived from rating_count.
     */
    int appid, price, current_price, totally_rating, rating_count, discount;
    /**
     * Boolean accessors keep the field names, as in is_onsale() or is_dlc(), except coming_soon,
     * whose getter is isComing_soon().
     */
    boolean is_chinese, is_dlc, coming_soon, is_onsale,is_highest_discount;

    public boolean is_onsale() {
        return is_onsale;
    }

    public void setIs_onsale(boolean is_onsale) {
        this.is_onsale = is_onsale;
    }

    public boolean isComing_soon() {
        return coming_soon;
    }

    public void setComing_soon(boolean coming_soon) {
        this.coming_soon = coming_soon;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(int current_price) {
        this.current_price = current_price;
    }

    public int getTotally_rating() {
        return totally_rating;
    }

    public void setTotally_rating(int totally_rating) {
        this.totally_rating = totally_rating;
    }

    public int getRating_count() {
        return rating_count;
    }

    public void setRating_count(int rating_count) {
        this.rating_count = rating_count;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    /**
     * The date is kept as raw text; no parsing or format check happens here.
     */
    public String getRelease_datetime() {
        return release_datetime;
    }

    public void setRelease_datetime(String release_datetime) {
        this.release_datetime = release_datetime;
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

    public String getChinese_appname() {
        return chinese_appname;
    }

    public void setChinese_appname(String chinese_appname) {
        this.chinese_appname = chinese_appname;
    }

    public String getAlias_appname() {
        return alias_appname;
    }

    public void setAlias_appname(String alias_appname) {
        this.alias_appname = alias_appname;
    }

    public boolean is_highest_discount() {
        return is_highest_discount;
    }

    public void setIs_highest_discount(boolean is_highest_discount) {
        this.is_highest_discount = is_highest_discount;
    }
}
