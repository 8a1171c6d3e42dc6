/*
 * Carries a user's card data for display: persona name, level, full avatar, a game count with a
 * list of MySteamCardGameBean entries, total playtime, account value, a privacy flag and a nested
 * UserSummaryBean. MySteamCardPresenterImpl fills it by parsing the info part of a successful
 * response, and its fields are then read through the getters and written through the setters.
 */
package com.renlevia.steambang.module.setting.model;

import java.util.List;

public class MySteamCardBean
{

    boolean privacy;
    String personaname;
    int level;
    String avatarfull;
    /**
     * games_count is a separate field and is not derived from games, so the two can differ if only
     * one of them is set.
     */
    int games_count;
    List<MySteamCardGameBean> games;
    UserSummaryBean summary;
    String username;
    /**
     * Total playtime is a float, unlike the int counters around it, and the getter returns it
     * unchanged.
     */
    float total_playtime_forever;
    int account_value;

    public boolean isPrivacy() {
        return privacy;
    }

    public void setPrivacy(boolean privacy) {
        this.privacy = privacy;
    }

    public int getGames_count() {
        return games_count;
    }

    public void setGames_count(int games_count) {
        this.games_count = games_count;
    }

    public String getAvatarfull() {
        return avatarfull;
    }

    public void setAvatarfull(String avatarfull) {
        this.avatarfull = avatarfull;
    }

    public List<MySteamCardGameBean> getGames() {
        return games;
    }

    public void setGames(List<MySteamCardGameBean> games) {
        this.games = games;
    }

    public String getPersonaname() {
        return personaname;
    }

    public void setPersonaname(String personaname) {
        this.personaname = personaname;
    }

    public UserSummaryBean getSummary() {
        return summary;
    }

    public void setSummary(UserSummaryBean summary) {
        this.summary = summary;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public float getTotal_playtime_forever() {
        return total_playtime_forever;
    }

    public void setTotal_playtime_forever(float total_playtime_forever) {
        this.total_playtime_forever = total_playtime_forever;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getAccount_value() {
        return account_value;
    }

    public void setAccount_value(int account_value) {
        this.account_value = account_value;
    }

}
