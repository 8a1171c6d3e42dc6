package com.renlevia.steambang.module.promotion.model;

import java.util.List;

/**
 * One page of promotion games or bundles. A non-empty next means one more page.
 */
public class PromotionGameListBean {

    List<PromotionGameListItemBean> results;
    String next;

    public List<PromotionGameListItemBean> getResults() {
        return results;
    }

    public void setResults(List<PromotionGameListItemBean> results) {
        this.results = results;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
