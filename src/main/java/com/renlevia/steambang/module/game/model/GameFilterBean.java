/*
 * Serializable option for a filter list: an id kept as text, Chinese and English names, an
 * is_major flag, and a selection state that callers toggle through setIsSelected.
 */
package com.renlevia.steambang.module.game.model;

import java.io.Serializable;

public class GameFilterBean implements Serializable {

    String chinese_name, english_name, id_str;
    boolean is_major;
    boolean isSelected;

    /**
     * Leaves every field null or false for the setters to fill.
     */
    public GameFilterBean() {
    }

    /**
     * Converts the numeric id with String.valueOf, so 42 becomes "42"; is_major is not a parameter
     * and stays false.
     */
    public GameFilterBean(int id, String chinese_name, String english_name, boolean isSelected) {
        this.id_str = String.valueOf(id);
        this.chinese_name = chinese_name;
        this.english_name = english_name;
        this.isSelected = isSelected;
    }

    public String getId_str() {
        return id_str;
    }

    public void setId_str(String id_str) {
        this.id_str = id_str;
    }

    public boolean is_major() {
        return is_major;
    }

    public void setIs_major(boolean is_major) {
        this.is_major = is_major;
    }

    public String getChinese_name() {
        return chinese_name;
    }

    public void setChinese_name(String chinese_name) {
        this.chinese_name = chinese_name;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }
}
