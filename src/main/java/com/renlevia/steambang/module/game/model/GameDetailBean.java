/*
 * Carries everything about one game in a single serializable object: identity and names, prices
 * and price history, ratings and counts, descriptive text and system requirements, flags, and
 * nested collections of movies, screenshots, similar games, articles, store products and the base
 * game of a DLC. Each getter and setter only reads or writes its field; nothing validates,
 * converts or cross-checks values. Unset ints read as 0, booleans as false and references as null,
 * so callers must check the nested lists, the array and base_game before use.
 */
package com.renlevia.steambang.module.game.model;

import com.renlevia.steambang.module.news.model.NewsListItemBean;
import com.renlevia.steambang.module.shop.model.ShopListItemBean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this bean succeeds only if every non-null nested value is serializable
 * too; GameDLCBaseGame is, and any other type stored in these fields must be as well.
 */
public class GameDetailBean implements Serializable {
    /**
     * The three name fields are independent; no getter falls back from chinese_appname to appname
     * or alias_appname when one is null.
     */
    String chinese_appname, appname, alias_appname, share_url;
    /**
     * appid and the later id field are separate, and neither is set from the other, so code must
     * read the one it needs.
     */
    int appid, current_price, price;
    String release_datetime;
    String thumbnail;
    /**
     * discount is kept as given and not computed from price and current_price, so a caller
     * changing one price must also set discount if the values are to stay consistent.
     */
    int discount;
    String summary;
    String developer;
    String publisher;
    String steam_url;
    String last_update_datetime;
    /**
     * Counts such as dlcs_count and comment_count are plain numbers, and nothing ties dlcs_count
     * to base_game or to any list length. lowest_price, lowest_discount and lowest_datetime are
     * stored separately rather than tracked from price updates.
     */
    int totally_rating, comment_count, rating_count, dlcs_count, recently_rating, lowest_discount, lowest_price, id;
    /**
     * These are kept as raw strings: related_games and platforms are not split into lists, and the
     * configuration text and lowest_datetime are not parsed, so readers do any splitting or
     * parsing themselves.
     */
    String game_type, lowest_datetime, minimum_configuration, recommend_configuration, related_games, platforms;
    /**
     * Flags default to false; is_dlc and base_game are set independently, so a true is_dlc does
     * not guarantee that base_game is non-null.
     */
    boolean is_dlc, is_chinese, coming_soon, is_highest_discount, is_onsale;
    /**
     * Each list keeps the reference passed to its setter, and its getter hands back that same
     * list, so edits made through either side change this bean.
     */
    List<GameMovieItemBean> steam_movies;
    List<GameScreenItemBean> steam_screens;
    List<GameListItemBean> similar_games;
    List<NewsListItemBean> articles;
    GameDLCBaseGame base_game;
    /**
     * bundles_count is not tied to any list of bundles; this bean holds only the number.
     */
    int bundles_count;
    /**
     * Array of store products; the getter returns the stored array itself, so assigning an element
     * through it alters this bean's data.
     */
    ShopListItemBean[] tmallproduct;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLowest_discount() {
        return lowest_discount;
    }

    public void setLowest_discount(int lowest_discount) {
        this.lowest_discount = lowest_discount;
    }

    public String getLowest_datetime() {
        return lowest_datetime;
    }

    public void setLowest_datetime(String lowest_datetime) {
        this.lowest_datetime = lowest_datetime;
    }

    public int getLowest_price() {
        return lowest_price;
    }

    public void setLowest_price(int lowest_price) {
        this.lowest_price = lowest_price;
    }

    public boolean is_onsale() {
        return is_onsale;
    }

    public void setIs_onsale(boolean is_onsale) {
        this.is_onsale = is_onsale;
    }

    /**
     * Named isComing_soon, unlike the is_ style of the other flag getters, so search for both
     * forms when looking for flag accessors.
     */
    public boolean isComing_soon() {
        return coming_soon;
    }

    public void setComing_soon(boolean coming_soon) {
        this.coming_soon = coming_soon;
    }

    public boolean is_highest_discount() {
        return is_highest_discount;
    }

    public void setIs_highest_discount(boolean is_highest_discount) {
        this.is_highest_discount = is_highest_discount;
    }

    /**
     * Returns null when no base game was set, which holds for any bean that never had setBase_game
     * called.
     */
    public GameDLCBaseGame getBase_game() {
        return base_game;
    }

    public void setBase_game(GameDLCBaseGame base_game) {
        this.base_game = base_game;
    }

    public List<NewsListItemBean> getArticles() {
        return articles;
    }

    public void setArticles(List<NewsListItemBean> articles) {
        this.articles = articles;
    }

    public int getBundles_count() {
        return bundles_count;
    }

    public void setBundles_count(int bundles_count) {
        this.bundles_count = bundles_count;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public String getRelated_games() {
        return related_games;
    }

    public void setRelated_games(String related_games) {
        this.related_games = related_games;
    }

    public String getPlatforms() {
        return platforms;
    }

    public void setPlatforms(String platforms) {
        this.platforms = platforms;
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

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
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

    public int getRecently_rating() {
        return recently_rating;
    }

    public void setRecently_rating(int recently_rating) {
        this.recently_rating = recently_rating;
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

    public String getMinimum_configuration() {
        return minimum_configuration;
    }

    public void setMinimum_configuration(String minimum_configuration) {
        this.minimum_configuration = minimum_configuration;
    }

    public String getRecommend_configuration() {
        return recommend_configuration;
    }

    public void setRecommend_configuration(String recommend_configuration) {
        this.recommend_configuration = recommend_configuration;
    }

    public String getSteam_url() {
        return steam_url;
    }

    public void setSteam_url(String steam_url) {
        this.steam_url = steam_url;
    }

    public String getLast_update_datetime() {
        return last_update_datetime;
    }

    public void setLast_update_datetime(String last_update_datetime) {
        this.last_update_datetime = last_update_datetime;
    }

    public boolean is_dlc() {
        return is_dlc;
    }

    public void setIs_dlc(boolean is_dlc) {
        this.is_dlc = is_dlc;
    }

    public int getRating_count() {
        return rating_count;
    }

    public void setRating_count(int rating_count) {
        this.rating_count = rating_count;
    }

    public boolean is_chinese() {
        return is_chinese;
    }

    public void setIs_chinese(boolean is_chinese) {
        this.is_chinese = is_chinese;
    }

    public int getDlcs_count() {
        return dlcs_count;
    }

    public void setDlcs_count(int dlcs_count) {
        this.dlcs_count = dlcs_count;
    }

    /**
     * game_type is free text, and no fixed set of values is enforced here.
     */
    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public List<GameMovieItemBean> getSteam_movies() {
        return steam_movies;
    }

    public void setSteam_movies(List<GameMovieItemBean> steam_movies) {
        this.steam_movies = steam_movies;
    }

    public List<GameScreenItemBean> getSteam_screens() {
        return steam_screens;
    }

    public void setSteam_screens(List<GameScreenItemBean> steam_screens) {
        this.steam_screens = steam_screens;
    }

    public List<GameListItemBean> getSimilar_games() {
        return similar_games;
    }

    public void setSimilar_games(List<GameListItemBean> similar_games) {
        this.similar_games = similar_games;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public ShopListItemBean[] getTmallproduct() {
        return tmallproduct;
    }

    public void setTmallproduct(ShopListItemBean[] tmallproduct) {
        this.tmallproduct = tmallproduct;
    }
}
