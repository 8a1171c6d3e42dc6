package com.renlevia.steambang.module.news.model;

import java.util.List;

/**
 * One page of comments. A non-empty next means one more page can be asked for.
 */
public class CommentListBean {
    String next;
    List<CommentItemBean> results;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<CommentItemBean> getResults() {
        return results;
    }

    public void setResults(List<CommentItemBean> results) {
        this.results = results;
    }
}
