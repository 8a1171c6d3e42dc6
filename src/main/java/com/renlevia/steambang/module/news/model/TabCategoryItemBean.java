package com.renlevia.steambang.module.news.model;

/**
 * One category tab: its id is sent with the list requests and its name is the tab title.
 */
public class TabCategoryItemBean {
    int id;
    String name;

    public TabCategoryItemBean() {
    }

    public TabCategoryItemBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
