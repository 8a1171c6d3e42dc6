/*
 * Holds one coin record: its category, usercoin_id, coin amount and object_id, plus a UserBean_v2
 * describing the user it belongs to.
 */
package com.renlevia.steambang.module.setting.model;

public class SignBean
{
    int category;
    int usercoin_id;
    int coin;
    int object_id;
    /**
     * info uses the extended user type, so the coin balance and check-in counters arrive together
     * with the record.
     */
    UserBean_v2 info;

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
}
