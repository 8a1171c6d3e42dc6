package com.renlevia.steambang.module.search.model;

/**
 * One row of the recent-search list: type 0 is a word, type 1 the clear-history row.
 */
public class RecentSearchBean {

    public int type;
    public String content;

    public RecentSearchBean(int type, String content) {
        this.type = type;
        this.content = content;
    }
}
