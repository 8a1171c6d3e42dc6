package com.renlevia.steambang.module.promotion.model;

import java.util.List;

/**
 * One page of promotion cards. A non-empty next means one more page.
 */
public class PromotionSectionListBean {

    List<PromotionSectionItemBean> results;
    String next;

    public List<PromotionSectionItemBean> getResults() {
        return results;
    }

    public void setResults(List<PromotionSectionItemBean> results) {
        this.results = results;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
