/*
 * Plain data holder for one bundle entry in a list: its id, name, prices, discount, developer and
 * publisher, store link, cover image, release time, summary, language info and the games it
 * contains. Each field has a getter and setter that store and return the value as is, with no
 * checks and no derived values. It implements Serializable so instances can go through Java
 * serialization along with the String fields they hold.
 */
package com.renlevia.steambang.module.game.model;

import java.io.Serializable;

public class BundleListItemBean implements Serializable {
    int appid;
    //名称
    String appname;
    //捆绑包价格
    int price;
    //捆绑包实际售价
    int current_price;
    //当前折扣
    int discount;
    //开发商
    String developer;
    //发行商
    String publisher;
    //捆绑包商店地址
    String steam_url;
    //捆绑包封面图片
    String thumbnail;
    //发行时间
    String release_datetime;
    //捆绑包介绍
    String summary;
    /**
     * Boolean flag whose getter is is_chinese(), keeping the field's own name instead of a get or
     * is prefix before Is_chinese as the setter uses.
     */
    boolean is_chinese;
    String bundle_type;
    /**
     * Kept as a raw string; nothing in this class splits it into separate languages.
     */
    String language_list;
    /**
     * Also a raw string of app ids, stored unparsed; any splitting happens outside this bean.
     */
    String contain_appids;
    /**
     * Set on its own, apart from contain_appids; this class does not keep the count and that
     * string in step.
     */
    int game_count;

    public int getAppid(){
        return appid;
    }

    public void setAppid(int appid){
        this.appid = appid;
    }

    public String getAppname(){
        return appname;
    }

    public void setAppname(String appname){
        this.appname = appname;
    }

    public int getPrice(){
        return price;
    }

    public void setPrice(int price){
        this.price = price;
    }

    public int getCurrent_price(){
        return current_price;
    }

    public void setCurrent_price(int current_price){
        this.current_price = current_price;
    }

    public int getDiscount(){
        return discount;
    }

    public void setDiscount(int discount){
        this.discount = discount;
    }

    public String getDeveloper(){
        return developer;
    }

    public void setDeveloper(String developer){
        this.developer = developer;
    }

    public String getPublisher(){
        return publisher;
    }

    public void setPublisher(String publisher){
        this.publisher = publisher;
    }

    public String getSteam_url(){
        return steam_url;
    }

    public void setSteam_url(String steam_url){
        this.steam_url = steam_url;
    }

    public String getThumbnail(){
        return thumbnail;
    }

    public void setThumbnail(String thumbnail){
        this.thumbnail = thumbnail;
    }

    public String getRelease_datetime(){
        return release_datetime;
    }

    public void setRelease_datetime(String release_datetime){
        this.release_datetime = release_datetime;
    }

    public String getSummary(){
        return summary;
    }

    public void setSummary(String summary){
        this.summary = summary;
    }

    public boolean is_chinese(){
        return is_chinese;
    }

    public void setIs_chinese(boolean is_chinese){
        this.is_chinese = is_chinese;
    }

    public String getBundle_type(){
        return bundle_type;
    }

    public void setBundle_type(String bundle_type){
        this.bundle_type = bundle_type;
    }

    public String getLanguage_list(){
        return language_list;
    }

    public void setLanguage_list(String language_list){
        this.language_list = language_list;
    }

    public String getContain_appids(){
        return contain_appids;
    }

    public void setContain_appids(String contain_appids){
        this.contain_appids = contain_appids;
    }

    public int getGame_count(){
        return game_count;
    }

    public void setGame_count(int game_count){
        this.game_count = game_count;
    }
}
