package com.renlevia.steambang.module.setting.model;

/**
 * The server's reply to an action: status, message, and info, the parsed JSON of the result (a
 * JSONObject or JSONArray; toString() gives the JSON again).
 */
public class BaseBean {
    boolean status;
    String message;
    Object info;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }
}
