package com.renlevia.steambang;

/**
 * Request codes and intent extras written by Navigator. Each one that a receiver reads under a
 * name of Constants has the same value as that name.
 */
public class AppConstants {
    public static final String EVENT_SEARCH = "event_search";

    // Extras of the login, register and third-party sign-in screens.
    public static final String EXTRA_NICKNAME = Constants.EXTRA_PLATFORM;
    public static final String EXTRA_TOKEN = Constants.EXTRA_ACCESS_TOKEN;
    public static final String EXTRA_OPEN_ID = Constants.EXTRA_OPEN_ID;
    public static final String EXTRA_THIRD_LOGIN_TYPE = Constants.EXTRA_LOGIN_TYPE;
    public static final String EXTRA_PHONE_NUM = Constants.EXTRA_PHONE;
    public static final String EXTRA_CODE = Constants.EXTRA_CODE;

    public static final int REQUEST_CODE_LOGIN = Constants.REQUEST_CODE_LOGIN;
    public static final int REQUEST_CODE_THIRD_LOGIN = Constants.REQUEST_THIRD_LOGIN;
    public static final int REQUEST_CODE_MODIFY_PHONE = 103;
    public static final int REQUEST_CODE_SEARCH = Constants.REQUEST_SELECT_GIFT_GAME;
}
