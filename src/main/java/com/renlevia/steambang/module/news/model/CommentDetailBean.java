/*
 * Serializable wrapper carrying one comment item in its results field, with a plain getter and
 * setter.
 */
package com.renlevia.steambang.module.news.model;

import java.io.Serializable;

public class CommentDetailBean implements Serializable {
    CommentItemBean results;

    public CommentItemBean getResults(){
        return results;
    }

    public void setResults(CommentItemBean results){
        this.results = results;
    }
}
