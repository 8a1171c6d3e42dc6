/*
 * Holds one gift entry as shown in the gift list, with snake_case fields and plain getters and
 * setters. GiftListAdapter reads giftgame_type to pick the row layout. It reads steamgame for game
 * details, status with is_winner to decide whether the key button shows, deadline for the
 * remaining-time text, and id for the claim request.
 */
package com.renlevia.steambang.module.gift.model;

import com.renlevia.steambang.module.setting.model.UserBean;

/**
 * 列表中的活动实体
 */
public class GiftListItemBean {
    int usercoinrecord_count;
    /**
     * Only the value 1 is tested by the adapter, and only together with is_winner.
     */
    int status;
    int id;
    /**
     * Read without a null check for every type-0 row in the adapter, so a type-0 entry needs a
     * non-null game.
     */
    GiftListItemGameBean steamgame;
    String summary;
    String created;
    /**
     * Shown in the row as the participant count.
     */
    int join_user_count;
    UserBean winner;
    boolean is_winner;
    /**
     * When this is null or empty, the adapter hides the time view.
     */
    String deadline;
    /**
     * A value of 0 selects the full game row; any other value selects the placeholder row.
     */
    int giftgame_type;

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

    public int getUsercoinrecord_count() {
        return usercoinrecord_count;
    }

    public void setUsercoinrecord_count(int usercoinrecord_count) {
        this.usercoinrecord_count = usercoinrecord_count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
}
