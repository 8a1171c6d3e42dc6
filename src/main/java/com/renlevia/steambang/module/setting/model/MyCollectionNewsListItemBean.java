/*
 * Wraps a single collected article as a NewsListItemBean behind one getter and setter pair.
 */
package com.renlevia.steambang.module.setting.model;

import com.renlevia.steambang.module.news.model.NewsListItemBean;

public class MyCollectionNewsListItemBean
{
    NewsListItemBean article;

    public NewsListItemBean getArticle() {
        return article;
    }

    public void setArticle(NewsListItemBean article) {
        this.article = article;
    }
}
