package com.renlevia.steambang.module.news.model;

import com.renlevia.steambang.module.setting.model.UserBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One comment with its replies. is_star is 0 when the current user has not praised it;
 * forbid_star is set on the user's own comments. to_user is the user a reply answers, null for a
 * plain comment. child_comment starts as an empty list, so replies can be appended to it.
 */
public class CommentItemBean implements Serializable {
    int id;
    String content;
    String create_date;
    int star_count;
    int is_star;
    boolean forbid_star;
    UserBean user;
    UserBean to_user;
    List<CommentItemBean> child_comment = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public int getStar_count() {
        return star_count;
    }

    public void setStar_count(int star_count) {
        this.star_count = star_count;
    }

    public int getIs_star() {
        return is_star;
    }

    public void setIs_star(int is_star) {
        this.is_star = is_star;
    }

    public boolean isForbid_star() {
        return forbid_star;
    }

    public void setForbid_star(boolean forbid_star) {
        this.forbid_star = forbid_star;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserBean getTo_user() {
        return to_user;
    }

    public void setTo_user(UserBean to_user) {
        this.to_user = to_user;
    }

    public List<CommentItemBean> getChild_comment() {
        return child_comment;
    }

    public void setChild_comment(List<CommentItemBean> child_comment) {
        this.child_comment = child_comment;
    }
}
