// Stand-in for the app's REST server, which can't be had: gifts (lists, detail, the winner's key,
// publishing, the user's own gifts) and reports about them. Joining goes through the coin records.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

import standin.server.StandInServer.*;

class GiftApi {
    private final StandInServer srv;
    private final Store st;

    GiftApi(StandInServer srv, Store st) { this.srv = srv; this.st = st; }

    void register() {
        srv.route("GET", "api/gifts", Auth.OPTIONAL, this::gifts);
        srv.route("POST", "api/gifts", Auth.REQUIRED, this::publish);
        srv.route("GET", "api/gift/(\\d+)", Auth.OPTIONAL, this::gift);
        srv.route("GET", "api/gift/(\\d+)/key", Auth.REQUIRED, this::key);
        srv.route("GET", "api/my/gifts", Auth.REQUIRED, this::ownGifts);
        srv.route("POST", "api/reports", Auth.REQUIRED, this::report);
    }

    private Resp list(Req r, List<JSONObject> l) { return srv.page(r, Store.map(l, g -> st.giftView(g, r.userId()))); }

    /** onlytop, is_finish, is_steamgame filters; orderby 0 created, 1 deadline; newest first by default. */
    private Resp gifts(Req r) {
        st.drawDueGifts();
        int top = r.i("onlytop", 0), finish = r.i("is_finish", -1), steam = r.i("is_steamgame", -1);
        List<JSONObject> l = Store.all(st.gifts, g -> (top != 1 || g.getBooleanValue("is_top"))
                && (finish < 0 || g.getIntValue("status") == (finish == 1 ? 1 : 0))
                && (steam < 0 || (g.getIntValue("giftgame_type") == 0) == (steam == 1)));
        Comparator<JSONObject> c = Store.by(r.i("orderby", 0) == 1 ? "deadline" : "created");
        return list(r, Store.sorted(l, "asc".equals(r.p("order")) ? c : c.reversed()));
    }

    private Resp gift(Req r) {
        st.drawDueGifts();
        JSONObject g = st.gift(r.seg(1));
        if (g == null) return Resp.fail("礼包不存在");
        JSONObject o = st.giftView(g, r.userId());
        JSONObject publisher = st.user(g.getIntValue("publisher"));
        o.put("user", st.userPublic(publisher));
        o.put("comment_count", st.commentCount(1, g.getIntValue("id")));
        return Resp.ok(o);
    }

    private Resp key(Req r) {
        st.drawDueGifts();
        JSONObject g = st.gift(r.seg(1));
        if (g == null) return Resp.fail("礼包不存在");
        if (g.getIntValue("status") != 1) return Resp.fail("尚未开奖");
        if (g.getIntValue("winner") != r.userId()) return Resp.fail("只有中奖用户才能领取");
        return Resp.ok("领取成功", Store.pick(g, "game_key"));
    }

    private Resp publish(Req r) {
        String key = r.s("game_key");
        if (key.isEmpty()) return Resp.fail("请填写激活码");
        JSONObject game = null;
        if (r.has("steamgame")) {
            game = st.game(r.i("steamgame", 0));
            if (game == null) return Resp.fail("游戏不存在");
        }
        JSONObject g = Store.obj("id", Store.nextId(st.gifts), "status", 0, "giftgame_type", game == null ? 1 : 0,
                "appid", game == null ? 0 : game.getIntValue("appid"), "publisher", r.userId(),
                "summary", r.s("summary"), "created", st.now(), "deadline", st.inDays(7),
                "joined", new JSONArray(), "winner", 0, "is_top", false, "cost", 10, "game_key", key);
        st.gifts.add(g);
        return Resp.ok("发布成功", st.giftView(g, r.userId()));
    }

    /** Gifts the user joined (join=1) or published (publish=1), newest first. */
    private Resp ownGifts(Req r) {
        st.drawDueGifts();
        int me = r.userId();
        boolean join = r.i("join", 0) == 1, publish = r.i("publish", 0) == 1;
        List<JSONObject> l = Store.all(st.gifts, g -> {
            boolean joined = Store.ints(g.getJSONArray("joined")).contains(me), mine = g.getIntValue("publisher") == me;
            return join ? joined : publish ? mine : joined || mine;
        });
        return list(r, Store.sorted(l, Store.by("created").reversed()));
    }

    private Resp report(Req r) {
        if (r.i("content_type", 0) != 0 || st.gift(r.i("object_id", 0)) == null) return Resp.fail("举报对象不存在");
        st.reports.add(Store.obj("user", r.userId(), "content_type", 0, "object_id", r.i("object_id", 0), "created", st.now()));
        return Resp.ok("举报成功，我们会尽快处理", null);
    }
}
