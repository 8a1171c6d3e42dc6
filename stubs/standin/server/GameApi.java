// Stand-in for the app's REST server, which can't be had: games, bundles, achievements, game
// collections, promotions, and the Steam data (library, recent games, wishlist, card) of Steam-bound users.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;
import java.util.function.Predicate;

import standin.server.StandInServer.*;

class GameApi {
    private final StandInServer srv;
    private final Store st;

    GameApi(StandInServer srv, Store st) { this.srv = srv; this.st = st; }

    void register() {
        srv.route("GET", "api/game/(\\d+)", Auth.OPTIONAL, r -> detail(st.gameByAppid(r.seg(1))));
        srv.route("GET", "api/game/by-id/(\\d+)", Auth.OPTIONAL, r -> detail(Store.byId(st.games, "id", r.seg(1))));
        srv.route("GET", "api/game/(\\d+)/dlcs", Auth.NONE, this::dlcs);
        srv.route("POST", "api/game/alias", Auth.REQUIRED, this::alias);
        srv.route("GET", "api/bundle/(\\d+)", Auth.OPTIONAL, this::bundle);
        srv.route("GET", "api/bundles", Auth.NONE, this::bundles);
        srv.route("GET", "api/games", Auth.NONE, this::games);
        srv.route("GET", "api/games/ranking", Auth.NONE, this::ranking);
        srv.route("GET", "api/games/prices", Auth.REQUIRED, this::prices);
        srv.route("GET", "api/genres", Auth.NONE, r -> Resp.json(results(st.genres)));
        srv.route("GET", "api/search/games", Auth.NONE, this::search);
        srv.route("GET", "api/achievements", Auth.NONE, this::achievements);
        srv.route("GET", "api/achievements/(\\d+)", Auth.NONE, this::achievement);
        srv.route("GET", "api/steam/achievements/(\\d+)/(\\w+)", Auth.NONE, this::playerAchievements);
        srv.route("GET", "api/steam/owned/(\\w+)", Auth.NONE, this::owned);
        srv.route("GET", "api/steam/recent/(\\w+)", Auth.NONE, this::recent);
        srv.route("GET", "api/my/games", Auth.REQUIRED, this::collectedGames);
        srv.route("GET", "api/my/games/(\\d+)", Auth.REQUIRED, this::collectionState);
        srv.route("POST", "api/my/games", Auth.REQUIRED, this::collectGame);
        srv.route("DELETE", "api/my/games/(\\d+)", Auth.REQUIRED, this::dropGame);
        srv.route("GET", "api/my/wishlist", Auth.REQUIRED, this::wishlist);
        srv.route("POST", "api/my/wishlist/sync", Auth.REQUIRED, this::startSync);
        srv.route("GET", "api/my/wishlist/sync", Auth.REQUIRED, this::syncStatus);
        srv.route("GET", "api/my/steam/card", Auth.REQUIRED, this::card);
        srv.route("GET", "api/promotions", Auth.NONE, this::promotions);
        srv.route("GET", "api/promotions/games", Auth.NONE, this::promotionGames);
    }

    private static JSONObject results(Object value) { return Store.obj("results", value); }
    private List<JSONObject> items(List<JSONObject> games) { return Store.map(games, st::gameItem); }
    private Resp detail(JSONObject g) { return g == null ? Resp.error(404, "游戏不存在") : Resp.json(results(st.gameDetail(g))); }
    private Resp bundle(Req r) { JSONObject b = st.bundle(r.seg(1)); return b == null ? Resp.error(404, "套装不存在") : Resp.json(results(st.bundleDetail(b))); }
    private Resp bundles(Req r) { return srv.page(r, Store.map(st.bundlesWith(r.i("appid", 0)), st::bundleItem)); }
    private Resp dlcs(Req r) { return srv.page(r, items(Store.sorted(st.dlcsOf(r.seg(1)), Store.by("release_datetime").reversed()))); }

    private Resp alias(Req r) {
        JSONObject g = st.game(r.i("steamgame", 0));
        String text = r.s("description");
        if (g == null) return Resp.fail("游戏不存在");
        if (text.isEmpty()) return Resp.fail("内容不能为空");
        st.aliases.add(Store.obj("user", r.userId(), "appid", g.getIntValue("appid"), "alias_type", r.i("alias_type", 0),
                "description", text, "created", st.now()));
        return Resp.ok("提交成功，感谢你的补充", null);
    }

    // ---------------------------------------------------------------- lists, filters, sorting

    private static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    /** "Windows", "win", "macOS", "SteamOS + Linux"... as win, mac or linux. */
    private static String platform(String s) {
        String x = s.toLowerCase(Locale.ROOT);
        return x.contains("win") ? "win" : x.contains("mac") || x.contains("osx") ? "mac"
                : x.contains("linux") || x.contains("steamos") ? "linux" : null;
    }

    /** isChinese, steamgenres (any of the ids) and platforms (any of them) of the request. */
    private Predicate<JSONObject> filter(Req r) {
        boolean chinese = "true".equals(r.p("isChinese"));
        List<String> genres = csv(r.p("steamgenres")), platforms = new ArrayList<>();
        for (String p : csv(r.p("platforms"))) if (platform(p) != null) platforms.add(platform(p));
        return g -> (!chinese || g.getBooleanValue("is_chinese"))
                && (genres.isEmpty() || !Collections.disjoint(genres, csv(g.getString("genres"))))
                && (platforms.isEmpty() || !Collections.disjoint(platforms, csv(g.getString("platforms"))));
    }

    /** orderby 0 hot, 1 rating, 2 release date, 3 discount; descending unless order=asc. */
    private static Comparator<JSONObject> sorting(Req r) {
        Comparator<JSONObject> c = Store.by(new String[]{"hot", "totally_rating", "release_datetime", "discount"}[Math.max(0, Math.min(3, r.i("orderby", 0)))]);
        return "asc".equals(r.p("order")) ? c : c.reversed();
    }

    private Resp games(Req r) {
        return srv.page(r, items(Store.sorted(Store.all(st.games, filter(r).and(g -> !g.containsKey("base"))), sorting(r))));
    }

    /** orderby 2 hot, 1 owned, 0 wished. */
    private Resp ranking(Req r) {
        String field = new String[]{"wished", "owned", "hot"}[Math.max(0, Math.min(2, r.i("orderby", 2)))];
        return srv.page(r, items(Store.sorted(Store.all(st.games, g -> !g.containsKey("base")), Store.by(field).reversed())));
    }

    private Resp search(Req r) {
        List<String> words = ContentApi.words(r);
        List<JSONObject> l = Store.all(st.games, g -> ContentApi.matches(words, g.getString("appname"),
                g.getString("chinese_appname"), g.getString("alias_appname")));
        return srv.page(r, items(Store.sorted(l, Store.by("hot").reversed())));
    }

    // ---------------------------------------------------------------- achievements

    private JSONObject achievementView(JSONObject a) {
        JSONObject o = Store.pick(a, "id", "apiname", "displayname", "description", "icon", "icongray");
        o.put("comment_count", st.commentCount(2, a.getIntValue("id")));
        return o;
    }

    private Resp achievements(Req r) {
        JSONObject g = st.game(r.i("steamgame", 0));
        int appid = g == null ? -1 : g.getIntValue("appid");
        return Resp.json(results(Store.map(Store.all(st.achievements, a -> a.getIntValue("appid") == appid), this::achievementView)));
    }

    private Resp achievement(Req r) {
        JSONObject a = st.achievement(r.seg(1));
        if (a == null) return Resp.fail("成就不存在");
        JSONObject o = achievementView(a);
        o.put("steamgame", Store.pick(st.gameByAppid(a.getIntValue("appid")), "id", "appid", "appname", "chinese_appname"));
        return Resp.ok(o);
    }

    /** A player's achievements in the shape of Steam's player stats. */
    private Resp playerAchievements(Req r) {
        int appid = r.seg(1);
        JSONObject u = st.userBySteam(r.m.group(2)), g = st.gameByAppid(appid);
        JSONObject ps = Store.obj("steamID", r.m.group(2), "gameName", g == null ? "" : g.getString("appname")), o = Store.obj("playerstats", ps);
        List<JSONObject> all = Store.all(st.achievements, a -> a.getIntValue("appid") == appid);
        String error = u == null || u.getJSONObject("steam") == null ? "Invalid SteamID"
                : u.getBooleanValue("privacy") ? "Profile is not public" : all.isEmpty() ? "Requested app has no stats" : null;
        ps.put("success", error == null);
        if (error != null) {
            // The error is put beside playerstats here, while Steam's player stats response puts
            // it inside playerstats next to success.
            o.put("error", error);
            return Resp.json(o);
        }
        JSONArray got = u.getJSONObject("steam").getJSONObject("achievements").getJSONArray(String.valueOf(appid));
        // Each achievement here carries only apiname and achieved; Steam's GetPlayerAchievements
        // also returns an unlocktime for every entry.
        ps.put("achievements", Store.map(all, a -> Store.obj("apiname", a.getString("apiname"),
                "achieved", got != null && got.contains(a.getString("apiname")) ? 1 : 0)));
        return Resp.json(o);
    }

    // ---------------------------------------------------------------- Steam data

    /** The Steam data of a public profile bound to the Steam id, or null. */
    private JSONObject publicSteam(String steamId) {
        JSONObject u = st.userBySteam(steamId);
        return u == null || u.getBooleanValue("privacy") ? null : u.getJSONObject("steam");
    }

    private Resp owned(Req r) {
        JSONObject s = publicSteam(r.m.group(1));
        return Resp.json(Store.obj("response", s == null ? Store.obj()
                : Store.obj("game_count", s.getJSONArray("owned").size(), "games", s.getJSONArray("owned"))));
    }

    private Resp recent(Req r) {
        JSONObject s = publicSteam(r.m.group(1));
        if (s == null) return Resp.json(Store.obj("response", Store.obj()));
        List<JSONObject> games = Store.map(Store.all(s.getJSONArray("owned"), og -> og.getIntValue("playtime_2weeks") > 0), og -> {
            JSONObject x = Store.pick(og, "appid", "playtime_2weeks", "playtime_forever");
            JSONObject g = st.gameByAppid(og.getIntValue("appid"));
            x.put("name", g == null ? "" : g.getString("appname"));
            return x;
        });
        return Resp.json(Store.obj("response", Store.obj("total_count", games.size(), "games", games)));
    }

    /** Games of appid_list with the user's play times; is_fill=true fills unknown appids with a bare item. */
    private Resp prices(Req r) {
        JSONObject steam = r.user.getJSONObject("steam");
        boolean fill = "true".equals(r.p("is_fill"));
        List<JSONObject> out = new ArrayList<>();
        for (String id : csv(r.p("appid_list"))) {
            if (!id.matches("\\d+")) continue;
            int appid = Integer.parseInt(id);
            JSONObject g = st.gameByAppid(appid);
            if (g == null && !fill) continue;
            JSONObject item = g != null ? st.gameItem(g)
                    : Store.obj("appid", appid, "appname", "App " + appid, "thumbnail", st.base + "media/game-" + appid + ".jpg");
            JSONObject og = steam == null ? null : Store.byId(steam.getJSONArray("owned"), "appid", appid);
            item.put("playtime_forever", og == null ? 0 : og.getIntValue("playtime_forever"));
            item.put("playtime_2weeks", og == null ? 0 : og.getIntValue("playtime_2weeks"));
            out.add(item);
        }
        return srv.page(r, out);
    }

    /** The user's wishlist (is_highest_discount=1: history lows only); 404 for a user without Steam. */
    private Resp wishlist(Req r) {
        JSONObject steam = r.user.getJSONObject("steam");
        if (steam == null || r.user.getJSONObject("thirdparty").getString("steam").isEmpty()) return Resp.error(404, "请先绑定Steam账号");
        boolean lows = r.i("is_highest_discount", 0) == 1;
        List<JSONObject> l = new ArrayList<>();
        for (int appid : Store.ints(steam.getJSONArray("wishlist"))) {
            JSONObject g = st.gameByAppid(appid);
            if (g != null && (!lows || g.getBooleanValue("is_highest_discount"))) l.add(g);
        }
        return srv.page(r, items(l));
    }

    private Resp startSync(Req r) {
        if (r.user.getJSONObject("thirdparty").getString("steam").isEmpty()) return Resp.fail("请先绑定Steam账号");
        JSONObject task = Store.obj("task_id", st.randomToken(), "user", r.userId(), "polls", 0);
        st.tasks.put(task.getString("task_id"), task);
        return Resp.ok("同步任务已创建", Store.pick(task, "task_id"));
    }

    /** A task reports done from its second poll on; then the wishlist is the one on Steam. */
    private Resp syncStatus(Req r) {
        JSONObject task = st.tasks.get(r.s("task_id"));
        if (task == null || task.getIntValue("user") != r.userId()) return Resp.fail("同步任务不存在");
        task.put("polls", task.getIntValue("polls") + 1);
        if (task.getIntValue("polls") >= 2 && !task.getBooleanValue("done")) {
            JSONObject steam = r.user.getJSONObject("steam");
            steam.put("wishlist", new JSONArray(new ArrayList<>(steam.getJSONArray("steam_wishlist"))));
            task.put("done", true);
            long onSale = Store.ints(steam.getJSONArray("wishlist")).stream()
                    .filter(id -> st.gameByAppid(id) != null && st.gameByAppid(id).getIntValue("discount") > 0).count();
            if (onSale > 0) st.message(r.userId(), 1, "你的愿望单中有" + onSale + "款游戏正在打折", "愿望单已同步。", "", 0, 0, 0);
        }
        return Resp.ok(Store.obj("task_id", task.getString("task_id"), "sync_status", task.getBooleanValue("done")));
    }

    private Resp card(Req r) {
        JSONObject steam = r.user.getJSONObject("steam");
        if (steam == null || r.user.getJSONObject("thirdparty").getString("steam").isEmpty()) return Resp.fail("请先绑定Steam账号");
        List<JSONObject> owned = Store.sorted(Store.all(steam.getJSONArray("owned"), o -> true), Store.by("playtime_forever").reversed());
        JSONObject info = Store.pick(steam, "personaname", "level", "avatarfull", "account_value");
        info.put("privacy", r.user.getBooleanValue("privacy"));
        info.put("username", r.user.getString("username"));
        info.put("games_count", owned.size());
        info.put("total_playtime_forever", owned.stream().mapToInt(o -> o.getIntValue("playtime_forever")).sum());
        info.put("games", Store.map(owned.subList(0, Math.min(9, owned.size())), o -> Store.obj("appid", o.getIntValue("appid"),
                "thumbnail", st.base + "media/game-" + o.getIntValue("appid") + ".jpg")));
        return Resp.ok(info);
    }

    // ---------------------------------------------------------------- game collections

    private JSONObject collection(int userId, int appid) {
        return Store.first(st.gameCollections, c -> c.getIntValue("user") == userId && c.getIntValue("appid") == appid);
    }

    private Resp collectedGames(Req r) {
        List<JSONObject> l = Store.sorted(Store.all(st.gameCollections, c -> c.getIntValue("user") == r.userId()), Store.by("created").reversed());
        return srv.page(r, Store.map(l, c -> Store.obj("steamgame", st.gameItem(st.gameByAppid(c.getIntValue("appid"))),
                "created", c.getString("created"))));
    }

    private Resp collectionState(Req r) {
        JSONObject g = st.game(r.seg(1));
        return Resp.ok(Store.obj("is_collection", g != null && collection(r.userId(), g.getIntValue("appid")) != null));
    }

    private Resp collectGame(Req r) {
        JSONObject g = st.game(r.i("steamgame", 0));
        if (g == null) return Resp.fail("游戏不存在");
        if (collection(r.userId(), g.getIntValue("appid")) != null) return Resp.fail("已经收藏过了");
        st.gameCollections.add(Store.obj("user", r.userId(), "appid", g.getIntValue("appid"), "created", st.now()));
        return Resp.ok("收藏成功", null);
    }

    private Resp dropGame(Req r) {
        JSONObject g = st.game(r.seg(1));
        JSONObject c = g == null ? null : collection(r.userId(), g.getIntValue("appid"));
        if (c == null) return Resp.fail("尚未收藏该游戏");
        st.gameCollections.remove(c);
        return Resp.ok("已取消收藏", null);
    }

    // ---------------------------------------------------------------- promotions

    private Resp promotions(Req r) {
        return srv.page(r, Store.map(Store.all(st.promotions, p -> true), p -> {
            JSONObject o = Store.pick(p, "promotion_id", "name", "chinese_name", "thumbnail");
            o.put("item_count", Store.all(st.promotionItems, it -> it.getIntValue("promotion_id") == p.getIntValue("promotion_id")).size());
            return o;
        }));
    }

    /** The game or bundle a promotion item is about. */
    private JSONObject subject(JSONObject it) {
        return it.getIntValue("promotion_type") == 1 ? st.bundle(it.getIntValue("appid")) : st.gameByAppid(it.getIntValue("appid"));
    }

    /**
     * Running promotion items: is_daily=true the daily deals; else promotionType=history the
     * history lows, promotion_id one promotion, with the game filters (a bundle passes when one
     * of its games does) and orderby.
     */
    private Resp promotionGames(Req r) {
        String now = st.now();
        boolean daily = "true".equals(r.p("is_daily")), history = "history".equals(r.p("promotionType"));
        int promotionId = r.i("promotion_id", 0);
        Predicate<JSONObject> gameFilter = filter(r);
        List<JSONObject> l = Store.all(st.promotionItems, it -> {
            JSONObject s = subject(it);
            if (s == null || it.getString("end_datetime").compareTo(now) < 0) return false;
            if (daily) return it.getBooleanValue("is_daily");
            if (history && !s.getBooleanValue("is_highest_discount")) return false;
            if (promotionId != 0 && it.getIntValue("promotion_id") != promotionId) return false;
            if (it.getIntValue("promotion_type") == 0) return gameFilter.test(s);
            if ("true".equals(r.p("isChinese")) && !s.getBooleanValue("is_chinese")) return false;
            return Store.ints(s.getJSONArray("contain")).stream().map(st::gameByAppid).anyMatch(g -> g != null && gameFilter.test(g));
        });
        if (r.has("orderby")) {
            Comparator<JSONObject> c = sorting(r);
            l.sort((a, b) -> c.compare(subject(a), subject(b)));
        }
        return srv.page(r, Store.map(l, it -> {
            JSONObject s = subject(it), o = Store.pick(it, "promotion_id", "promotion_type", "end_datetime");
            boolean bundle = it.getIntValue("promotion_type") == 1;
            o.put("is_highest_discount", s.getBooleanValue("is_highest_discount"));
            o.put("steamgame", bundle ? null : st.gameItem(s));
            o.put("steambundle", bundle ? st.bundleItem(s) : null);
            return o;
        }));
    }
}
