package com.renlevia.steambang.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renlevia.steambang.module.setting.model.UserBean_v2;
import com.renlevia.steambang.module.store.EventModule;
import com.renlevia.steambang.module.store.NetworkModule;
import com.renlevia.steambang.utils.ApiRequests;
import com.renlevia.steambang.utils.AppUtils;
import com.taobao.weex.WXSDKEngine;

import java.util.HashSet;
import java.util.Set;

/**
 * The application: settings over the default SharedPreferences, and the logged-in user.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /** Unread message count, refreshed by BaseActivity on every resume while logged in. */
    private int new_msg_count;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context context() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        WXSDKEngine.registerModule("network", NetworkModule.class);
        WXSDKEngine.registerModule("event", EventModule.class);
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    /**
     * Reads a setting of the type of def (boolean, int, long, String or Set of String); def when
     * it is unset. A Set comes back as a HashSet.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T def) {
        SharedPreferences sp = preferences();
        if (!sp.contains(key)) {
            return def;
        }
        if (def instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) def));
        } else if (def instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) def));
        } else if (def instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) def));
        } else if (def instanceof Set) {
            return (T) new HashSet<String>(sp.getStringSet(key, (Set<String>) def));
        }
        return (T) sp.getString(key, (String) def);
    }

    /**
     * Stores a setting; the value's type (boolean, int, long, String or Set of String) decides how.
     * null removes it.
     */
    @SuppressWarnings("unchecked")
    public static void set(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, new HashSet<String>((Set<String>) value));
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static String getRecentSearchWords() {
        return get("KEY_RECENT_SEARCH_WORDS", "");
    }

    public static void setRecentSearchWords(String words) {
        set("KEY_RECENT_SEARCH_WORDS", words);
    }

    public boolean isLogin() {
        return getCurrentUser() != null;
    }

    /**
     * The logged-in user, or null.
     */
    public UserBean_v2 getCurrentUser() {
        return AppUtils.getUser(this);
    }

    /**
     * Stores the user, and its token and refresh token for NetUtils; null logs out.
     */
    public void setUser(UserBean_v2 user) {
        AppUtils.saveUser(this, user);
        set("SHARED_KEY_TOKEN", user == null ? null : user.getToken());
        set("SHARED_KEY_REFRESH_TOKEN", user == null ? null : user.getRefresh_token());
    }

    public boolean isBindSteam() {
        UserBean_v2 user = getCurrentUser();
        return user != null && user.getThirdparty() != null && !TextUtils.isEmpty(user.getThirdparty().getSteam());
    }

    public int getNew_msg_count() {
        return new_msg_count;
    }

    public void setNew_msg_count(int new_msg_count) {
        this.new_msg_count = new_msg_count;
    }

    /**
     * Collects the app ids of the logged-in user's Steam wishlist, page by page, into
     * "KEY_USER_STEAM_WISHLIST". Nothing happens without a Steam id.
     */
    public static void parseWishList(String steamId) {
        if (TextUtils.isEmpty(steamId)) {
            return;
        }
        final Set<String> appIds = new HashSet<String>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            int page = 1;

            @Override
            public void handleMessage(Message msg) {
                if (msg.what != 1) {
                    return;
                }
                JSONObject page_json = JSON.parseObject(msg.obj.toString());
                JSONArray results = page_json.getJSONArray("results");
                for (int i = 0; results != null && i < results.size(); i++) {
                    appIds.add(String.valueOf(results.getJSONObject(i).getIntValue("appid")));
                }
                if (!TextUtils.isEmpty(page_json.getString("next"))) {
                    ApiRequests.loadDiscountGames(0, ++page, this, 1);
                } else {
                    set("KEY_USER_STEAM_WISHLIST", appIds);
                }
            }
        };
        ApiRequests.loadDiscountGames(0, 1, handler, 1);
    }
}
