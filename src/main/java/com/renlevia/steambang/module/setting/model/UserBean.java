/*
 * Holds the user's profile, login tokens and bound accounts as plain fields with one getter and
 * setter each; nothing is checked or derived, so unset values stay 0, false or null. The class and
 * its nested Thirdparty are Serializable, so a whole UserBean, accounts included, can pass through
 * Java serialization. Because no serialVersionUID is declared, the stream version is computed from
 * the class shape, and adding or renaming a field makes copies serialized before the change fail
 * to read.
 */
package com.renlevia.steambang.module.setting.model;

import java.io.Serializable;

/**
 * The user as the server describes it. Fields are package-private: UserBean_v2 copies them
 * directly.
 */
public class UserBean implements Serializable {
    /**
     * 0 until set; 0 cannot be told apart from an id that really is 0.
     */
    int id;
    String image_url;
    String real_name;
    String mobile;
    int certification;
    /**
     * Both tokens travel with the profile, so wherever a UserBean is serialized or passed on, the
     * credentials go with it.
     */
    String token;
    String refresh_token;
    String steam_user_name;
    String note;
    String username;
    String summary;
    boolean privacy;
    /**
     * Stays null unless set, so check it before reading steam, qq or weibo; its class must stay
     * Serializable or writing a UserBean that holds one throws NotSerializableException.
     */
    Thirdparty thirdparty;
    boolean steam_user_name_display;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getCertification() {
        return certification;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getSteam_user_name() {
        return steam_user_name;
    }

    public void setSteam_user_name(String steam_user_name) {
        this.steam_user_name = steam_user_name;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean getPrivacy() {
        return privacy;
    }

    public void setPrivacy(boolean privacy) {
        this.privacy = privacy;
    }

    public Thirdparty getThirdparty() {
        return thirdparty;
    }

    public void setThirdparty(Thirdparty thirdparty) {
        this.thirdparty = thirdparty;
    }

    public boolean isSteam_user_name_display() {
        return steam_user_name_display;
    }

    public void setSteam_user_name_display(boolean steam_user_name_display) {
        this.steam_user_name_display = steam_user_name_display;
    }

    /**
     * The third-party accounts bound to the user: a Steam id, QQ and Weibo open ids.
     */
    public static class Thirdparty implements Serializable {
        /**
         * Kept as strings, each null unless set.
         */
        String steam;
        String qq;
        String weibo;

        public String getSteam() {
            return steam;
        }

        public void setSteam(String steam) {
            this.steam = steam;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getWeibo() {
            return weibo;
        }

        public void setWeibo(String weibo) {
            this.weibo = weibo;
        }
    }
}
