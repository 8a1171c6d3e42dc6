package com.renlevia.steambang.module.setting.model;

import java.util.List;

/**
 * One page of collected games. A non-empty next means one more page.
 */
public class MyCollectionGameListBean {

    List<MyCollectionGameListItemBean> results;
    String next;

    public List<MyCollectionGameListItemBean> getResults() {
        return results;
    }

    public void setResults(List<MyCollectionGameListItemBean> results) {
        this.results = results;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
