package com.renlevia.steambang.module.setting.model;

import java.util.List;

/**
 * One page of the user's messages. A non-empty next means one more page.
 */
public class MyMessageListBean {

    List<MyMessageListItemBean> results;
    String next;

    public List<MyMessageListItemBean> getResults() {
        return results;
    }

    public void setResults(List<MyMessageListItemBean> results) {
        this.results = results;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
