/*
 * Holds the data of one game bundle: its name, id, prices, discount, type, descriptive text and
 * links, plus its contained games, both as the contain_appids string and as the contain_apps list.
 * Each getter and setter only reads or writes its field, with no checks or conversions. Unset
 * numbers therefore read as 0, unset text and the list as null, and is_chinese as false. Unlike
 * the game detail and DLC beans, this class does not implement Serializable.
 */
package com.renlevia.steambang.module.game.model;

import java.util.List;

public class GameBundleDetailBean {
    String appname;
    int appid;
    /**
     * Prices and discount are separate ints, and nothing here derives discount from price and
     * current_price, so the three agree only if whoever fills them keeps them in line.
     */
    int current_price, price, discount, bundle_type, game_count;
    String contain_appids, summary, thumbnail, developer, publisher, steam_url, language_list, release_datetime;
    /**
     * contain_apps, contain_appids and game_count are set independently; no code here keeps the
     * list size, the id string and the count in step.
     */
    List<GameListItemBean> contain_apps;
    boolean is_chinese;

    public int getBundle_type() {
        return bundle_type;
    }

    public void setBundle_type(int bundle_type) {
        this.bundle_type = bundle_type;
    }

    public String getLanguage_list() {
        return language_list;
    }

    public void setLanguage_list(String language_list) {
        this.language_list = language_list;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public int getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(int current_price) {
        this.current_price = current_price;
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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getSteam_url() {
        return steam_url;
    }

    public void setSteam_url(String steam_url) {
        this.steam_url = steam_url;
    }

    public boolean is_chinese() {
        return is_chinese;
    }

    public void setIs_chinese(boolean is_chinese) {
        this.is_chinese = is_chinese;
    }

    public String getContain_appids() {
        return contain_appids;
    }

    public void setContain_appids(String contain_appids) {
        this.contain_appids = contain_appids;
    }

    public int getGame_count() {
        return game_count;
    }

    public void setGame_count(int game_count) {
        this.game_count = game_count;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this bean.
     */
    public List<GameListItemBean> getContain_apps() {
        return contain_apps;
    }

    public void setContain_apps(List<GameListItemBean> contain_apps) {
        this.contain_apps = contain_apps;
    }
}
