package com.renlevia.steambang.module.news.model;

import java.util.List;

/**
 * One page of articles. A non-empty next means one more page can be asked for.
 */
public class NewsListBean {
    String next;
    List<NewsListItemBean> results;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<NewsListItemBean> getResults() {
        return results;
    }

    public void setResults(List<NewsListItemBean> results) {
        this.results = results;
    }
}
