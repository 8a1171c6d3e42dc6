/*
 * Holds an update-check result: the update flag and an UpdateBean of details, both exposed through
 * plain getters and setters.
 */
package com.renlevia.steambang.module.setting.model;

public class CheckUpdateBean
{
    UpdateBean update_info;
    boolean update;

    public UpdateBean getUpdate_info() {
        return update_info;
    }

    public void setUpdate_info(UpdateBean update_info) {
        this.update_info = update_info;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
