package com.renlevia.steambang.module.stream.model;

import java.util.List;

/**
 * One page of live rooms. A non-empty next means one more page.
 */
public class StreamListBean {

    List<StreamListItemBean> results;
    String next;

    public List<StreamListItemBean> getResults() {
        return results;
    }

    public void setResults(List<StreamListItemBean> results) {
        this.results = results;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
