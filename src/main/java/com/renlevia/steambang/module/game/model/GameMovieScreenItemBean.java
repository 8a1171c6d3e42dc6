/*
 * Describes one media item of a game: its id, name, thumbnail, two video source strings, a full
 * path and a thumbnail path, plus an isMovie flag that tells whether it is a movie. The only
 * constructor takes all eight values at once, and any field can be changed afterward through its
 * setter.
 */
package com.renlevia.steambang.module.game.model;

import java.io.Serializable;

public class GameMovieScreenItemBean implements Serializable{

    /**
     * Arguments are stored with no checks, so null strings stay null. Most parameters are Strings,
     * so passing them in the wrong order compiles and silently swaps the values.
     */
    public GameMovieScreenItemBean(int movie_id, String thumbnail, String name, String webm_480, String webm_max, String path_full, String path_thumbnail, boolean isMovie) {
        this.movie_id = movie_id;
        this.thumbnail = thumbnail;
        this.name = name;
        this.webm_480 = webm_480;
        this.webm_max = webm_max;
        this.path_full = path_full;
        this.path_thumbnail = path_thumbnail;
        this.isMovie = isMovie;
    }

    int movie_id;//ID
    String thumbnail;//视频缩略图
    String name;
    String webm_480;
    String webm_max;

    public String getPath_thumbnail() {
        return path_thumbnail;
    }

    public void setPath_thumbnail(String path_thumbnail) {
        this.path_thumbnail = path_thumbnail;
    }

    String path_full;
    String path_thumbnail;
    boolean isMovie;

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

    public String getPath_full() {
        return path_full;
    }

    public void setPath_full(String path_full) {
        this.path_full = path_full;
    }

    public boolean isMovie() {
        return isMovie;
    }

    public void setMovie(boolean movie) {
        isMovie = movie;
    }


}
