/*
 * Groups tab category entries into three lists, for articles, videos and live rooms, as parsed
 * from the info part of a category reply. Each list stays null until set.
 */
package com.renlevia.steambang.module.news.model;

import java.util.List;

public class TabCategoryBean {
    List<TabCategoryItemBean> article;
    List<TabCategoryItemBean> video;
    List<TabCategoryItemBean> liveroom;

    public List<TabCategoryItemBean> getArticle() {
        return article;
    }

    public void setArticle(List<TabCategoryItemBean> article) {
        this.article = article;
    }

    public List<TabCategoryItemBean> getLiveroom() {
        return liveroom;
    }

    public void setLiveroom(List<TabCategoryItemBean> liveroom) {
        this.liveroom = liveroom;
    }

    public List<TabCategoryItemBean> getVideo() {
        return video;
    }

    public void setVideo(List<TabCategoryItemBean> video) {
        this.video = video;
    }




}
