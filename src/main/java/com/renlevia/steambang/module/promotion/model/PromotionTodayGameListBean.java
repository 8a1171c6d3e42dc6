package com.renlevia.steambang.module.promotion.model;

import java.util.List;

/**
 * The daily promotion games shown in the banner of today's deals.
 */
public class PromotionTodayGameListBean {

    List<PromotionGameListItemBean> results;

    public List<PromotionGameListItemBean> getResults() {
        return results;
    }

    public void setResults(List<PromotionGameListItemBean> results) {
        this.results = results;
    }
}
