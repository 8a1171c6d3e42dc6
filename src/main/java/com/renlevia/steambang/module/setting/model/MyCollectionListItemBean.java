/*
 * Data holder for one saved-article entry: the collection id, the owning user's id, the date it
 * was collected and the article itself as a NewsListItemBean. MyCollectionListAdapter reads the
 * article's title, platform, date, comment count and image url from it, so a row can only be shown
 * when article is set.
 */
package com.renlevia.steambang.module.setting.model;

import com.renlevia.steambang.module.news.model.NewsListItemBean;

public class MyCollectionListItemBean {

    //收藏ID
    int id;
    //该收藏的用户id
    int user;
    //收藏日期
    String date_collection;
    //收藏对象(文章对象)
    NewsListItemBean article;

    public String getDate_collection(){
        return date_collection;
    }

    public void setDate_collection(String date_collection){
        this.date_collection = date_collection;
    }

    public int getId(){
        return id;
    }

    public void setId(int id){
        this.id = id;
    }

    public NewsListItemBean getArticle(){
        return article;
    }

    public void setArticle(NewsListItemBean article){
        this.article = article;
    }

    public int getUser(){
        return user;
    }

    public void setUser(int user){
        this.user = user;
    }
}
