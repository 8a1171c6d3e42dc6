/*
 * Serializable data holder for one promotion entry, with fields named in snake_case. It nests a
 * game record and a bundle record next to a promotion type, an end time and a highest-discount
 * flag.
 */
package com.renlevia.steambang.module.promotion.model;

import java.io.Serializable;

public class PromotionGameListItemBean implements Serializable{
    boolean is_highest_discount;
    /**
     * End time is kept as the raw string, not parsed.
     */
    String end_datetime;
    /**
     * Plain int code; this class gives it no meaning.
     */
    int promotion_type;
    /**
     * Both nested records stay null until set.
     */
    PromotionSteamGameBean steamgame;
    PromotionSteamBundleBean steambundle;

    /**
     * Accessor named after the field, without a get or is prefix.
     */
    public boolean is_highest_discount() {
        return is_highest_discount;
    }

    public void setIs_highest_discount(boolean is_highest_discount) {
        this.is_highest_discount = is_highest_discount;
    }


    public int getPromotion_type() {
        return promotion_type;
    }

    public void setPromotion_type(int promotion_type) {
        this.promotion_type = promotion_type;
    }

    public String getEnd_datetime() {
        return end_datetime;
    }

    public void setEnd_datetime(String end_datetime) {
        this.end_datetime = end_datetime;
    }

    public PromotionSteamGameBean getSteamgame() {
        return steamgame;
    }

    public void setSteamgame(PromotionSteamGameBean steamgame) {
        this.steamgame = steamgame;
    }

    public PromotionSteamBundleBean getSteambundle() {
        return steambundle;
    }

    public void setSteambundle(PromotionSteamBundleBean steambundle) {
        this.steambundle = steambundle;
    }
}
