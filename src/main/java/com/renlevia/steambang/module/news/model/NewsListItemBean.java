package com.renlevia.steambang.module.news.model;

import java.io.Serializable;
import java.util.List;

/**
 * One article of a news, video or search list. Names follow the reply's snake_case keys.
 * content_category picks the row: 0 to 2 an article, 3 a video strip whose items are in
 * video_list, 4 an ad. is_top items go to the banner instead of the list.
 */
public class NewsListItemBean implements Serializable {
    int id;
    String title;
    String image_url;
    String reproduced_platform;
    String create_date;
    int comment_count;
    int content_category;
    boolean is_top;
    List<NewsListItemBean> video_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getReproduced_platform() {
        return reproduced_platform;
    }

    public void setReproduced_platform(String reproduced_platform) {
        this.reproduced_platform = reproduced_platform;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getContent_category() {
        return content_category;
    }

    public void setContent_category(int content_category) {
        this.content_category = content_category;
    }

    public boolean is_top() {
        return is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public List<NewsListItemBean> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<NewsListItemBean> video_list) {
        this.video_list = video_list;
    }
}
