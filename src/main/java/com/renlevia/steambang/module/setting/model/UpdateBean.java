package com.renlevia.steambang.module.setting.model;

/**
 * The update_info of an update check: the text shown in the update dialog, whether the update is
 * forced and the download URL.
 */
public class UpdateBean
{
    String desc;
    boolean is_force;
    String down_url;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean is_force() {
        return is_force;
    }

    public void setIs_force(boolean is_force) {
        this.is_force = is_force;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }
}
