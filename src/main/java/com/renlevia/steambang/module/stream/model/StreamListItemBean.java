/*
 * Data holder for one live-stream entry in a stream list, with a getter and setter named after
 * each snake_case field. StreamListAdapter reads the streamer name, platform, room name, avatar
 * and thumbnail urls and the audience count from it to fill one card. None of the accessors
 * transform or validate values.
 */
package com.renlevia.steambang.module.stream.model;

public class StreamListItemBean {

    int id;
    /**
     * Its getter is is_top() rather than a get-prefixed name, unlike the other fields.
     */
    boolean is_top;
    String source_url;
    /**
     * Kept as the raw string; nothing here parses it as a time.
     */
    String created;
    String live_platform;
    String liveroom_name;
    String liveer_name;
    String liveer_avatar;
    String live_thumbnail;
    /**
     * StreamListAdapter clears the audience text when this is 0 or less and abbreviates it from
     * 1000 up.
     */
    int audience_count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getLive_platform() {
        return live_platform;
    }

    public void setLive_platform(String live_platform) {
        this.live_platform = live_platform;
    }

    public String getLiveroom_name() {
        return liveroom_name;
    }

    public void setLiveroom_name(String liveroom_name) {
        this.liveroom_name = liveroom_name;
    }

    public String getLiveer_name() {
        return liveer_name;
    }

    public void setLiveer_name(String liveer_name) {
        this.liveer_name = liveer_name;
    }

    public String getLiveer_avatar() {
        return liveer_avatar;
    }

    public void setLiveer_avatar(String liveer_avatar) {
        this.liveer_avatar = liveer_avatar;
    }

    public String getLive_thumbnail() {
        return live_thumbnail;
    }

    public void setLive_thumbnail(String live_thumbnail) {
        this.live_thumbnail = live_thumbnail;
    }

    public int getAudience_count() {
        return audience_count;
    }

    public void setAudience_count(int audience_count) {
        this.audience_count = audience_count;
    }

    public boolean is_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }
}
