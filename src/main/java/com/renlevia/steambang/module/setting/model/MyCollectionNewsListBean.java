package com.renlevia.steambang.module.setting.model;

import java.util.List;

/**
 * One page of collected articles. A non-empty next means one more page.
 */
public class MyCollectionNewsListBean {

    List<MyCollectionNewsListItemBean> results;
    String next;

    public List<MyCollectionNewsListItemBean> getResults() {
        return results;
    }

    public void setResults(List<MyCollectionNewsListItemBean> results) {
        this.results = results;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
