// Stand-in for the app's REST server, which can't be had: accounts, codes, tokens, third-party
// binding and coins.
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer.*;

class AccountApi {
    private static final List<String> PARTNERS = Arrays.asList("qq", "wechat", "weibo", "steam");
    private final StandInServer srv;
    private final Store st;

    AccountApi(StandInServer srv, Store st) { this.srv = srv; this.st = st; }

    void register() {
        srv.route("POST", "api/code/(signup|password)", Auth.NONE, this::sendCode);
        srv.route("POST", "api/code/mobile/(old|new)", Auth.REQUIRED, this::sendCode);
        srv.route("POST", "api/code/verify", Auth.NONE, this::verifyCode);
        srv.route("POST", "api/user/signup", Auth.NONE, this::signUp);
        srv.route("POST", "api/user/signin", Auth.NONE, this::signIn);
        srv.route("GET", "api/user/signout", Auth.REQUIRED, this::signOut);
        srv.route("POST", "api/user/token/refresh", Auth.NONE, this::refresh);
        srv.route("POST", "api/user/password/reset", Auth.NONE, this::resetPassword);
        srv.route("GET", "api/user/info", Auth.REQUIRED, r -> Resp.ok(st.userSelf(r.user, r.token)));
        srv.route("POST", "api/user/update", Auth.REQUIRED, this::update);
        srv.route("POST", "api/user/oauth/bind", Auth.OPTIONAL, this::bind);
        srv.route("POST", "api/user/oauth/unbind", Auth.REQUIRED, this::unbind);
        srv.route("POST", "api/user/coins", Auth.REQUIRED, this::coins);
    }

    private static boolean validMobile(String m) { return m.matches("1\\d{10}"); }
    private boolean codeOk(String mobile, String code) { return code != null && !code.isEmpty() && code.trim().equals(st.codes.get(mobile)); }

    /** Issues a code: sign-up and new mobile need a free number, reset and old mobile a known one. */
    private Resp sendCode(Req r) {
        String mobile = r.s("mobile");
        if (!validMobile(mobile)) return Resp.fail("手机号格式不正确");
        JSONObject owner = st.userByMobile(mobile);
        String kind = r.m.group(1);
        if ((kind.equals("signup") || kind.equals("new")) && owner != null) return Resp.fail("该手机号已注册");
        if (kind.equals("password") && owner == null) return Resp.fail("该手机号尚未注册");
        if (kind.equals("old") && !mobile.equals(r.user.getString("mobile"))) return Resp.fail("与当前绑定的手机号不一致");
        st.issueCode(mobile);
        return Resp.ok("验证码已发送", null);
    }

    private Resp verifyCode(Req r) { return codeOk(r.p("mobile"), r.p("code")) ? Resp.ok("验证成功", null) : Resp.fail("验证码错误"); }
    private static String passwordProblem(String pw) { return pw == null ? "密码格式不正确" : pw.length() < 8 || pw.length() > 16 ? "密码长度应为8-16位" : null; }

    private Resp signUp(Req r) {
        String mobile = r.s("mobile"), username = r.s("username");
        String pw = Store.unbase64(r.p("password"));
        if (!validMobile(mobile)) return Resp.fail("手机号格式不正确");
        if (st.userByMobile(mobile) != null) return Resp.fail("该手机号已注册");
        if (!codeOk(mobile, r.p("code"))) return Resp.fail("验证码错误");
        if (username.isEmpty()) return Resp.fail("请填写昵称");
        if (Store.first(st.users, u -> u.getString("username").equals(username)) != null) return Resp.fail("该昵称已被使用");
        if (passwordProblem(pw) != null) return Resp.fail(passwordProblem(pw));
        String partner = r.p("partner"), openid = r.p("openid");
        boolean third = partner != null && PARTNERS.contains(partner) && r.has("openid");
        if (third && ownerOf(partner, openid) != null) return Resp.fail("该第三方账号已绑定其他用户");
        JSONObject u = Store.obj("id", Store.nextId(st.users), "username", username, "mobile", mobile, "password", pw,
                "image_url", st.base + "media/avatar-default.png", "real_name", "", "certification", 0, "note", "",
                "steam_user_name", "", "steam_user_name_display", false, "privacy", false, "summary", "",
                "thirdparty", Store.obj("steam", "", "qq", "", "weibo", "", "wechat", ""), "coin", 0, "checkins", new JSONArray());
        st.users.add(u);
        if (third) bindPartner(u, partner, openid);
        st.codes.remove(mobile);
        st.message(u.getIntValue("id"), 3, "系统通知", "欢迎使用本应用！每日签到可领取金币。", "", 0, 0, 0);
        return Resp.ok("注册成功", st.userSelf(u, st.issueToken(u).getString("token")));
    }

    private JSONObject ownerOf(String partner, String openid) {
        return Store.first(st.users, u -> openid.equals(u.getJSONObject("thirdparty").getString(partner)));
    }

    private Resp signIn(Req r) {
        if (r.has("openid")) {
            String partner = r.p("partner");
            if (partner == null || !PARTNERS.contains(partner)) return Resp.fail("不支持的第三方平台");
            JSONObject u = ownerOf(partner, r.p("openid"));
            if (u == null) return Resp.ok("该账号尚未绑定", Store.obj("not_bind", true));
            return Resp.ok("登录成功", st.userSelf(u, st.issueToken(u).getString("token")));
        }
        JSONObject u = st.userByMobile(r.s("mobile"));
        String pw = Store.unbase64(r.p("password"));
        if (u == null || pw == null || !pw.equals(u.getString("password"))) return Resp.fail("手机号或密码错误");
        return Resp.ok("登录成功", st.userSelf(u, st.issueToken(u).getString("token")));
    }

    private Resp signOut(Req r) { st.tokens.remove(st.token(r.token)); return Resp.ok("已退出登录", null); }

    /** Swaps a token and its refresh token for a new pair; an unknown pair is 401. */
    private Resp refresh(Req r) {
        JSONObject t = st.token(r.s("token"));
        if (t == null || !t.getString("refresh_token").equals(r.p("refresh_token"))) return Resp.error(401, "请重新登录");
        st.tokens.remove(t);
        JSONObject fresh = st.issueToken(st.user(t.getIntValue("user")));
        return Resp.ok("", Store.pick(fresh, "token", "refresh_token"));
    }

    private Resp resetPassword(Req r) {
        String mobile = r.s("mobile");
        JSONObject u = st.userByMobile(mobile);
        if (u == null) return Resp.fail("该手机号尚未注册");
        if (!codeOk(mobile, r.p("code"))) return Resp.fail("验证码错误");
        String pw = Store.unbase64(r.p("password"));
        if (passwordProblem(pw) != null) return Resp.fail(passwordProblem(pw));
        u.put("password", pw);
        st.codes.remove(mobile);
        return Resp.ok("密码已重置，请重新登录", null);
    }

    /** Password, nickname, mobile or Steam name display, chosen by the keys sent. */
    private Resp update(Req r) {
        JSONObject u = r.user;
        if (r.has("old_password")) {
            String old = Store.unbase64(r.p("old_password")), pw = Store.unbase64(r.p("password"));
            if (old == null || !old.equals(u.getString("password"))) return Resp.fail("原密码错误");
            if (passwordProblem(pw) != null) return Resp.fail(passwordProblem(pw));
            u.put("password", pw);
            return Resp.ok("密码修改成功", st.userSelf(u, r.token));
        }
        if (r.p("username") != null) {
            String name = r.p("username").trim();
            if (name.isEmpty()) return Resp.fail("昵称不能为空");
            if (Store.first(st.users, o -> o != u && o.getString("username").equals(name)) != null) return Resp.fail("该昵称已被使用");
            u.put("username", name);
            return Resp.ok("昵称修改成功", st.userSelf(u, r.token));
        }
        if (r.has("mobile")) {
            String mobile = r.p("mobile"), old = u.getString("mobile");
            if (!validMobile(mobile)) return Resp.fail("手机号格式不正确");
            if (st.userByMobile(mobile) != null) return Resp.fail("该手机号已注册");
            if (!codeOk(old, r.p("old_code"))) return Resp.fail("原手机验证码错误");
            if (!codeOk(mobile, r.p("code"))) return Resp.fail("新手机验证码错误");
            u.put("mobile", mobile);
            st.codes.remove(old);
            st.codes.remove(mobile);
            return Resp.ok("手机号修改成功", st.userSelf(u, r.token));
        }
        if (r.has("steam_user_name_display")) {
            if (u.getJSONObject("thirdparty").getString("steam").isEmpty()) return Resp.fail("请先绑定Steam账号");
            u.put("steam_user_name_display", "1".equals(r.p("steam_user_name_display").trim()));
            return Resp.ok("设置成功", st.userSelf(u, r.token));
        }
        return Resp.fail("没有要修改的内容");
    }

    private void bindPartner(JSONObject u, String partner, String openid) {
        u.getJSONObject("thirdparty").put(partner, openid);
        if (!partner.equals("steam")) return;
        if (u.getJSONObject("steam") == null) {
            u.put("steam", Store.obj("personaname", "steam_" + openid.substring(Math.max(0, openid.length() - 4)), "level", 1,
                    "avatarfull", st.base + "media/steam-avatar-default.png", "account_value", 0, "owned", new JSONArray(),
                    "achievements", new JSONObject(), "wishlist", new JSONArray(), "steam_wishlist", new JSONArray()));
        }
        u.put("steam_user_name", u.getJSONObject("steam").getString("personaname"));
    }

    /** Binds a third-party id: to the signed-in user (account page) or to mobile + password. */
    private Resp bind(Req r) {
        String partner = r.p("partner"), openid = r.p("openid");
        if (partner == null || !PARTNERS.contains(partner) || !r.has("openid")) return Resp.fail("第三方账号信息不完整");
        JSONObject u = r.user;
        String token = r.token;
        if (u == null) {
            u = st.userByMobile(r.s("mobile"));
            String pw = Store.unbase64(r.p("password"));
            if (u == null || pw == null || !pw.equals(u.getString("password"))) return Resp.fail("手机号或密码错误");
        }
        JSONObject owner = ownerOf(partner, openid);
        if (owner != null && owner != u) return Resp.fail("该第三方账号已绑定其他用户");
        if (!u.getJSONObject("thirdparty").getString(partner).isEmpty() && owner == null) return Resp.fail("该账号已绑定其他第三方账号，请先解绑");
        bindPartner(u, partner, openid);
        if (token == null) token = st.issueToken(u).getString("token");
        return Resp.ok("绑定成功", st.userSelf(u, token));
    }

    private Resp unbind(Req r) {
        String partner = r.p("partner");
        if (partner == null || !PARTNERS.contains(partner)) return Resp.fail("不支持的第三方平台");
        JSONObject tp = r.user.getJSONObject("thirdparty");
        if (tp.getString(partner).isEmpty()) return Resp.fail("尚未绑定该账号");
        tp.put(partner, "");
        if (partner.equals("steam")) r.user.put("steam_user_name", "");
        return Resp.ok("解绑成功", st.userSelf(r.user, r.token));
    }

    /** Coin records: category 0 is the daily check-in, 5 joins a gift (object_id). */
    private Resp coins(Req r) {
        JSONObject u = r.user;
        int category = r.i("category", -1);
        if (category == 0) {
            JSONArray days = u.getJSONArray("checkins");
            String today = LocalDate.now().toString();
            if (days.contains(today)) return Resp.fail("今天已经签到过了，明天再来吧");
            days.add(today);
            int run = st.userSelf(u, null).getIntValue("checkin_continuous_count");
            int coin = Math.min(5 + run - 1, 10);
            return coinReply(st.coinRecord(u, 0, coin, 0), u, r.token, "签到成功，获得" + coin + "金币");
        }
        if (category == 5) {
            st.drawDueGifts();
            JSONObject g = st.gift(r.i("object_id", 0));
            if (g == null) return Resp.fail("礼包不存在");
            if (g.getIntValue("status") != 0) return Resp.fail("该礼包已开奖");
            JSONArray joined = g.getJSONArray("joined");
            if (joined.contains(u.getIntValue("id"))) return Resp.fail("你已经参与过了");
            int cost = g.getIntValue("cost");
            if (u.getIntValue("coin") < cost) return Resp.fail("金币不足，参与需要" + cost + "金币");
            joined.add(u.getIntValue("id"));
            return coinReply(st.coinRecord(u, 5, -cost, g.getIntValue("id")), u, r.token, "参与成功，消耗" + cost + "金币");
        }
        return Resp.fail("不支持的金币类型");
    }

    private Resp coinReply(JSONObject rec, JSONObject u, String token, String message) {
        return Resp.ok(message, Store.obj("category", rec.getIntValue("category"), "usercoin_id", rec.getIntValue("id"),
                "coin", rec.getIntValue("coin"), "object_id", rec.getIntValue("object_id"), "info", st.userSelf(u, token)));
    }
}
