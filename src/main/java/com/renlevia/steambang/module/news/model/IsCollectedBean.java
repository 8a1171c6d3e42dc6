/*
 * Wraps one collection flag from a reply, read through is_collection and set through
 * setIs_collection.
 */
package com.renlevia.steambang.module.news.model;

public class IsCollectedBean {
    boolean is_collection;

    public boolean is_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }
}
