/*
 * Holds the status an API reply gives for one article: the comment count, the article id, a
 * collection flag and a list of top comments. Plain fields with getters and setters let a JSON
 * mapper fill it.
 */
package com.renlevia.steambang.module.news.model;

import java.util.List;

public class ArticleStatusBean {
    int comment_count;
    String article_id;
    boolean is_collection;
    /**
     * Stays null unless set, since it has no initial value, so callers must check it before
     * iterating.
     */
    List<CommentItemBean> top_comment;

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public boolean is_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public List<CommentItemBean> getTop_comment() {
        return top_comment;
    }

    public void setTop_comment(List<CommentItemBean> top_comment) {
        this.top_comment = top_comment;
    }



}
