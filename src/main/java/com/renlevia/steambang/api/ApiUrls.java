package com.renlevia.steambang.api;

/**
 * Addresses of the app's REST server. Every URL is built from BASE_URL, which the system property
 * steambang.base_url sets and which defaults to this machine's loopback. Constants that take GET
 * parameters end in "?" (NetUtils appends "k=v&..." directly); those used with String.format have
 * the slots their callers fill; those with an id appended end where the id goes.
 */
public class ApiUrls {

    /** Base address of the server, ending in "/". */
    public static final String BASE_URL = System.getProperty("steambang.base_url", "http://localhost:8080/");

    // ---------------------------------------------------------------- start and account

    /** Launch screen and advertisements (data_type). */
    public static final String LAUNCH_SCREEN_URL = BASE_URL + "api/launch/?";
    /** Data of one kind for this app version (data_type). */
    public static final String VERSION_CONTROL_URL = BASE_URL + "api/app/data/?";
    /** Update check (current_version). */
    public static final String CHECK_UPDATE_URL = BASE_URL + "api/app/update/?";
    /** Public information: links and service contacts. */
    public static final String PUBLIC_INFO_URL = BASE_URL + "api/app/info/";
    /** Count of the user's unread messages. */
    public static final String HAS_NEW_MESSAGE_URL = BASE_URL + "api/messages/unread/";
    /** Sign-in by mobile and password, or by a third-party openid and partner. */
    public static final String SIGNIN_URL = BASE_URL + "api/user/signin/";
    /** Sign-out: the token stops working. */
    public static final String SIGNOUT_URL = BASE_URL + "api/user/signout/";
    /** Sign-up with the code sent to the mobile. */
    public static final String SIGNUP_URL = BASE_URL + "api/user/signup/";
    /** Sends a sign-up code to a mobile. */
    public static final String SIGNUP_SENDCODE_URL = BASE_URL + "api/code/signup/";
    /** Sends a password-reset code to a mobile. */
    public static final String FIND_PASSWORD_SENDCODE_URL = BASE_URL + "api/code/password/";
    /** Sends a code to the signed-in user's current mobile. */
    public static final String VERIFY_OLD_MOBILE_SENDCODE_URL = BASE_URL + "api/code/mobile/old/";
    /** Sends a code to the new mobile of the signed-in user. */
    public static final String UPDATE_MOBILE_SENDCODE_URL = BASE_URL + "api/code/mobile/new/";
    /** Checks a code sent to a mobile. */
    public static final String VERIFY_SENDCODE_URL = BASE_URL + "api/code/verify/";
    /** Password reset with a code. */
    public static final String FIND_PASSWORD_URL = BASE_URL + "api/user/password/reset/";
    /** Binds a third-party account to a user. */
    public static final String OAUTH_BIND_URL = BASE_URL + "api/user/oauth/bind/";
    /** Unbinds a third-party account from the signed-in user. */
    public static final String OAUTH_UNBIND_URL = BASE_URL + "api/user/oauth/unbind/";
    /** Changes password, nickname, mobile or Steam name display. */
    public static final String UPDATE_USER_INFO_URL = BASE_URL + "api/user/update/";
    /** The signed-in user's account. */
    public static final String USER_INFO_URL = BASE_URL + "api/user/info/";
    /** New token pair for a token and its refresh token. */
    public static final String REFRESH_TOKEN_URL = BASE_URL + "api/user/token/refresh/";
    /** Coin records: daily check-in, joining a gift. */
    public static final String COIN_RECORD_URL = BASE_URL + "api/user/coins/";

    // ---------------------------------------------------------------- web pages

    /** User terms page. */
    public static final String TERM_URL = BASE_URL + "page/terms/";
    /** Privacy terms page. */
    public static final String PRIVACY_URL = BASE_URL + "page/privacy/";
    /** About-us page. */
    public static final String ABOUT_US_URL = BASE_URL + "page/about/";
    /** Coin page of one user (user id). */
    public static final String USER_COIN_URL = BASE_URL + "page/coins/%d/";
    /** Steam sign-in page. */
    public static final String STEAM_LOGIN_PROXY_URL = BASE_URL + "page/steam/login/";

    // ---------------------------------------------------------------- news, videos, streams, shop

    /** Article, video and live room categories. */
    public static final String CATEGORY_URL = BASE_URL + "api/categories/";
    /** Article list: news, videos, promotion news. */
    public static final String ARTICLE_LIST_URL = BASE_URL + "api/articles/?";
    /** One article (article id appended). */
    public static final String ARTICLE_URL = BASE_URL + "api/article/";
    /** Comment count, collection state and top comments of an article (article id). */
    public static final String ARTICLE_STATUS_URL = BASE_URL + "api/article/%s/status/";
    /** Collects an article (POST), or with the id appended drops it (DELETE). */
    public static final String MY_ARTICLE_URL = BASE_URL + "api/my/articles/";
    /** The user's collected articles. */
    public static final String MY_ARTICLE_LIST_URL = BASE_URL + "api/my/articles/?";
    /** Comment list of an object, or the replies of a comment. */
    public static final String COMMENT_LIST_URL = BASE_URL + "api/comments/?";
    /** Posts a comment or a reply. */
    public static final String COMMENT_URL = BASE_URL + "api/comments/";
    /** One comment with all its replies (comment id). */
    public static final String COMMENT_ITEM_URL = BASE_URL + "api/comments/%s/";
    /** Praises a comment (POST), or with the id appended takes the praise back (DELETE). */
    public static final String MY_STAR_URL = BASE_URL + "api/my/stars/";
    /** Complaint about a comment. */
    public static final String COMPLAINTS_URL = BASE_URL + "api/complaints/";
    /** Report about a gift. */
    public static final String CREDIT_REPORT_URL = BASE_URL + "api/reports/";
    /** Live rooms. */
    public static final String LIVEROOM_URL = BASE_URL + "api/liverooms/?";
    /** Shop products. */
    public static final String TMALL_PRODUCT_URL = BASE_URL + "api/products/?";
    /** Game search (query: Base64 of the words). */
    public static final String STEAM_SEARCH_URL = BASE_URL + "api/search/games/?";
    /** Article search (query: Base64 of the words). */
    public static final String ARTICLE_SEARCH_URL = BASE_URL + "api/search/articles/?";

    // ---------------------------------------------------------------- games

    /** One game by Steam appid (appid appended). */
    public static final String GAME_URL = BASE_URL + "api/game/";
    /** One game by its own id (id appended). */
    public static final String GAME_BY_ID_URL = BASE_URL + "api/game/by-id/";
    /** One bundle (bundle id appended). */
    public static final String BUNDLE_URL = BASE_URL + "api/bundle/";
    /** Bundles that hold a game (appid). */
    public static final String BUNDLE_LIST_URL = BASE_URL + "api/bundles/?";
    /** DLCs of a game (appid, page). */
    public static final String GAME_DLC_URL = BASE_URL + "api/game/%s/dlcs/?page=%s";
    /** Collects a game (POST); with id + "/" its collection state (GET) or the drop (DELETE). */
    public static final String MY_GAME_URL = BASE_URL + "api/my/games/";
    /** The user's collected games. */
    public static final String MESSAGE_BOX_URL = BASE_URL + "api/my/games/?";
    /** A Chinese name or introduction proposed for a game. */
    public static final String GAME_DATA_COMPLETE_URL = BASE_URL + "api/game/alias/";
    /** Game ranking: hot, owned, wished. */
    public static final String GAME_RANKING_URL = BASE_URL + "api/games/ranking/?";
    /** Filtered and sorted game list. */
    public static final String GAME_LIST_URL = BASE_URL + "api/games/?";
    /** Game genres for the filters. */
    public static final String STEAM_GENRES_URL = BASE_URL + "api/genres/";
    /** Achievements of a game (steamgame). */
    public static final String GAME_ACHIEVE_URL = BASE_URL + "api/achievements/?";
    /** One achievement (achievement id). */
    public static final String GAME_ACHIEVE_ITEM_URL = BASE_URL + "api/achievements/%d/";
    /** A player's achievements in a game (appid, Steam id). */
    public static final String PLAYER_ACHIEVEMENTS_URL = BASE_URL + "api/steam/achievements/%s/%s/";
    /** Games of a list of appids with the user's play times. */
    public static final String GAME_PRICE_LIST_URL = BASE_URL + "api/games/prices/?";
    /** Owned games of a Steam id (Steam id appended). */
    public static final String OWNED_GAMES_URL = BASE_URL + "api/steam/owned/";
    /** Recently played games of a Steam id (Steam id appended). */
    public static final String RECENT_GAMES_URL = BASE_URL + "api/steam/recent/";
    /** The user's wishlist games. */
    public static final String CMS_SEARCH_URL = BASE_URL + "api/my/wishlist/?";
    /** Wishlist sync: POST starts a task, GET with task_id reports it. */
    public static final String SYNC_WISHLIST_URL = BASE_URL + "api/my/wishlist/sync/?";
    /** The user's Steam card. */
    public static final String DISCARD_URL = BASE_URL + "api/my/steam/card/";

    // ---------------------------------------------------------------- promotions and gifts

    /** Promotion items: daily, history lows, one promotion, filtered. */
    public static final String PROMOTION_GAMES_URL = BASE_URL + "api/promotions/games/?";
    /** Promotions. */
    public static final String PROMOTION_LIST_URL = BASE_URL + "api/promotions/?";
    /** Gift list. */
    public static final String GIFT_GAME_LIST_URL = BASE_URL + "api/gifts/?";
    /** Publishes a gift. */
    public static final String GIFT_GAME_URL = BASE_URL + "api/gifts/";
    /** One gift (gift id appended). */
    public static final String GIFT_GAME_ITEM_URL = BASE_URL + "api/gift/";
    /** The key of a drawn gift, for its winner (gift id). */
    public static final String GIFT_GAME_KEY_URL = BASE_URL + "api/gift/%s/key/";
    /** Gifts the user joined or published. */
    public static final String OWN_GIFT_GAME_URL = BASE_URL + "api/my/gifts/?";

    // ---------------------------------------------------------------- mine

    /** The user's messages. */
    public static final String WISHLIST_URL = BASE_URL + "api/messages/?";
}
