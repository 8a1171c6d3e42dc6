/*
 * Holds one gift's detail record as plain fields with a getter and setter each. The names mirror
 * snake_case JSON keys such as join_user_count and is_winner. It carries the same fields as
 * GiftListItemBean, plus the posting user, an is_join flag and a comment count.
 */
package com.renlevia.steambang.module.gift.model;

import com.renlevia.steambang.module.setting.model.UserBean;

/**
 * 礼物详情bean
 */
public class GiftDetailBean {
    /**
     * In the list adapter, status 1 together with is_winner is what shows the key button; this
     * class keeps the same pair of fields.
     */
    int status;
    UserBean user;
    int id;
    GiftListItemGameBean steamgame;
    String summary;
    int usercoinrecord_count;
    String created;
    int join_user_count;
    String deadline;
    /**
     * The list adapter treats a value of 0 here as a row backed by a Steam game, and any other
     * value as a placeholder.
     */
    int giftgame_type;
    UserBean winner;
    /**
     * The getter is named is_winner() rather than isIs_winner(), matching the setter setIs_winner.
     */
    boolean is_winner;
    boolean is_join;
    int comment_count;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public GiftListItemGameBean getSteamgame() {
        return steamgame;
    }

    public void setSteamgame(GiftListItemGameBean steamgame) {
        this.steamgame = steamgame;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getUsercoinrecord_count() {
        return usercoinrecord_count;
    }

    public void setUsercoinrecord_count(int usercoinrecord_count) {
        this.usercoinrecord_count = usercoinrecord_count;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public int getJoin_user_count() {
        return join_user_count;
    }

    public void setJoin_user_count(int join_user_count) {
        this.join_user_count = join_user_count;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public int getGiftgame_type() {
        return giftgame_type;
    }

    public void setGiftgame_type(int giftgame_type) {
        this.giftgame_type = giftgame_type;
    }

    public UserBean getWinner() {
        return winner;
    }

    public void setWinner(UserBean winner) {
        this.winner = winner;
    }

    public boolean is_winner() {
        return is_winner;
    }

    public void setIs_winner(boolean is_winner) {
        this.is_winner = is_winner;
    }

    public boolean is_join() {
        return is_join;
    }

    public void setIs_join(boolean is_join) {
        this.is_join = is_join;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }
}
