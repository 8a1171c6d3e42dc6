// Stand-in for the app's REST server, which can't be had: the web pages the app opens (terms,
// privacy, about, a user's coins, the Steam sign-in page, articles and other links) as plain HTML,
// and a small image for every media URL.
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import standin.server.StandInServer.*;

class Pages {
    /** A 1x1 grey PNG served for every image URL. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
    /** A Steam id that no seed user has: signing in with it gives not_bind. */
    static final String UNBOUND_STEAM_ID = "76561198000000099";
    private final StandInServer srv;
    private final Store st;

    Pages(StandInServer srv, Store st) { this.srv = srv; this.st = st; }

    void register() {
        srv.route("GET", "page/terms", Auth.NONE, r -> page("用户协议",
                "<p>欢迎使用本应用。使用本应用即表示你同意遵守本协议。</p><p>请文明发言，不得发布违法违规内容。</p>"));
        srv.route("GET", "page/privacy", Auth.NONE, r -> page("隐私条款",
                "<p>我们仅收集提供服务所需的信息：手机号、昵称以及你绑定的第三方账号。</p>"));
        srv.route("GET", "page/about", Auth.NONE, r -> page("关于我们",
                "<p>本应用：游戏资讯、促销与社区。</p><p>版本 " + esc(st.app.getString("latest_version")) + "</p>"));
        srv.route("GET", "page/coins/(\\d+)", Auth.NONE, this::coins);
        srv.route("GET", "page/steam/login", Auth.NONE, this::steamLogin);
        srv.route("GET", "page/steam/login/done", Auth.NONE, this::steamLoginDone);
        srv.route("GET", "page/article/(\\d+)", Auth.NONE, this::article);
        srv.route("GET", "page/.*", Auth.NONE, r -> page("游戏资讯", "<p>" + esc(r.path) + "</p>"));
        srv.route("GET", "media/.*", Auth.NONE, this::media);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Resp page(String title, String body) {
        return Resp.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>");
    }

    private Resp coins(Req r) {
        JSONObject u = st.user(r.seg(1));
        if (u == null) return Resp.error(404, "用户不存在");
        StringBuilder sb = new StringBuilder("<p>" + esc(u.getString("username")) + " 的金币：<b id=\"coin\">" + u.getIntValue("coin") + "</b></p><ul>");
        List<JSONObject> recs = Store.all(st.coinRecords, c -> c.getIntValue("user") == u.getIntValue("id"));
        for (JSONObject c : recs) {
            String what = c.getIntValue("category") == 0 ? "每日签到" : c.getIntValue("category") == 5 ? "参与礼包 #" + c.getIntValue("object_id") : "其他";
            sb.append("<li>").append(esc(c.getString("created"))).append(" ").append(what).append(" ")
                    .append(c.getIntValue("coin") > 0 ? "+" : "").append(c.getIntValue("coin")).append("</li>");
        }
        return page("我的金币", sb.append("</ul>").toString());
    }

    /** The Steam sign-in page: each link leads to .../done?openid=STEAMID&token=..., which the app reads. */
    private Resp steamLogin(Req r) {
        StringBuilder sb = new StringBuilder("<p>选择一个 Steam 账号登录：</p><ul>");
        for (JSONObject u : Store.all(st.users, u -> !u.getJSONObject("thirdparty").getString("steam").isEmpty())) {
            String id = u.getJSONObject("thirdparty").getString("steam");
            sb.append(link(id, u.getString("steam_user_name")));
        }
        sb.append(link(UNBOUND_STEAM_ID, "新的 Steam 账号")).append("</ul>")
                .append("<form action=\"").append(st.base).append("page/steam/login/done\" method=\"get\">")
                .append("<input name=\"openid\" placeholder=\"Steam ID\"><input type=\"hidden\" name=\"token\" value=\"steam-web-token\">")
                .append("<button type=\"submit\">登录</button></form>");
        return page("Steam 登录", sb.toString());
    }

    private String link(String steamId, String name) {
        String href = st.base + "page/steam/login/done?openid=" + steamId + "&token=steam-token-" + steamId;
        return "<li><a href=\"" + esc(href) + "\">" + esc(name) + " (" + steamId + ")</a></li>";
    }

    private Resp steamLoginDone(Req r) {
        return page("Steam 登录成功", "<p>openid: <span id=\"openid\">" + esc(r.p("openid")) + "</span></p><p>token: <span id=\"token\">"
                + esc(r.p("token")) + "</span></p>");
    }

    private Resp article(Req r) {
        JSONObject a = st.article(r.seg(1));
        if (a == null) return Resp.error(404, "文章不存在");
        return page(a.getString("title"), "<p><i>" + esc(a.getString("create_date")) + "</i></p>" + a.getString("content"));
    }

    private Resp media(Req r) {
        String name = r.path.toLowerCase();
        if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".gif")) {
            return new Resp(200, "image/png", PNG);
        }
        return new Resp(200, "application/octet-stream", ("stand-in media " + r.path).getBytes(StandardCharsets.UTF_8));
    }
}
