/*
 * Carries a single collection flag, which stays false until setIs_collection sets it.
 */
package com.renlevia.steambang.module.game.model;

public class GameCollectionBean {
    boolean is_collection;

    public boolean is_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }
}
