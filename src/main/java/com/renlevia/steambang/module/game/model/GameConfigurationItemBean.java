package com.renlevia.steambang.module.game.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One line of a system requirement (title and content), or a platform section header (header,
 * with the platform as its title). Headers are item type 1, lines type 2. Serializable, since the
 * lists go into fragment arguments.
 */
public class GameConfigurationItemBean implements MultiItemEntity, Serializable {

    String title;
    String content;
    boolean header;

    @Override
    public int getItemType() {
        return header ? 1 : 2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }
}
