package com.renlevia.steambang.module.game.model;

import java.util.List;

/**
 * One page of games. A non-empty next means one more page.
 */
public class GameListBean {

    List<GameListItemBean> results;
    String next;

    public List<GameListItemBean> getResults() {
        return results;
    }

    public void setResults(List<GameListItemBean> results) {
        this.results = results;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
