// Stand-in for the app's REST server, which can't be had: launch data, categories, articles,
// comments and praises, live rooms, shop products, article search and messages.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.*;

import standin.server.StandInServer.*;

class ContentApi {
    /** Message data_type for a reply and for a praise, by comment_type 0 article, 1 gift, 2 achievement, 3 game. */
    private static final int[] REPLY = {0, 4, 6, 9}, PRAISE = {2, 7, 8, 10};
    private final StandInServer srv;
    private final Store st;

    ContentApi(StandInServer srv, Store st) { this.srv = srv; this.st = st; }

    void register() {
        srv.route("GET", "api/launch", Auth.NONE, this::launch);
        srv.route("GET", "api/app/data", Auth.NONE, this::appData);
        srv.route("GET", "api/app/update", Auth.NONE, this::checkUpdate);
        srv.route("GET", "api/app/info", Auth.NONE, r -> Resp.ok(st.app.getJSONObject("public_info")));
        srv.route("GET", "api/categories", Auth.NONE, r -> Resp.ok(st.categories));
        srv.route("GET", "api/articles", Auth.NONE, this::articles);
        srv.route("GET", "api/article/(\\d+)", Auth.NONE, this::article);
        srv.route("GET", "api/article/(\\d+)/status", Auth.OPTIONAL, this::articleStatus);
        srv.route("GET", "api/my/articles", Auth.REQUIRED, this::collectedArticles);
        srv.route("POST", "api/my/articles", Auth.REQUIRED, this::collectArticle);
        srv.route("DELETE", "api/my/articles/(\\d+)", Auth.REQUIRED, this::dropArticle);
        srv.route("GET", "api/comments", Auth.OPTIONAL, this::comments);
        srv.route("POST", "api/comments", Auth.REQUIRED, this::postComment);
        srv.route("GET", "api/comments/(\\d+)", Auth.OPTIONAL, this::comment);
        srv.route("POST", "api/my/stars", Auth.REQUIRED, this::star);
        srv.route("DELETE", "api/my/stars/(\\d+)", Auth.REQUIRED, this::unstar);
        srv.route("POST", "api/complaints", Auth.REQUIRED, this::complain);
        srv.route("GET", "api/liverooms", Auth.NONE, this::liverooms);
        srv.route("GET", "api/products", Auth.NONE, this::products);
        srv.route("GET", "api/search/articles", Auth.NONE, this::searchArticles);
        srv.route("GET", "api/messages", Auth.REQUIRED, this::messages);
        srv.route("GET", "api/messages/unread", Auth.REQUIRED, this::unread);
    }

    private Resp launch(Req r) { return "1".equals(r.p("data_type")) ? Resp.ok(st.launch) : Resp.fail("没有该类型的数据"); }

    private Resp appData(Req r) {
        JSONObject d = st.app.getJSONObject("data").getJSONObject(r.s("data_type"));
        return d == null ? Resp.fail("没有该类型的数据") : Resp.ok(d);
    }

    /** Compares "1.2.0" with "1.10": number by number. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static int num(String s) { String d = s.replaceAll("\\D.*", ""); return d.isEmpty() ? 0 : Integer.parseInt(d.length() > 9 ? d.substring(0, 9) : d); }

    private Resp checkUpdate(Req r) {
        String latest = st.app.getString("latest_version");
        boolean update = compareVersions(latest, r.has("current_version") ? r.p("current_version") : "0") > 0;
        return Resp.ok(update ? "发现新版本 " + latest : "已是最新版本", Store.obj("update", update, "version", latest,
                "update_info", update ? Store.pick(st.app, "desc", "is_force", "down_url") : null));
    }

    /**
     * News (video=1 adds the video strip, is_advertisement=1 the ads), the video feed
     * (content_category=3) and promotion news (content_category=1), by category and newest first.
     * The news list's top items (its banner) come on its first page besides the page's count.
     */
    private Resp articles(Req r) {
        int cc = r.i("content_category", -1), cat = r.i("category_id", 0);
        boolean onlyTop = r.i("onlytop", 0) == 1, video = r.i("video", 0) == 1, ads = r.i("is_advertisement", 0) == 1;
        List<JSONObject> l = Store.all(st.articles, a -> {
            int c = a.getIntValue("content_category");
            boolean strip = a.containsKey("video_list");
            if (cc >= 0 ? c != cc || strip : (c == 3 && !(strip && video)) || (c == 4 && !ads)) return false;
            if (a.getBooleanValue("unlisted") || cat != 0 && a.getIntValue("category_id") != cat) return false;
            return !onlyTop || a.getBooleanValue("is_top");
        });
        List<JSONObject> items = Store.map(Store.sorted(l, Store.by("create_date").reversed()), st::newsItem);
        if (cc >= 0 || onlyTop) return srv.page(r, items);
        JSONObject page = topsFirst(r, items);
        return page == null ? Resp.error(404, "没有更多内容了") : Resp.json(page);
    }

    /**
     * The page of the items not flagged is_top, with the top items (a banner) on the first page
     * besides the page's count; null past the last page.
     */
    private JSONObject topsFirst(Req r, List<JSONObject> items) {
        List<JSONObject> tops = new ArrayList<>();
        for (JSONObject a : items) if (a.getBooleanValue("is_top")) tops.add(a);
        items.removeAll(tops);
        JSONObject page = srv.pageOf(r, items);
        if (page != null && r.i("page", 1) <= 1) {
            tops.addAll(page.getJSONArray("results").toJavaList(JSONObject.class));
            page.put("results", tops);
        }
        return page;
    }

    private Resp article(Req r) { JSONObject a = st.article(r.seg(1)); return a == null ? Resp.error(404, "文章不存在") : Resp.ok(st.newsDetail(a)); }

    private JSONObject collection(int userId, int articleId) {
        return Store.first(st.articleCollections, c -> c.getIntValue("user") == userId && c.getIntValue("article") == articleId);
    }

    private Resp articleStatus(Req r) {
        int id = r.seg(1);
        if (st.article(id) == null) return Resp.error(404, "文章不存在");
        List<JSONObject> top = Store.sorted(Store.all(st.comments, c -> c.getIntValue("comment_type") == 0 && c.getIntValue("object_id") == id
                && c.getIntValue("parent") == 0 && c.getIntValue("star_count") > 0), Store.by("star_count").reversed());
        return Resp.ok(Store.obj("comment_count", st.commentCount(0, id), "article_id", String.valueOf(id),
                "is_collection", collection(r.userId(), id) != null,
                "top_comment", Store.map(top.subList(0, Math.min(3, top.size())), c -> st.commentView(c, r.userId()))));
    }

    private Resp collectedArticles(Req r) {
        List<JSONObject> l = Store.sorted(Store.all(st.articleCollections, c -> c.getIntValue("user") == r.userId()), Store.by("created").reversed());
        return srv.page(r, Store.map(l, c -> Store.obj("id", c.getIntValue("article"),
                "article", st.newsItem(st.article(c.getIntValue("article"))), "date_collection", c.getString("created"))));
    }

    private Resp collectArticle(Req r) {
        int id = r.i("article", 0);
        if (st.article(id) == null) return Resp.fail("文章不存在");
        if (collection(r.userId(), id) != null) return Resp.fail("已经收藏过了");
        st.articleCollections.add(Store.obj("user", r.userId(), "article", id, "created", st.now()));
        return Resp.ok("收藏成功", null);
    }

    private Resp dropArticle(Req r) {
        JSONObject c = collection(r.userId(), r.seg(1));
        if (c == null) return Resp.fail("尚未收藏该文章");
        st.articleCollections.remove(c);
        return Resp.ok("已取消收藏", null);
    }

    /** Top-level comments of an object (orderby=0: most praised first, else newest), or the replies of parent_id. */
    private Resp comments(Req r) {
        List<JSONObject> l;
        if (r.has("parent_id")) {
            l = st.childrenOf(r.i("parent_id", 0));
        } else {
            int objectId = r.i("object_id", -1), type = r.i("comment_type", -1);
            l = Store.all(st.comments, c -> c.getIntValue("parent") == 0
                    && (objectId < 0 || c.getIntValue("object_id") == objectId)
                    && (type < 0 || c.getIntValue("comment_type") == type));
            Comparator<JSONObject> byTime = Store.by("create_date").reversed();
            l.sort(r.i("orderby", -1) == 0 ? Store.by("star_count").reversed().thenComparing(byTime) : byTime);
        }
        return srv.page(r, Store.map(l, c -> st.commentView(c, r.userId())));
    }

    private Resp comment(Req r) { JSONObject c = st.comment(r.seg(1)); return c == null ? Resp.fail("评论不存在") : Resp.ok(st.commentView(c, r.userId())); }

    private boolean objectExists(int type, int id) {
        return type == 0 ? st.article(id) != null : type == 1 ? st.gift(id) != null : type == 2 ? st.achievement(id) != null
                : type == 3 && Store.byId(st.games, "id", id) != null;
    }

    private Resp postComment(Req r) {
        String content = r.s("content");
        int type = r.i("comment_type", -1), objectId = r.i("object_id", 0);
        if (content.isEmpty()) return Resp.fail("评论内容不能为空");
        if (content.length() > 500) return Resp.fail("评论不能超过500字");
        if (!objectExists(type, objectId)) return Resp.fail("评论对象不存在");
        JSONObject top = null;
        if (r.has("parent")) {
            JSONObject p = st.comment(r.i("parent", 0));
            if (p == null) return Resp.fail("回复的评论不存在");
            top = p.getIntValue("parent") == 0 ? p : st.comment(p.getIntValue("parent"));
        }
        JSONObject toUser = r.has("to_user") ? st.user(r.i("to_user", 0)) : null;
        JSONObject c = Store.obj("id", Store.nextId(st.comments), "user", r.userId(), "content", content, "create_date", st.now(),
                "object_id", objectId, "comment_type", type, "parent", top == null ? 0 : top.getIntValue("id"),
                "to_user", toUser == null ? 0 : toUser.getIntValue("id"), "star_count", 0, "forbid_star", false);
        st.comments.add(c);
        int recipient = toUser != null ? toUser.getIntValue("id") : top != null ? top.getIntValue("user") : 0;
        if (recipient != 0 && recipient != r.userId()) {
            st.message(recipient, REPLY[type], "回复了你的评论", content, r.user.getString("username"),
                    c.getIntValue("id"), objectId, c.getIntValue("parent"));
        }
        return Resp.ok("评论成功", st.commentView(c, r.userId()));
    }

    private Resp star(Req r) {
        JSONObject c = st.comment(r.i("model_id", 0));
        if (c == null) return Resp.fail("评论不存在");
        if (c.getBooleanValue("forbid_star") || c.getIntValue("user") == r.userId()) return Resp.fail("该评论不能点赞");
        if (st.starred(r.userId(), c.getIntValue("id"))) return Resp.fail("已经赞过了");
        st.stars.add(Store.obj("user", r.userId(), "comment", c.getIntValue("id")));
        c.put("star_count", c.getIntValue("star_count") + 1);
        st.message(c.getIntValue("user"), PRAISE[c.getIntValue("comment_type")], "赞了你的评论", c.getString("content"),
                r.user.getString("username"), c.getIntValue("id"), c.getIntValue("object_id"), c.getIntValue("parent"));
        return Resp.ok("点赞成功", null);
    }

    private Resp unstar(Req r) {
        int id = r.seg(1);
        JSONObject s = Store.first(st.stars, x -> x.getIntValue("user") == r.userId() && x.getIntValue("comment") == id);
        if (s == null) return Resp.fail("尚未点赞");
        st.stars.remove(s);
        JSONObject c = st.comment(id);
        c.put("star_count", Math.max(0, c.getIntValue("star_count") - 1));
        return Resp.ok("已取消点赞", null);
    }

    private Resp complain(Req r) {
        JSONObject c = st.comment(r.i("comment", 0));
        if (c == null) return Resp.fail("评论不存在");
        st.complaints.add(Store.obj("user", r.userId(), "comment", c.getIntValue("id"), "created", st.now()));
        return Resp.ok("举报成功", null);
    }

    private Resp liverooms(Req r) {
        int cat = r.i("category_id", 0);
        List<JSONObject> l = Store.sorted(Store.all(st.liverooms, o -> cat == 0 || o.getIntValue("category_id") == cat),
                Store.by("is_top").reversed().thenComparing(Store.by("created").reversed()));
        return srv.page(r, Store.map(l, o -> {
            JSONObject v = Store.pick(o, "id", "is_top", "created", "live_platform", "liveroom_name", "liveer_name", "audience_count");
            v.put("source_url", st.base + "page/live/" + o.getIntValue("id"));
            v.put("liveer_avatar", st.base + "media/liveer-" + o.getIntValue("id") + ".png");
            v.put("live_thumbnail", st.base + "media/live-" + o.getIntValue("id") + ".jpg");
            return v;
        }));
    }

    /** Shop products, the page wrapped in the action reply's info; the top ones come as the news list's do. */
    private Resp products(Req r) {
        List<JSONObject> l = Store.sorted(Store.all(st.products, p -> true), Store.by("id"));
        JSONObject page = topsFirst(r, Store.map(l, st::product));
        return page == null ? Resp.error(404, "没有更多内容了") : Resp.ok(page);
    }

    /** The words of a search: the query is Base64 of the text. */
    static List<String> words(Req r) {
        String text = Store.unbase64(r.p("query")) != null ? Store.unbase64(r.p("query")) : r.s("query");
        List<String> out = new ArrayList<>();
        for (String w : text.trim().toLowerCase(Locale.ROOT).split("\\s+")) if (!w.isEmpty()) out.add(w);
        return out;
    }

    static boolean matches(List<String> words, String... fields) {
        if (words.isEmpty()) return false;
        String hay = String.join(" ", fields).toLowerCase(Locale.ROOT);
        for (String w : words) if (!hay.contains(w)) return false;
        return true;
    }

    /**
     * Articles (content_category 0-2) whose title and summary hold every word, newest first: the
     * news search lists them as article rows, and a video there would be a strip without its list.
     */
    private Resp searchArticles(Req r) {
        List<String> words = words(r);
        List<JSONObject> l = Store.all(st.articles, a -> a.getIntValue("content_category") < 3 && !a.getBooleanValue("unlisted")
                && matches(words, a.getString("title"), a.getString("summary")));
        return srv.page(r, Store.map(Store.sorted(l, Store.by("create_date").reversed()), st::newsItem));
    }

    /** The user's messages, newest first; those on the page are then marked read. */
    private Resp messages(Req r) {
        List<JSONObject> l = Store.sorted(Store.all(st.messages, m -> m.getIntValue("user") == r.userId()), Store.by("created").reversed());
        Resp resp = srv.page(r, Store.map(l, m -> Store.pick(m, "id", "data_type", "title", "content", "note", "is_read", "created",
                "model_id", "module_id", "parent_id")));
        JSONObject page = srv.pageOf(r, l);
        if (page != null) for (Object m : page.getJSONArray("results")) ((JSONObject) m).put("is_read", true);
        return resp;
    }

    private Resp unread(Req r) {
        int n = Store.all(st.messages, m -> m.getIntValue("user") == r.userId() && !m.getBooleanValue("is_read")).size();
        return Resp.json(Store.obj("results", Store.obj("message_count", n)));
    }
}
