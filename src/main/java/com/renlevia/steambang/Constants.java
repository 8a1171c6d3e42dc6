package com.renlevia.steambang;

/**
 * Keys, request and result codes, verification categories and analytics event ids. Names that
 * meet on both sides of one exchange (a request code and the code the receiver tests, an extra
 * and the key it is read with) have one value.
 */
public class Constants {
    /**
     * The pinned server certificate, Base64. Empty: no certificate is pinned, so
     * NetUtils.createSslSocketFactory returns null and requests use the default client.
     */
    public static final String SERVER_CERTIFICATE = "";

    // Settings keys.
    public static final String KEY_TEST_MODE = "KEY_TEST_MODE";
    public static final String KEY_SWITCH_SERVER = "KEY_SWITCH_SERVER";
    public static final String KEY_FIRST_RESULT = "KEY_FIRST_RESULT";
    public static final String KEY_SECOND_RESULT = "KEY_SECOND_RESULT";

    public static final int MAX_GAME_MOVIE_SCREEN_COUNT = 5;

    // Verification code categories (VERIFY_SENDCODE_URL).
    public static final String CODE_TYPE_REGISTER = "0";
    public static final String VERIFY_TYPE_MODIFY_PHONE = "1";
    public static final String THIRD_LOGIN_CODE_TYPE = "2";

    // Intent extras. The third-party id and token are read under these keys on every screen.
    public static final String EXTRA_OPEN_ID = "EXTRA_OPEN_ID";
    public static final String EXTRA_THIRD_UID = EXTRA_OPEN_ID;
    public static final String EXTRA_ACCESS_TOKEN = "EXTRA_ACCESS_TOKEN";
    public static final String EXTRA_THIRD_TOKEN = EXTRA_ACCESS_TOKEN;
    public static final String EXTRA_TOKEN = EXTRA_ACCESS_TOKEN;
    public static final String EXTRA_PLATFORM = "EXTRA_PLATFORM";
    public static final String EXTRA_LOGIN_TYPE = "EXTRA_LOGIN_TYPE";
    public static final String EXTRA_PHONE = "EXTRA_PHONE";
    public static final String EXTRA_CODE = "EXTRA_CODE";

    // Login.
    public static final int REQUEST_CODE_LOGIN = 100;
    public static final int RESULT_CODE_LOGIN = 200;
    public static final int RESULT_LOGIN_CLOSED = 201;
    public static final int RESULT_CODE_REGISTER = 202;

    // Steam sign-in page: one request code and one result code for all its callers.
    public static final int REQUEST_THIRD_LOGIN = 101;
    public static final int REQUEST_STEAM_LOGIN = REQUEST_THIRD_LOGIN;
    public static final int REQUEST_CODE_STEAM_LOGIN = REQUEST_THIRD_LOGIN;
    public static final int REQUEST_CODE_BIND_STEAM = REQUEST_THIRD_LOGIN;
    public static final int RESULT_THIRD_LOGIN_OK = 203;
    public static final int RESULT_STEAM_LOGIN = RESULT_THIRD_LOGIN_OK;
    public static final int RESULT_CODE_STEAM_LOGIN = RESULT_THIRD_LOGIN_OK;
    public static final int RESULT_CODE_BIND_STEAM = RESULT_THIRD_LOGIN_OK;

    // Picking a game for a gift through search.
    public static final int REQUEST_SELECT_GIFT_GAME = 102;
    public static final int RESULT_SELECT_GIFT_GAME = 204;
    public static final int RESULT_CODE_GIFT_GAME = RESULT_SELECT_GIFT_GAME;

    // Account: changing the phone makes the account page reload.
    public static final int RESULT_MODIFY_PHONE = 205;
    public static final int RESULT_RELOAD_ACCOUNT = RESULT_MODIFY_PHONE;

    public static final int REQUEST_CODE_COMMENT = 104;
    public static final int RESULT_CODE_WEB_RESULT = 206;

    // Analytics event ids.
    public static final String EVENT_ABOUT = "event_about";
    public static final String EVENT_ARTICLE_DETAIL = "event_article_detail";
    public static final String EVENT_BIND_STEAM = "event_bind_steam";
    public static final String EVENT_BIND_STEAM_SUCCESS = "event_bind_steam_success";
    public static final String EVENT_DISPLAY_CHINESE_NAME = "event_display_chinese_name";
    public static final String EVENT_GAME_CART = "event_game_cart";
    public static final String EVENT_GAME_DETAIL = "event_game_detail";
    public static final String EVENT_GAME_FILTER = "event_game_filter";
    public static final String EVENT_GAME_SIMILAR_CLICK = "event_game_similar_click";
    public static final String EVENT_GAME_STEAM_REVIEW = "event_game_steam_review";
    public static final String EVENT_GAME_STEAM_SHOP = "event_game_steam_shop";
    public static final String EVENT_GAME_VIDEO_PLAY = "event_game_video_play";
    public static final String EVENT_LOGIN_PLATFORM = "event_login_platform";
    public static final String EVENT_MY_COLLECTION = "event_my_collection";
    public static final String EVENT_NEWS_BANNER_CLICK = "event_news_banner_click";
    public static final String EVENT_PLAY_VIDEO = "event_play_video";
    public static final String EVENT_PROMOTION_BANNER_CLICK = "event_promotion_banner_click";
    public static final String EVENT_PROMOTION_BUNDLE = "event_promotion_bundle";
    public static final String EVENT_PROMOTION_LOWEST = "event_promotion_lowest";
    public static final String EVENT_RATING = "event_rating";
    public static final String EVENT_SHARE = "event_share";
    public static final String EVENT_SHARE_IMAGE = "event_share_image";
    public static final String EVENT_STEAM_FRIENDS = "event_steam_friends";
    public static final String EVENT_STEAM_GROUP = "event_steam_group";
    public static final String EVENT_THIRD_LOGIN = "event_third_login";
    public static final String EVENT_WISH_LIST = "event_wish_list";
}
