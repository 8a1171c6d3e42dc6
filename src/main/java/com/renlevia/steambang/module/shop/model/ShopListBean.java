package com.renlevia.steambang.module.shop.model;

import java.util.List;

/**
 * One page of shop products. A non-empty next means one more page.
 */
public class ShopListBean {

    List<ShopListItemBean> results;
    String next;

    public List<ShopListItemBean> getResults() {
        return results;
    }

    public void setResults(List<ShopListItemBean> results) {
        this.results = results;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
