/*
 * Holds one join record: a category, a user coin id, a coin amount, an object id and a user info
 * object, each with a getter and setter.
 */
package com.renlevia.steambang.module.gift.model;

import com.renlevia.steambang.module.setting.model.UserBean_v2;

public class GiftJoinBean {
    int category;
    int usercoin_id;
    int coin;
    int object_id;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getUsercoin_id() {
        return usercoin_id;
    }

    public void setUsercoin_id(int usercoin_id) {
        this.usercoin_id = usercoin_id;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getObject_id() {
        return object_id;
    }

    public void setObject_id(int object_id) {
        this.object_id = object_id;
    }

    public UserBean_v2 getInfo() {
        return info;
    }

    public void setInfo(UserBean_v2 info) {
        this.info = info;
    }

    /**
     * The field is declared after its accessors; this has no effect in Java, and like the other
     * fields it is package-private.
     */
    UserBean_v2 info;
}
