/*
 * Holds one advertisement record as plain strings plus one flag, each with a getter and setter;
 * being Serializable lets it travel in an Intent extra or a Bundle.
 */
package com.renlevia.steambang.module.welcome.model;

import java.io.Serializable;

/**
 * An advertisement of the launch screen or the article page, shown between start_datetime and
 * expire_time.
 */
public class AdvertisementBean implements Serializable {
    String data_url;
    String event_url;
    /**
     * Both time bounds and the deadline stay as the reply's raw text; nothing here parses or
     * compares them, so any caller that checks a date must parse it itself.
     */
    String expire_time;
    String start_datetime;
    /**
     * A Java boolean field starts false, so a record that never sets this flag reads false from
     * getIs_hide_logo.
     */
    boolean is_hide_logo;
    String deadline;
    String image_url;
    String source_url;

    public String getData_url() {
        return data_url;
    }

    public void setData_url(String data_url) {
        this.data_url = data_url;
    }

    public String getEvent_url() {
        return event_url;
    }

    public void setEvent_url(String event_url) {
        this.event_url = event_url;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getStart_datetime() {
        return start_datetime;
    }

    public void setStart_datetime(String start_datetime) {
        this.start_datetime = start_datetime;
    }

    public boolean getIs_hide_logo() {
        return is_hide_logo;
    }

    public void setIs_hide_logo(boolean is_hide_logo) {
        this.is_hide_logo = is_hide_logo;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }
}
