/*
 * Carries the two strings of a token renewal; getters and setters only, with no checks, so either
 * may be null.
 */
package com.renlevia.steambang.module.setting.model;

/**
 * A renewed token pair from REFRESH_TOKEN_URL.
 */
public class RefreshTokenBean {
    String token;
    String refresh_token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
