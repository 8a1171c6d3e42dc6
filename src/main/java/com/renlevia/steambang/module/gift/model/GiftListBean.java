package com.renlevia.steambang.module.gift.model;

import java.util.List;

/**
 * One page of gifts. A non-empty next means one more page.
 */
public class GiftListBean {

    List<GiftListItemBean> results;
    String next;

    public List<GiftListItemBean> getResults() {
        return results;
    }

    public void setResults(List<GiftListItemBean> results) {
        this.results = results;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
