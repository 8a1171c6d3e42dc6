/*
 * Plain holder for one full article: its category, text fields, three addresses, creation date,
 * author and related games, each with a getter and setter that follow the snake_case field names.
 * It does no parsing or checks; every value is stored and returned as given.
 */
package com.renlevia.steambang.module.news.model;

import com.renlevia.steambang.module.game.model.GameListItemBean;
import com.renlevia.steambang.module.setting.model.UserBean;

import java.util.List;

/**
 * One article in full. Categories 0, 1 and 4 are shown from the fields through the template
 * page, the others by loading source_url. steamgames are the related games, each with its shop
 * products.
 */
public class NewsDetailBean {
    /**
     * An int, so an article whose category is never set reads 0.
     */
    int content_category;
    String title;
    String summary;
    String content;
    String image_url;
    /**
     * source_url, share_url and image_url are separate addresses; this class never derives one
     * from another.
     */
    String source_url;
    String share_url;
    /**
     * Kept as the raw string; nothing here parses or formats the date.
     */
    String create_date;
    /**
     * The same UserBean type that comments use for their users; null until set.
     */
    UserBean author;
    /**
     * Null until set, not an empty list, so code iterating it must check for null first.
     */
    List<GameListItemBean> steamgames;

    public int getContent_category() {
        return content_category;
    }

    public void setContent_category(int content_category) {
        this.content_category = content_category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public UserBean getAuthor() {
        return author;
    }

    public void setAuthor(UserBean author) {
        this.author = author;
    }

    public List<GameListItemBean> getSteamgames() {
        return steamgames;
    }

    public void setSteamgames(List<GameListItemBean> steamgames) {
        this.steamgames = steamgames;
    }
}
