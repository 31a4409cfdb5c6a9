// Stand-in for the app's backend (hhvideo server): accounts, tokens, codes, points, tasks and invites.
package stub.server;

import static stub.server.HhServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import stub.server.HhServer.ApiError;
import stub.server.HhServer.Auth;
import stub.server.HhServer.Req;

/** Users and what belongs to them alone: sign-up and sign-in, profile, points ledger, daily tasks, invites. */
final class Accounts {
    static final int ACCESS_TTL = 7200;
    static final int REFRESH_TTL = 30 * 86400;
    private static final String[] PLATFORMS = {"wx", "qq", "sina", "google"};

    static final class User {
        int id;
        String username, password, nickname, phone = "", email = "", avatar = "", inviteCode;
        int status = 1, integral, invitedBy, createTime = HhServer.now();
        final Map<String, String> social = new LinkedHashMap<>();
        final List<Map<String, Object>> flows = new ArrayList<>();
        final Map<String, Integer> taskCounts = new HashMap<>();
        String taskDay = "";
    }

    static final class Session {
        final int userId;
        final long expires;

        Session(int userId, int ttl) {
            this.userId = userId;
            this.expires = System.currentTimeMillis() + ttl * 1000L;
        }
    }

    static final class Captcha {
        final String text;
        boolean verified;

        Captcha(String text) {
            this.text = text;
        }
    }

    private final HhServer server;
    private final SecureRandom random = new SecureRandom();
    final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Session> access = new HashMap<>();
    private final Map<String, Session> refresh = new HashMap<>();
    final Map<String, Captcha> captchas = new HashMap<>();
    /** What the SMS / e-mail stand-in sent: address to its last code. */
    final Map<String, String> outbox = new HashMap<>();
    private final Map<String, Integer> forget = new HashMap<>();
    private final Map<String, String> installs = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    private int nextId = 10001;

    Accounts(HhServer server) {
        this.server = server;
        for (JsonElement e : server.seed.array("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = create(o.get("username").getAsString(), o.get("password").getAsString(), 0);
            u.nickname = Seed.str(o, "nickname", u.nickname);
            u.phone = Seed.str(o, "phone", "");
            u.email = Seed.str(o, "email", "");
            u.integral = o.has("integral") ? o.get("integral").getAsInt() : 0;
        }
    }

    /** The user of a Bearer token; a missing, unknown or expired one is a guest, or the session-over codes when required. */
    User userOf(String bearer, boolean required) {
        Session s = bearer == null || bearer.isEmpty() ? null : access.get(bearer);
        User u = s == null ? null : users.get(s.userId);
        if (!required) return u != null && s.expires > System.currentTimeMillis() && u.status == 1 ? u : null;
        if (bearer == null || bearer.isEmpty()) throw new ApiError(2000, "请先登录");
        if (u == null) throw new ApiError(2001, "登录状态已失效，请重新登录");
        if (s.expires <= System.currentTimeMillis()) throw new ApiError(2002, "登录已过期，请重新登录");
        if (u.status != 1) throw new ApiError(1003, "账号已被禁用");
        return u;
    }

    void routes() {
        server.route("v1/user/get_captcha", Auth.NONE, r -> captcha());
        server.route("v1/user/check_captcha", Auth.NONE, this::checkCaptcha);
        server.route("v1/user/get_code", Auth.OPTIONAL, r -> {
            takeCaptcha(r.str("captcha"));
            String to = r.need("to");
            if (r.user == null && byLogin(to) != null) throw new ApiError(2011, "该账号已注册");
            send(to);
            return new ArrayList<>();
        });
        server.route("v1/user/register/phone", Auth.NONE, r -> register(r, r.need("phone"), r.need("sms_code"), false));
        server.route("v1/user/register/email", Auth.NONE, r -> register(r, r.need("email"), r.need("email_code"), true));
        server.route("v1/user/login", Auth.NONE, r -> {
            takeCaptcha(r.str("captcha"));
            User u = byLogin(r.need("username"));
            if (u == null || !u.password.equals(r.str("password"))) throw new ApiError(2010, "账号或密码错误");
            if (u.status != 1) throw new ApiError(1003, "账号已被禁用");
            event(u, "login");
            return tokens(u);
        });
        server.route("v1/user/refresh_token", Auth.NONE, r -> {
            Session s = r.bearer == null ? null : refresh.remove(r.bearer);
            if (s == null || s.expires <= System.currentTimeMillis()) throw new ApiError(1001, "登录已失效，请重新登录");
            User u = users.get(s.userId);
            if (u.status != 1) throw new ApiError(1003, "账号已被禁用");
            return tokens(u);
        });
        server.route("v1/user/info", Auth.REQUIRED, r -> info(r.user));
        server.route("v1/user/get_social_login_url", Auth.OPTIONAL, r -> {
            String type = platform(r.str("type"));
            return obj("type", type, "url", server.baseUrl() + "page/social?type=" + type + "&action=" + r.str("action"));
        });
        server.route("v1/user/bind_social", Auth.REQUIRED, r -> {
            bind(r.user, platform(r.str("platform_type")), r.need("social_id"));
            return new ArrayList<>();
        });
        server.route("v1/user/bind_social_with_credentials", Auth.NONE, r -> {
            takeCaptcha(r.str("captcha"));
            User u = byLogin(r.need("username"));
            if (u == null || !u.password.equals(r.str("password"))) throw new ApiError(2010, "账号或密码错误");
            bind(u, platform(r.str("platform_type")), r.need("social_id"));
            return tokens(u);
        });
        server.route("v1/user/register/social", Auth.NONE, r -> {
            takeCaptcha(r.str("captcha"));
            String name = r.need("username");
            String platform = platform(r.str("platform_type"));
            String socialId = r.need("social_id");
            if (bySocial(platform, socialId) != null) throw new ApiError(2013, "该账号已绑定");
            if (byLogin(name) != null) throw new ApiError(2011, "用户名已存在");
            password(r.str("password"), r.str("repassword"));
            User u = signUp(name, r.str("password"), r.str("invite_code"));
            bind(u, platform, socialId);
            return tokens(u);
        });
        server.route("v1/user/forget/get_token", Auth.NONE, r -> {
            takeCaptcha(r.str("captcha"));
            User u = byLogin(r.need("username"));
            if (u == null) throw new ApiError(2012, "账号不存在");
            String token = UUID.randomUUID().toString().replace("-", "");
            forget.put(token, u.id);
            return obj("username", u.username, "email", !u.email.isEmpty(), "phone", !u.phone.isEmpty(),
                    "phone_str", mask(u.phone), "email_str", mask(u.email), "session_token", token, "id", u.id);
        });
        server.route("v1/user/forget/send_code", Auth.NONE, r -> {
            User u = forgetUser(r.str("session_token"));
            String to = r.str("send_type").equals("email") ? u.email : u.phone;
            if (to.isEmpty()) throw new ApiError(4000, "未绑定该方式");
            send(to);
            return new ArrayList<>();
        });
        server.route("v1/user/forget/set_pass", Auth.NONE, r -> {
            User u = forgetUser(r.str("session_token"));
            String code = r.need("forget_code");
            if (!code.equals(outbox.get(u.phone)) && !code.equals(outbox.get(u.email))) throw new ApiError(2014, "验证码错误");
            password(r.str("password"), r.str("repassword"));
            u.password = r.str("password");
            outbox.remove(u.phone);
            outbox.remove(u.email);
            forget.remove(r.str("session_token"));
            logout(u);
            return new ArrayList<>();
        });
        server.route("v1/user/upload/file", Auth.REQUIRED, r -> obj("url", Media.store(server, r.files.get("file"))));
        server.route("v1/user/change/avatar", Auth.REQUIRED, r -> {
            r.user.avatar = Media.store(server, r.files.get("avatar_file"));
            return obj("url", r.user.avatar);
        });
        server.route("v1/user/change/nickname", Auth.REQUIRED, r -> {
            r.user.nickname = r.need("new_nickname");
            return new ArrayList<>();
        });
        server.route("v1/user/change/username", Auth.REQUIRED, r -> {
            String name = r.need("new_username");
            User other = byLogin(name);
            if (other != null && other != r.user) throw new ApiError(2011, "用户名已存在");
            r.user.username = name;
            return new ArrayList<>();
        });
        server.route("v1/user/change/password", Auth.REQUIRED, r -> {
            password(r.str("password"), r.str("repassword"));
            r.user.password = r.str("password");
            return new ArrayList<>();
        });
        server.route("v1/user/change/email", Auth.REQUIRED, r -> {
            r.user.email = changeTo(r.user, r.need("new_email"), r.str("email_code"));
            return new ArrayList<>();
        });
        server.route("v1/user/change/phone", Auth.REQUIRED, r -> {
            r.user.phone = changeTo(r.user, r.need("new_phone"), r.str("sms_code"));
            return new ArrayList<>();
        });
        server.route("v1/user/integral_details", Auth.REQUIRED, this::integral);
        server.route("v1/activities/rules/integral", Auth.NONE, r -> obj("html", server.seed.text("rules_integral")));
        server.route("v1/activities/rules/invite", Auth.NONE, r -> obj("html", server.seed.text("rules_invite")));
        server.route("v1/activities/invite/notices", Auth.NONE, r -> server.seed.array("invite_notices"));
        server.route("v1/user/daily_tasks", Auth.REQUIRED, r -> tasks(r.user));
        server.route("v1/user/invite_details", Auth.REQUIRED, this::invites);
        server.route("v1/activities/invite/report", Auth.OPTIONAL, r -> {
            // Install attribution: the first report of a device names who invited it.
            String device = r.need("device_id");
            if (!installs.containsKey(device) && byInvite(r.str("invite_code")) != null) installs.put(device, r.str("invite_code"));
            return null;
        });
        server.route("v1/user/get_share", Auth.REQUIRED, r -> {
            event(r.user, "share");
            String link = server.baseUrl() + "page/invite?code=" + r.user.inviteCode;
            Map<String, Object> qr = r.num("qr_create", 0) == 1
                    ? obj("mode", 1, "data", "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(Media.pattern(link)))
                    : obj("mode", 2, "data", server.baseUrl() + "media/pattern/" + r.user.inviteCode + ".png");
            return obj("content", server.seed.text("share_text").replace("{code}", r.user.inviteCode) + " " + link, "link", link, "qrcode", qr);
        });
        server.route("v1/user/feedback/submit", Auth.OPTIONAL, r -> {
            r.need("content");
            Map<String, Object> f = new LinkedHashMap<>(r.params);
            f.put("user_id", r.user == null ? 0 : r.user.id);
            feedback.add(f);
            if (r.user != null) event(r.user, "feedback");
            return new ArrayList<>();
        });
    }

    Map<String, Object> captcha() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) text.append(random.nextInt(10));
        String key = UUID.randomUUID().toString().replace("-", "");
        captchas.put(key, new Captcha(text.toString()));
        // This stub prints the key and its answer to standard output, so a developer can read the
        // answer off the console. A real graphic captcha does not give its answer away outside the
        // image.
        System.out.println("[hhvideo server] captcha " + key + " = " + text);
        String png = java.util.Base64.getEncoder().encodeToString(Media.digits(text.toString()));
        return obj("key", key, "base64", "data:image/png;base64," + png, "msg", "");
    }

    private Object checkCaptcha(Req r) {
        Captcha c = captchas.get(r.str("key"));
        if (c == null || !c.text.equals(r.str("code").trim())) {
            captchas.remove(r.str("key"));
            throw new ApiError(2015, "图形验证码错误");
        }
        c.verified = true;
        return obj("key", r.str("key"), "base64", "", "msg", "");
    }

    /** Uses up a checked captcha key. */
    private void takeCaptcha(String key) {
        Captcha c = captchas.remove(key);
        if (c == null || !c.verified) throw new ApiError(2015, "请先完成图形验证");
    }

    private void send(String to) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) code.append(random.nextInt(10));
        outbox.put(to, code.toString());
        // This stub delivers no SMS or e-mail. The six-digit code is only kept in the outbox and
        // printed to standard output, where it must be read to finish registration, sign-in
        // changes or a password reset.
        System.out.println("[hhvideo server] code to " + to + " = " + code);
    }

    private Map<String, Object> register(Req r, String to, String code, boolean email) {
        if (!code.equals(outbox.get(to))) throw new ApiError(2014, "验证码错误");
        if (byLogin(to) != null) throw new ApiError(2011, "该账号已注册");
        if (r.str("password").length() < 6) throw new ApiError(2016, "密码至少 6 位");
        outbox.remove(to);
        User u = signUp(to, r.str("password"), r.str("invite_code"));
        if (email) u.email = to;
        else u.phone = to;
        return tokens(u);
    }

    private User signUp(String username, String password, String inviteCode) {
        User u = create(username, password, server.seed.config().get("register_points").getAsInt());
        User inviter = byInvite(inviteCode);
        if (inviter != null) {
            u.invitedBy = inviter.id;
            points(inviter, server.seed.config().get("invite_points").getAsInt(), 1, "邀请好友", "邀请 " + u.nickname + " 注册");
        }
        return u;
    }

    private User create(String username, String password, int points) {
        User u = new User();
        u.id = nextId++;
        u.username = username;
        u.password = password;
        u.nickname = "用户" + u.id;
        u.inviteCode = Integer.toString(u.id * 7919, 36).toUpperCase();
        users.put(u.id, u);
        if (points > 0) points(u, points, 1, "注册奖励", "新用户注册");
        return u;
    }

    Map<String, Object> tokens(User u) {
        String a = UUID.randomUUID().toString().replace("-", "");
        String f = UUID.randomUUID().toString().replace("-", "");
        access.put(a, new Session(u.id, ACCESS_TTL));
        refresh.put(f, new Session(u.id, REFRESH_TTL));
        return obj("access_token", a, "token_type", "Bearer", "expires_in", ACCESS_TTL, "refresh_token", f);
    }

    private void logout(User u) {
        access.values().removeIf(s -> s.userId == u.id);
        refresh.values().removeIf(s -> s.userId == u.id);
    }

    Map<String, Object> info(User u) {
        Map<String, Object> social = new LinkedHashMap<>();
        for (String p : PLATFORMS) {
            String id = u.social.get(p);
            social.put(p, id == null ? null : obj("social_id", id, "auth_details", obj("faceimg", "", "nickname", p + "_" + id)));
        }
        return obj("id", u.id, "username", u.username, "nickname", u.nickname, "phone", u.phone, "email", u.email,
                "portrait", u.avatar, "avatar", u.avatar, "status", u.status, "login_ip", "127.0.0.1", "login_addr", "本机",
                "create_time", date(u.createTime), "integral", u.integral, "invite_user_num", invitees(u).size(),
                "social_accounts", social, "level", String.valueOf(1 + u.integral / 1000), "dm_style", 0);
    }

    User byLogin(String name) {
        for (User u : users.values()) {
            if (u.username.equals(name) || u.phone.equals(name) || u.email.equals(name)) return u;
        }
        return null;
    }

    private User byInvite(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    User bySocial(String platform, String socialId) {
        for (User u : users.values()) if (socialId.equals(u.social.get(platform))) return u;
        return null;
    }

    private void bind(User u, String platform, String socialId) {
        User other = bySocial(platform, socialId);
        if (other != null && other != u) throw new ApiError(2013, "该第三方账号已绑定其他账号");
        u.social.put(platform, socialId);
    }

    private static String platform(String type) {
        for (String p : PLATFORMS) if (p.equals(type)) return p;
        throw new ApiError(4000, "不支持的登录方式");
    }

    private User forgetUser(String token) {
        Integer id = forget.get(token);
        if (id == null) throw new ApiError(2017, "会话已失效，请重新开始");
        return users.get(id);
    }

    private String changeTo(User u, String to, String code) {
        if (!code.equals(outbox.get(to))) throw new ApiError(2014, "验证码错误");
        User other = byLogin(to);
        if (other != null && other != u) throw new ApiError(2011, "该账号已被使用");
        outbox.remove(to);
        return to;
    }

    private static void password(String password, String repeat) {
        if (password.length() < 6) throw new ApiError(2016, "密码至少 6 位");
        if (!password.equals(repeat)) throw new ApiError(2016, "两次输入的密码不一致");
    }

    private static String mask(String s) {
        if (s.isEmpty()) return "";
        int at = s.indexOf('@');
        if (at > 1) return s.charAt(0) + "***" + s.substring(at);
        return s.length() > 7 ? s.substring(0, 3) + "****" + s.substring(s.length() - 4) : s;
    }

    /** Adds (action 1) or spends (action 2) points and writes the ledger line. */
    void points(User u, int amount, int action, String typeName, String content) {
        u.integral += action == 1 ? amount : -amount;
        u.flows.add(0, obj("type_name", typeName, "action", action, "amount", amount, "content", content,
                "surplus", u.integral, "create_time", HhServer.now()));
    }

    /** Counts a user's action toward the daily tasks of that event; a task reaching its attempts pays its reward once a day. */
    void event(User u, String event) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!today.equals(u.taskDay)) {
            u.taskDay = today;
            u.taskCounts.clear();
        }
        for (JsonElement e : server.seed.array("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (!event.equals(Seed.str(t, "event", ""))) continue;
            String id = t.get("id").getAsString();
            int n = u.taskCounts.merge(id, 1, Integer::sum);
            if (n == t.get("required_attempts").getAsInt()) points(u, t.get("reward").getAsInt(), 1, "每日任务", t.get("title").getAsString());
        }
    }

    private List<JsonObject> tasks(User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.seed.array("tasks")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject m = t.deepCopy();
            m.remove("event");
            m.addProperty("is_success", u.taskCounts.getOrDefault(t.get("id").getAsString(), 0) >= t.get("required_attempts").getAsInt());
            list.add(m);
        }
        return list;
    }

    private Object integral(Req r) {
        User u = r.user;
        int day = 86400, start = HhServer.now() / day * day;
        int today = sum(u.flows, start, start + day), yesterday = sum(u.flows, start - day, start);
        int week = sum(u.flows, start - 6 * day, start + day), lastWeek = sum(u.flows, start - 13 * day, start - 6 * day);
        double pct = lastWeek == 0 ? (week == 0 ? 0 : 100) : Math.abs(week - lastWeek) * 100.0 / Math.abs(lastWeek);
        Map<String, Object> m = page(u.flows, r);
        if (r.str("act").equals("count")) m.put("total", u.integral);
        m.put("today", diff(today));
        m.put("yesterday", diff(yesterday));
        m.put("thisweek", diff(week));
        m.put("compare_lastweek_percent", obj("percentage", pct, "symbol", week >= lastWeek ? "+" : "-"));
        return m;
    }

    private static int sum(List<Map<String, Object>> flows, int from, int to) {
        int s = 0;
        for (Map<String, Object> f : flows) {
            int t = (Integer) f.get("create_time");
            if (t >= from && t < to) s += (Integer) f.get("action") == 1 ? (Integer) f.get("amount") : -(Integer) f.get("amount");
        }
        return s;
    }

    private static Map<String, Object> diff(int n) {
        return obj("symbol", n >= 0 ? "+" : "-", "difference", Math.abs(n));
    }

    private List<User> invitees(User u) {
        List<User> list = new ArrayList<>();
        for (User o : users.values()) if (o.invitedBy == u.id) list.add(0, o);
        return list;
    }

    private Object invites(Req r) {
        List<Map<String, Object>> all = new ArrayList<>();
        int start = HhServer.now() / 86400 * 86400, today = 0, yesterday = 0, week = 0;
        for (User o : invitees(r.user)) {
            all.add(obj("id", o.id, "nickname", o.nickname, "avatar", o.avatar, "create_time", o.createTime));
            if (o.createTime >= start) today++;
            else if (o.createTime >= start - 86400) yesterday++;
            if (o.createTime >= start - 6 * 86400) week++;
        }
        Map<String, Object> m = page(all, r);
        m.put("today", today);
        m.put("yesterday", yesterday);
        m.put("thisweek", week);
        return m;
    }

    /** {total, page, pageSize, list} of one page (page from 1). */
    static Map<String, Object> page(List<?> all, Req r) {
        int page = Math.max(1, r.num("page", 1)), size = Math.max(1, r.num("pageSize", 20));
        int from = Math.min(all.size(), (page - 1) * size);
        return obj("total", all.size(), "page", page, "pageSize", size,
                "list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    static String date(int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000L));
    }

    /** The sign-in page of the social stand-in: it names a provider id for this browser and sends the app its deep link (its path names the action: login or bind). */
    String socialCallback(String type, String action, String socialId) {
        User u = bySocial(type, socialId);
        String bound = u != null ? "bound" : "unbound";
        String token = u != null && "login".equals(action) ? HhServer.GSON.toJson(tokens(u)) : "";
        return server.seed.config().get("social_callback").getAsString() + action + "?type=" + type + "&code=0&message="
                + enc(u != null ? "登录成功" : "请绑定账号") + "&social_id=" + socialId + "&bound_status=" + bound
                + "&login_token=" + enc(token) + "&callback_status=true";
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s, java.nio.charset.StandardCharsets.UTF_8);
    }
}
