/*
 * Holds one promotion card's values with a getter and setter per field; nothing is computed or
 * checked, so an absent value stays 0 or null.
 */
package com.renlevia.steambang.module.promotion.model;

/**
 * One promotion card: its id, names, thumbnail and the number of items it holds.
 */
public class PromotionSectionItemBean {

    /**
     * Stays 0 until set, which cannot be told apart from a real id of 0.
     */
    int promotion_id;
    /**
     * Only stored; it is not tied to the size of any list held here.
     */
    int item_count;
    String name;
    String chinese_name;
    String thumbnail;

    public int getPromotion_id() {
        return promotion_id;
    }

    public void setPromotion_id(int promotion_id) {
        this.promotion_id = promotion_id;
    }

    public int getItem_count() {
        return item_count;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChinese_name() {
        return chinese_name;
    }

    public void setChinese_name(String chinese_name) {
        this.chinese_name = chinese_name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
