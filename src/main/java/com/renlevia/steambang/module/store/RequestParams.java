/*
 * Plain mutable holder for one request description: an API type string, a url and an authenticate
 * flag; nothing here validates or uses the values.
 */
package com.renlevia.steambang.module.store;

public class RequestParams {
    String apiType;
    String url;
    boolean authenticate;

    public String getApiType() {
        return apiType;
    }

    public void setApiType(String apiType) {
        this.apiType = apiType;
    }

    public boolean isAuthenticate() {
        return authenticate;
    }

    public void setAuthenticate(boolean authenticate) {
        this.authenticate = authenticate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
