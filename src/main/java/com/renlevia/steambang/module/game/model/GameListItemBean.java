/*
 * Holds one game entry of a list as plain mutable state: ids, names in several forms, a thumbnail,
 * price and discount figures, rating figures, play times, flags and a list of linked shop items.
 * Every field is package-private and has a public getter and setter. Nothing here checks or
 * derives a value, so unset ints read 0, booleans false and references null. Being Serializable,
 * an instance can be put in an Intent extra or Bundle.
 */
package com.renlevia.steambang.module.game.model;

import com.renlevia.steambang.module.shop.model.ShopListItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes tmallproduct, so both the list implementation and every
 * ShopListItemBean in it must be serializable, or writing throws NotSerializableException.
 */
public class GameListItemBean implements Serializable {
    /**
     * id and appid are separate fields; nothing in the class ties one to the other.
     */
    int id;
    boolean coming_soon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isComing_soon() {
        return coming_soon;
    }

    public void setComing_soon(boolean comingSoon) {
        this.coming_soon = comingSoon;
    }

    /**
     * This flag's getter carries the field's own name instead of an isX form, as do the getters
     * for is_highest_discount, is_chinese and is_dlc.
     */
    boolean is_onsale;
    public boolean is_onsale() {
        return is_onsale;
    }

    public void setIs_onsale(boolean is_onsale) {
        this.is_onsale = is_onsale;
    }

    /**
     * Play times are stored exactly as set; no unit or conversion is applied here.
     */
    int playtime_forever;
    int playtime_2weeks;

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

    boolean is_highest_discount;
    public boolean is_highest_discount() {
        return is_highest_discount;
    }

    public void setIs_highest_discount(boolean is_highest_discount) {
        this.is_highest_discount = is_highest_discount;
    }

    String appname;
    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    int appid;
    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    boolean is_chinese;
    public boolean is_chinese() {
        return is_chinese;
    }

    public void setIs_chinese(boolean is_chinese) {
        this.is_chinese = is_chinese;
    }

    String chinese_appname;
    public String getChinese_appname() {
        return chinese_appname;
    }

    public void setChinese_appname(String chinese_appname) {
        this.chinese_appname = chinese_appname;
    }

    String alias_appname;
    public String getAlias_appname() {
        return alias_appname;
    }

    public void setAlias_appname(String alias_appname) {
        this.alias_appname = alias_appname;
    }

    String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * price, current_price and discount are independent ints with no derivation between them, so
     * whoever sets one must keep the others consistent.
     */
    int price;
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    int current_price;
    public int getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(int current_price) {
        this.current_price = current_price;
    }

    int totally_rating;
    public int getTotally_rating() {
        return totally_rating;
    }

    public void setTotally_rating(int totally_rating) {
        this.totally_rating = totally_rating;
    }

    int rating_count;

    public int getRating_count() {
        return rating_count;
    }

    public void setRating_count(int rating_count) {
        this.rating_count = rating_count;
    }

    int discount;
    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    /**
     * Kept as the raw String it was set with; nothing parses or validates it here.
     */
    String release_datetime;

    public String getRelease_datetime() {
        return release_datetime;
    }

    public void setRelease_datetime(String release_datetime) {
        this.release_datetime = release_datetime;
    }

    boolean is_dlc;

    public boolean is_dlc() {
        return is_dlc;
    }

    public void setIs_dlc(boolean is_dlc) {
        this.is_dlc = is_dlc;
    }

    /**
     * Null until set, and the getter returns this same reference, so changes made to the returned
     * list are seen by the bean.
     */
    List<ShopListItemBean> tmallproduct;

    public List<ShopListItemBean> getTmallproduct() {
        return tmallproduct;
    }

    public void setTmallproduct(List<ShopListItemBean> tmallproduct) {
        this.tmallproduct = tmallproduct;
    }
}
