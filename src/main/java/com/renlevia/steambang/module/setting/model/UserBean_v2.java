/*
 * Extends UserBean with coin and check-in state: the coin balance, continuous, weekly and monthly
 * check-ins, today's check-in, comment and share counts, and binding and display flags. It can be
 * built empty and filled through setters, or built from an existing UserBean plus the extra
 * values. It also implements Serializable.
 */
package com.renlevia.steambang.module.setting.model;

import java.io.Serializable;

public class UserBean_v2 extends UserBean implements Serializable
{
    int coin;
    int checkin_continuous_count;
    int checkin_for_week;
    int checkin_for_month;
    int checkin_count_for_day;
    int comment_count_for_day;
    int share_count_for_day;
    boolean checkin_for_day;
    boolean steam_user_name_display;
    boolean not_bind;

    /**
     * Leaves every added field at its default, 0 or false, so a parser can create the object and
     * fill it through the setters.
     */
    public UserBean_v2()
    {
    }

    /**
     * Copies each base value from userBean into the inherited fields through its getters, then
     * stores the ten extra arguments; userBean must not be null, since its getters are called
     * straight away.
     */
    public UserBean_v2(UserBean userBean, int coin, int checkin_continuous_count, int checkin_for_week, int checkin_for_month, int checkin_count_for_day, int comment_count_for_day, int share_count_for_day, boolean checkin_for_day, boolean steam_user_name_display, boolean not_bind)
    {
        this.id = userBean.getId();
        this.image_url = userBean.getImage_url();
        this.real_name = userBean.getReal_name();
        this.mobile = userBean.getMobile();
        this.certification = userBean.getCertification();
        this.token = userBean.getToken();
        this.steam_user_name = userBean.getSteam_user_name();
        this.refresh_token = userBean.getRefresh_token();
        this.note = userBean.getNote();
        this.thirdparty = userBean.getThirdparty();
        this.username = userBean.getUsername();
        this.summary = userBean.getSummary();
        this.privacy = userBean.getPrivacy();
        this.coin = coin;
        this.checkin_continuous_count = checkin_continuous_count;
        this.checkin_for_week = checkin_for_week;
        this.checkin_for_month = checkin_for_month;
        this.checkin_count_for_day = checkin_count_for_day;
        this.comment_count_for_day = comment_count_for_day;
        this.share_count_for_day = share_count_for_day;
        this.checkin_for_day = checkin_for_day;
        // The display flag comes from the argument, not from userBean, so any value the base
        // object holds for it is not carried over.
        this.steam_user_name_display = steam_user_name_display;
        this.not_bind = not_bind;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getCheckin_continuous_count() {
        return checkin_continuous_count;
    }

    public void setCheckin_continuous_count(int checkin_continuous_count) {
        this.checkin_continuous_count = checkin_continuous_count;
    }

    public int getCheckin_for_week() {
        return checkin_for_week;
    }

    public void setCheckin_for_week(int checkin_for_week) {
        this.checkin_for_week = checkin_for_week;
    }

    public int getCheckin_for_month() {
        return checkin_for_month;
    }

    public void setCheckin_for_month(int checkin_for_month) {
        this.checkin_for_month = checkin_for_month;
    }

    public int getCheckin_count_for_day() {
        return checkin_count_for_day;
    }

    public void setCheckin_count_for_day(int checkin_count_for_day) {
        this.checkin_count_for_day = checkin_count_for_day;
    }

    public int getComment_count_for_day() {
        return comment_count_for_day;
    }

    public void setComment_count_for_day(int comment_count_for_day) {
        this.comment_count_for_day = comment_count_for_day;
    }

    public int getShare_count_for_day() {
        return share_count_for_day;
    }

    public void setShare_count_for_day(int share_count_for_day) {
        this.share_count_for_day = share_count_for_day;
    }

    /**
     * The day's check-in flag is separate from the int checkin_count_for_day; setting one never
     * changes the other.
     */
    public boolean isCheckin_for_day() {
        return checkin_for_day;
    }

    public void setCheckin_for_day(boolean checkin_for_day) {
        this.checkin_for_day = checkin_for_day;
    }


    public boolean isNot_bind() {
        return not_bind;
    }

    public void setNot_bind(boolean not_bind) {
        this.not_bind = not_bind;
    }


    /**
     * Overrides the base accessor so reads go to this class's own steam_user_name_display field,
     * the one set by the full constructor.
     */
    @Override
    public boolean isSteam_user_name_display() {
        return steam_user_name_display;
    }

    /**
     * Writes the same field the getter above reads.
     */
    @Override
    public void setSteam_user_name_display(boolean steam_user_name_display) {
        this.steam_user_name_display = steam_user_name_display;
    }
}
