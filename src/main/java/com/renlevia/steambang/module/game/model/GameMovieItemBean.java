/*
 * Plain Serializable holder for one movie entry: an id, a thumbnail, a name and two webm
 * addresses, each with a getter and setter.
 */
package com.renlevia.steambang.module.game.model;

import java.io.Serializable;

/**
 * One entry of GameDetailBean.steam_movies. Serializable, since GameDetailBean goes into a Bundle.
 */
public class GameMovieItemBean implements Serializable {

    /**
     * All fields are an int or Strings, so default Java serialization covers the whole object.
     */
    int movie_id;
    String thumbnail;
    String name;
    /**
     * Two separate addresses are kept; this class picks neither.
     */
    String webm_480;
    String webm_max;

    public int getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(int movie_id) {
        this.movie_id = movie_id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWebm_480() {
        return webm_480;
    }

    public void setWebm_480(String webm_480) {
        this.webm_480 = webm_480;
    }

    public String getWebm_max() {
        return webm_max;
    }

    public void setWebm_max(String webm_max) {
        this.webm_max = webm_max;
    }
}
