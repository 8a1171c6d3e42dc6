/*
 * Holds a single picture address, data_url, with a getter and setter; Serializable so it can go in
 * an Intent.
 */
package com.renlevia.steambang.module.welcome.model;

import java.io.Serializable;

/**
 * The default launch picture.
 */
public class LaunchScreenBean implements Serializable {
    String data_url;

    public String getData_url() {
        return data_url;
    }

    public void setData_url(String data_url) {
        this.data_url = data_url;
    }
}
