// Stand-in for the app's REST server, which can't be had: its in-memory state, loaded from
// seed.json, with the lookups and the JSON views the handlers answer with.
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.WeekFields;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The seed's collections as fastjson objects, the codes issued and the wishlist sync tasks.
 * "appid" fields hold Steam appids (10010...), "id" fields the server's own ids; the ranges
 * don't overlap, so game(n) takes either. Image URLs all lead to the server's media/ path.
 */
class Store {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    private static final String[] GAME_ITEM = {"id", "appid", "appname", "chinese_appname", "alias_appname", "price",
            "current_price", "discount", "totally_rating", "rating_count", "release_datetime", "is_chinese",
            "is_highest_discount", "is_onsale", "coming_soon", "developer"};

    final String base;
    final JSONObject app, launch, categories;
    final JSONArray users, tokens, genres, games, bundles, achievements, articles, liverooms, products, promotions,
            promotionItems, gifts, comments, stars, articleCollections, gameCollections, messages, coinRecords;
    final JSONArray complaints = new JSONArray(), reports = new JSONArray(), aliases = new JSONArray();
    final Map<String, String> codes = new HashMap<>();       // last code issued per mobile
    final Map<String, JSONObject> tasks = new HashMap<>();   // wishlist sync tasks by id
    private final SecureRandom random = new SecureRandom();

    Store(String base) {
        this.base = base;
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/standin/server/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            text = StandInServer.utf8(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        JSONObject seed = JSON.parseObject(text.replace("{base}", base), Feature.OrderedField);
        app = seed.getJSONObject("app"); launch = seed.getJSONObject("launch"); categories = seed.getJSONObject("categories");
        users = seed.getJSONArray("users"); tokens = seed.getJSONArray("tokens"); genres = seed.getJSONArray("genres");
        games = seed.getJSONArray("games"); bundles = seed.getJSONArray("bundles"); achievements = seed.getJSONArray("achievements");
        articles = seed.getJSONArray("articles"); liverooms = seed.getJSONArray("liverooms"); products = seed.getJSONArray("products");
        promotions = seed.getJSONArray("promotions"); promotionItems = seed.getJSONArray("promotion_items");
        gifts = seed.getJSONArray("gifts"); comments = seed.getJSONArray("comments"); stars = seed.getJSONArray("stars");
        articleCollections = seed.getJSONArray("article_collections"); gameCollections = seed.getJSONArray("game_collections");
        messages = seed.getJSONArray("messages"); coinRecords = seed.getJSONArray("coin_records");
    }

    // ---------------------------------------------------------------- generic helpers

    /** An ordered object from key, value, key, value... */
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) o.put(k, src.get(k));
        return o;
    }

    static List<JSONObject> all(JSONArray arr, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) if (p.test(arr.getJSONObject(i))) out.add(arr.getJSONObject(i));
        return out;
    }

    static JSONObject first(JSONArray arr, Predicate<JSONObject> p) { List<JSONObject> l = all(arr, p); return l.isEmpty() ? null : l.get(0); }
    static JSONObject byId(JSONArray arr, String key, long id) { return first(arr, o -> o.getLongValue(key) == id); }
    static int nextId(JSONArray arr) { return all(arr, o -> true).stream().mapToInt(o -> o.getIntValue("id")).max().orElse(0) + 1; }

    static List<JSONObject> map(List<JSONObject> l, Function<JSONObject, JSONObject> f) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : l) out.add(f.apply(o));
        return out;
    }

    /** Orders by one field (numbers, strings, booleans), smallest first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Comparator<JSONObject> by(String field) {
        return Comparator.comparing(o -> (Comparable) o.get(field), Comparator.nullsFirst(Comparator.naturalOrder()));
    }

    static List<JSONObject> sorted(List<JSONObject> l, Comparator<JSONObject> c) { l.sort(c); return l; }

    static List<Integer> ints(JSONArray arr) {
        List<Integer> out = new ArrayList<>();
        if (arr != null) for (int i = 0; i < arr.size(); i++) out.add(arr.getIntValue(i));
        return out;
    }

    static String csv(List<Integer> l) { return l.toString().replaceAll("[\\[\\] ]", ""); }

    /** Text of a Base64 value (passwords and search words come so); null if it isn't Base64. */
    static String unbase64(String s) {
        if (s == null) return null;
        try {
            return new String(Base64.getMimeDecoder().decode(s.trim().replace(' ', '+')), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    String now() { return ISO.format(Instant.now()); }
    String inDays(int days) { return ISO.format(Instant.now().plus(days, ChronoUnit.DAYS)); }
    static LocalDate localDate(String iso) { return Instant.from(ISO.parse(iso)).atZone(ZoneId.systemDefault()).toLocalDate(); }

    String randomToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append(Character.forDigit(random.nextInt(16), 16));
        return sb.toString();
    }

    // ---------------------------------------------------------------- lookups

    JSONObject user(int id) { return id == 0 ? null : byId(users, "id", id); }
    JSONObject token(String t) { return first(tokens, o -> t.equals(o.getString("token"))); }
    JSONObject article(int id) { return byId(articles, "id", id); }
    JSONObject comment(int id) { return byId(comments, "id", id); }
    JSONObject gift(int id) { return byId(gifts, "id", id); }
    JSONObject achievement(int id) { return byId(achievements, "id", id); }
    JSONObject bundle(int appid) { return byId(bundles, "appid", appid); }
    JSONObject gameByAppid(int appid) { return byId(games, "appid", appid); }
    JSONObject game(int n) { JSONObject g = gameByAppid(n); return g != null ? g : byId(games, "id", n); }
    JSONObject userByMobile(String mobile) { return first(users, u -> u.getString("mobile").equals(mobile)); }
    JSONObject userBySteam(String id) { return first(users, u -> !id.isEmpty() && id.equals(u.getJSONObject("thirdparty").getString("steam"))); }
    List<JSONObject> dlcsOf(int appid) { return all(games, g -> g.getIntValue("base") == appid); }
    List<JSONObject> bundlesWith(int appid) { return all(bundles, b -> ints(b.getJSONArray("contain")).contains(appid)); }

    int commentCount(int type, int objectId) {
        return all(comments, c -> c.getIntValue("comment_type") == type && c.getIntValue("object_id") == objectId).size();
    }

    // ---------------------------------------------------------------- changes

    String issueCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(mobile, code);
        System.out.println("[stand-in server] 验证码 " + mobile + ": " + code);
        return code;
    }

    JSONObject issueToken(JSONObject u) {
        JSONObject t = obj("token", randomToken(), "refresh_token", randomToken(), "user", u.getIntValue("id"), "expired", false);
        tokens.add(t);
        return t;
    }

    void message(int userId, int dataType, String title, String content, String note, int modelId, int moduleId, int parentId) {
        messages.add(obj("id", nextId(messages), "user", userId, "data_type", dataType, "title", title, "content", content,
                "note", note, "is_read", false, "created", now(), "model_id", modelId, "module_id", moduleId, "parent_id", parentId));
    }

    JSONObject coinRecord(JSONObject u, int category, int coin, int objectId) {
        JSONObject rec = obj("id", nextId(coinRecords), "user", u.getIntValue("id"), "category", category, "coin", coin,
                "object_id", objectId, "created", now());
        coinRecords.add(rec);
        u.put("coin", u.getIntValue("coin") + coin);
        return rec;
    }

    /** Draws every open gift whose deadline has passed: a random joiner wins and gets a message. */
    void drawDueGifts() {
        String now = now();
        for (JSONObject g : all(gifts, g -> g.getIntValue("status") == 0 && g.getString("deadline").compareTo(now) < 0)) {
            g.put("status", 1);
            List<Integer> joined = ints(g.getJSONArray("joined"));
            if (joined.isEmpty()) continue;
            g.put("winner", joined.get(random.nextInt(joined.size())));
            JSONObject game = gameByAppid(g.getIntValue("appid"));
            message(g.getIntValue("winner"), 5, "恭喜你在抽奖中获得" + (game == null ? "礼包" : "《" + game.getString("chinese_appname") + "》"),
                    "请在礼包页面领取激活码。", "", g.getIntValue("id"), 0, 0);
        }
    }

    // ---------------------------------------------------------------- views: users

    /** What others see of a user (comments, gifts). */
    JSONObject userPublic(JSONObject u) {
        if (u == null) return null;
        JSONObject o = pick(u, "id", "username", "image_url", "note", "certification");
        o.put("steam_user_name", u.getBooleanValue("steam_user_name_display") ? u.getString("steam_user_name") : "");
        return o;
    }

    /** The user's own account, with the token pair of the session and the check-in counters. */
    JSONObject userSelf(JSONObject u, String token) {
        JSONObject o = pick(u, "id", "username", "image_url", "mobile", "real_name", "certification", "note",
                "steam_user_name", "steam_user_name_display", "privacy", "summary", "thirdparty", "coin");
        JSONObject t = token == null ? null : token(token);
        o.put("token", t == null ? "" : t.getString("token"));
        o.put("refresh_token", t == null ? "" : t.getString("refresh_token"));
        List<LocalDate> days = new ArrayList<>();
        for (Object d : u.getJSONArray("checkins")) days.add(LocalDate.parse(d.toString()));
        LocalDate today = LocalDate.now();
        int run = 0;
        for (LocalDate d = days.contains(today) ? today : today.minusDays(1); days.contains(d); d = d.minusDays(1)) run++;
        WeekFields wf = WeekFields.ISO;
        o.put("checkin_continuous_count", run);
        o.put("checkin_for_week", days.stream().filter(d -> d.get(wf.weekBasedYear()) == today.get(wf.weekBasedYear())
                && d.get(wf.weekOfWeekBasedYear()) == today.get(wf.weekOfWeekBasedYear())).count());
        o.put("checkin_for_month", days.stream().filter(d -> d.getYear() == today.getYear() && d.getMonth() == today.getMonth()).count());
        o.put("checkin_count_for_day", days.contains(today) ? 1 : 0);
        o.put("comment_count_for_day", all(comments, c -> c.getIntValue("user") == u.getIntValue("id")
                && localDate(c.getString("create_date")).equals(today)).size());
        o.put("share_count_for_day", 0);
        o.put("checkin_for_day", days.contains(today));
        o.put("not_bind", false);
        return o;
    }

    // ---------------------------------------------------------------- views: games and bundles

    JSONObject gameItem(JSONObject g) {
        JSONObject o = pick(g, GAME_ITEM);
        o.put("thumbnail", base + "media/game-" + g.getIntValue("appid") + ".jpg");
        o.put("is_dlc", g.containsKey("base"));
        o.put("dlc_base_appid", g.getIntValue("base"));
        o.put("tmallproduct", map(all(products, p -> p.getIntValue("appid") == g.getIntValue("appid")), this::product));
        return o;
    }

    /** The items of the known games among these appids. */
    List<JSONObject> gameItems(List<Integer> appids) {
        List<JSONObject> out = new ArrayList<>();
        for (int id : appids) if (gameByAppid(id) != null) out.add(gameItem(gameByAppid(id)));
        return out;
    }

    JSONObject gameDetail(JSONObject g) {
        int appid = g.getIntValue("appid");
        JSONObject o = gameItem(g), baseGame = gameByAppid(g.getIntValue("base"));
        o.putAll(pick(g, "platforms", "publisher", "game_type", "lowest_price", "lowest_discount", "lowest_datetime", "summary", "recently_rating"));
        o.put("steam_url", base + "page/steam/app/" + appid);
        o.put("share_url", base + "page/game/" + appid);
        o.put("last_update_datetime", "2024-05-01T00:00:00Z");
        o.put("base_game", baseGame == null ? null : gameItem(baseGame));
        o.put("articles", map(all(articles, a -> a.getIntValue("content_category") < 3 && ints(a.getJSONArray("steamgames")).contains(appid)), this::newsItem));
        o.put("steam_movies", g.containsKey("movies") ? g.getJSONArray("movies") : new JSONArray());
        o.put("steam_screens", g.containsKey("screens") ? g.getJSONArray("screens") : new JSONArray());
        o.put("minimum_configuration", g.containsKey("min_conf") ? g.getJSONArray("min_conf").toJSONString() : "");
        o.put("recommend_configuration", g.containsKey("rec_conf") ? g.getJSONArray("rec_conf").toJSONString() : "");
        o.put("bundles_count", bundlesWith(appid).size());
        o.put("dlcs_count", dlcsOf(appid).size());
        o.put("similar_games", gameItems(ints(g.getJSONArray("similar"))));
        o.put("related_games", csv(ints(g.getJSONArray("similar"))));
        o.put("comment_count", commentCount(3, g.getIntValue("id")));
        return o;
    }

    JSONObject bundleItem(JSONObject b) {
        JSONObject o = pick(b, "appid", "appname", "price", "current_price", "discount", "release_datetime", "is_chinese",
                "is_onsale", "coming_soon", "is_highest_discount", "bundle_type", "developer", "publisher", "language_list", "summary");
        o.put("thumbnail", base + "media/bundle-" + b.getIntValue("appid") + ".jpg");
        o.put("steam_url", base + "page/steam/bundle/" + b.getIntValue("appid"));
        o.put("contain_appids", csv(ints(b.getJSONArray("contain"))));
        o.put("game_count", b.getJSONArray("contain").size());
        return o;
    }

    JSONObject bundleDetail(JSONObject b) {
        JSONObject o = bundleItem(b);
        o.put("contain_apps", gameItems(ints(b.getJSONArray("contain"))));
        return o;
    }

    JSONObject product(JSONObject p) {
        JSONObject o = pick(p, "id", "name", "price", "is_top");
        o.put("tmall_url", base + "page/product/" + p.getIntValue("id"));
        o.put("image_url", base + "media/product-" + p.getIntValue("id") + ".jpg");
        return o;
    }

    // ---------------------------------------------------------------- views: articles, comments, gifts

    JSONObject newsItem(JSONObject a) {
        JSONObject o = pick(a, "id", "title", "summary", "reproduced_platform", "create_date", "content_category", "is_top", "category_id");
        o.put("image_url", base + "media/article-" + a.getIntValue("id") + ".jpg");
        o.put("comment_count", commentCount(0, a.getIntValue("id")));
        if (a.containsKey("video_list")) {
            o.put("video_list", map(all(articles, v -> ints(a.getJSONArray("video_list")).contains(v.getIntValue("id"))), this::newsItem));
        }
        return o;
    }

    JSONObject newsDetail(JSONObject a) {
        JSONObject o = newsItem(a), author = user(a.getIntValue("author"));
        o.put("content", a.getString("content"));
        o.put("source_url", a.containsKey("source_url") ? a.getString("source_url") : base + "page/article/" + a.getIntValue("id"));
        o.put("share_url", base + "page/article/" + a.getIntValue("id"));
        o.put("author", author == null ? null : pick(author, "image_url", "username"));
        o.put("steamgames", gameItems(ints(a.getJSONArray("steamgames"))));
        return o;
    }

    boolean starred(int userId, int commentId) {
        return first(stars, s -> s.getIntValue("user") == userId && s.getIntValue("comment") == commentId) != null;
    }

    List<JSONObject> childrenOf(int commentId) { return sorted(all(comments, c -> c.getIntValue("parent") == commentId), by("create_date")); }

    /** A comment as the app reads it (is_star 0/1; no praise for one's own), with all its replies, oldest first. */
    JSONObject commentView(JSONObject c, int viewerId) {
        JSONObject o = pick(c, "id", "content", "create_date", "star_count", "object_id", "comment_type", "parent");
        o.put("forbid_star", c.getBooleanValue("forbid_star") || (viewerId != 0 && c.getIntValue("user") == viewerId));
        o.put("is_star", starred(viewerId, c.getIntValue("id")) ? 1 : 0);
        o.put("user", userPublic(user(c.getIntValue("user"))));
        o.put("to_user", userPublic(user(c.getIntValue("to_user"))));
        o.put("child_comment", c.getIntValue("parent") != 0 ? new JSONArray()
                : map(childrenOf(c.getIntValue("id")), ch -> commentView(ch, viewerId)));
        return o;
    }

    JSONObject giftView(JSONObject g, int viewerId) {
        JSONObject o = pick(g, "id", "status", "giftgame_type", "summary", "created", "deadline", "is_top", "cost");
        JSONObject game = gameByAppid(g.getIntValue("appid"));
        List<Integer> joined = ints(g.getJSONArray("joined"));
        o.put("steamgame", game == null ? null : gameItem(game));
        o.put("join_user_count", joined.size());
        o.put("usercoinrecord_count", joined.size());
        o.put("winner", userPublic(user(g.getIntValue("winner"))));
        o.put("is_winner", viewerId != 0 && g.getIntValue("winner") == viewerId);
        o.put("is_join", joined.contains(viewerId));
        return o;
    }
}
