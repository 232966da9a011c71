package com.sy277.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend (see BackendServer).
 * The apis the app calls, on the state loaded from backend-data.json. Parameters arrive as
 * strings; apis marked "login" need uid + token of a logged-in user (the app adds them to every
 * request), else they answer status "no_login".
 */
final class BackendApis {
    static final String OK = "ok";
    static final String ERROR = "error";
    static final String NO_LOGIN = "no_login";

    /** send_code types. */
    static final String CODE_REGISTER = "1";
    static final String CODE_RESET = "2";
    /** A coupon's status, answered as its index: 0 unused, 1 used, 2 expired. */
    static final List<String> COUPON_STATES = List.of("unused", "used", "expired");

    private final BackendData db;
    private final SecureRandom random = new SecureRandom();
    /** mobile -> {code, type} of the last code sent. */
    private final Map<String, String[]> sentCodes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** The apis of the app's other parts, each with its own data file. */
    private final List<BackendPart> parts = new ArrayList<>();

    BackendApis(BackendData db) throws IOException {
        this.db = db;
        parts.add(new TasksApis(this, db));
        parts.add(new CouponsApis(this, db));
        parts.add(new KefuApis(this, db));
        parts.add(new PayApis(this, db));
        parts.add(new HomeApis(this, db));
        parts.add(new DetailApis(this, db));
        parts.add(new PlusApis(this, db));
        parts.add(new GuidesApis(this, db));
        parts.add(new PromosApis(this, db));
        parts.add(new MeApis(this, db));
    }

    /** The part of that type. */
    <T extends BackendPart> T part(Class<T> type) {
        for (BackendPart part : parts) {
            if (type.isInstance(part)) return type.cast(part);
        }
        return null;
    }

    /** The answer to an api that needs a login, asked without one. */
    static Map<String, Object> noLogin() {
        return answer(NO_LOGIN, "请先登录", null);
    }

    static Map<String, Object> answer(String status, String msg, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", status);
        out.put("msg", msg);
        out.put("data", data);
        return out;
    }

    synchronized String sentCode(String mobile) {
        String[] sent = sentCodes.get(mobile);
        return sent == null ? null : sent[0];
    }

    synchronized byte[] upload(String path) {
        return uploads.get(path);
    }

    /** A file one of the parts serves (see BackendPart.file), or null. */
    synchronized byte[] file(String path) {
        for (BackendPart part : parts) {
            byte[] file = part.file(path);
            if (file != null) return file;
        }
        return null;
    }

    synchronized Map<String, Object> handle(String api, Map<String, String> p, Map<String, byte[]> files, String baseUrl) {
        switch (api) {
            case "login":
                return login(p);
            case "send_code":
                return sendCode(p);
            case "register":
                return register(p);
            case "register_mobile":
                return registerMobile(p);
            case "find_password":
                return findPassword(p);
            case "getuserinfo":
            case "gold_record":
            case "user_nick_apply":
            case "user_icon_apply":
            case "user_exchange_gift_code":
            case "user_gift_code_record":
            case "coupon_record":
                BackendData.User user = currentUser(p);
                if (user == null) return noLogin();
                return userApi(api, user, p, files, baseUrl);
            case "get_extend_list":
                return extendList(p);
            default:
                for (BackendPart part : parts) {
                    Map<String, Object> out = part.handle(api, p, files, baseUrl);
                    if (out != null) return out;
                }
                return answer(ERROR, "未知接口: " + api, null);
        }
    }

    /** The page or answer one of the parts gives for a non-api address, or null. */
    synchronized String web(String method, String path, Map<String, String> params) {
        for (BackendPart part : parts) {
            String out = part.web(method, path, params);
            if (out != null) return out;
        }
        return null;
    }

    private Map<String, Object> userApi(String api, BackendData.User user, Map<String, String> p,
                                        Map<String, byte[]> files, String baseUrl) {
        switch (api) {
            case "getuserinfo":
                return answer(OK, "", userData(user));
            case "gold_record":
                return goldRecord(user, p);
            case "user_nick_apply":
                return nickname(user, p);
            case "user_icon_apply":
                return icon(user, files, baseUrl);
            case "user_exchange_gift_code":
                return exchange(user, p);
            case "user_gift_code_record":
                return exchangeRecord(user);
            default:
                return couponRecord(user, p);
        }
    }

    // login: username (or a bound mobile), password
    private Map<String, Object> login(Map<String, String> p) {
        String account = trim(p.get("username"));
        String password = p.get("password");
        for (BackendData.User u : db.users) {
            boolean match = account.equals(u.username) || (!account.isEmpty() && account.equals(u.mobile));
            if (match && u.destroyed) return answer(ERROR, "该账号已注销", null);
            if (match && u.password != null && u.password.equals(password)) {
                return answer(OK, "登录成功", userData(startSession(u)));
            }
        }
        return answer(ERROR, "用户名或密码错误", null);
    }

    // send_code: mobile, type (1 register, 2 reset password)
    private Map<String, Object> sendCode(Map<String, String> p) {
        String mobile = trim(p.get("mobile"));
        String type = trim(p.get("type"));
        if (!mobile.matches("\\d{11}")) return answer(ERROR, "手机号格式不正确", null);
        boolean registered = userByMobile(mobile) != null;
        if (CODE_REGISTER.equals(type) && registered) return answer(ERROR, "该手机号已注册", null);
        if (CODE_RESET.equals(type) && !registered) return answer(ERROR, "该手机号未注册", null);
        String code = String.format("%06d", random.nextInt(1_000_000));
        sentCodes.put(mobile, new String[]{code, type});
        return answer(OK, "验证码已发送", null);
    }

    // register: username, password
    private Map<String, Object> register(Map<String, String> p) {
        String username = trim(p.get("username"));
        String password = p.get("password");
        if (username.isEmpty()) return answer(ERROR, "用户名不能为空", null);
        if (badPassword(password)) return answer(ERROR, "密码长度为6-18位", null);
        if (userByName(username) != null || userByMobile(username) != null) return answer(ERROR, "用户名已存在", null);
        return answer(OK, "注册成功", userData(startSession(newUser(username, password, ""))));
    }

    // register_mobile: mobile, code, password; the mobile number becomes the username
    private Map<String, Object> registerMobile(Map<String, String> p) {
        String mobile = trim(p.get("mobile"));
        String password = p.get("password");
        if (userByMobile(mobile) != null || userByName(mobile) != null) return answer(ERROR, "该手机号已注册", null);
        if (!takeCode(mobile, trim(p.get("code")), CODE_REGISTER)) return answer(ERROR, "验证码错误", null);
        if (badPassword(password)) return answer(ERROR, "密码长度为6-18位", null);
        return answer(OK, "注册成功", userData(startSession(newUser(mobile, password, mobile))));
    }

    // find_password: mobile, code, password (the new one)
    private Map<String, Object> findPassword(Map<String, String> p) {
        String mobile = trim(p.get("mobile"));
        BackendData.User user = userByMobile(mobile);
        if (user == null) return answer(ERROR, "该手机号未注册", null);
        if (!takeCode(mobile, trim(p.get("code")), CODE_RESET)) return answer(ERROR, "验证码错误", null);
        String password = p.get("password");
        if (badPassword(password)) return answer(ERROR, "密码长度为6-18位", null);
        user.password = password;
        return answer(OK, "密码重置成功", null);
    }

    // gold_record (login): type; 0 or empty for all types
    private Map<String, Object> goldRecord(BackendData.User user, Map<String, String> p) {
        String type = trim(p.get("type"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (BackendData.GoldRecord r : db.gold_records) {
            if (r.uid != user.uid) continue;
            if (!type.isEmpty() && !"0".equals(type) && !type.equals(String.valueOf(r.type))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", r.id);
            m.put("type", r.type);
            m.put("amount", r.amount);
            m.put("description", r.description);
            m.put("add_time", r.add_time);
            list.add(m);
        }
        list.sort((a, b) -> Long.compare((Long) b.get("add_time"), (Long) a.get("add_time")));
        return answer(OK, "", list);
    }

    // user_nick_apply (login): nickname
    private Map<String, Object> nickname(BackendData.User user, Map<String, String> p) {
        String nickname = trim(p.get("nickname"));
        if (nickname.isEmpty()) return answer(ERROR, "昵称不能为空", null);
        if (nickname.length() > 20) return answer(ERROR, "昵称不能超过20个字", null);
        user.user_nickname = nickname;
        return answer(OK, "昵称修改成功", null);
    }

    // user_icon_apply (login): multipart file upload_user_icon
    private Map<String, Object> icon(BackendData.User user, Map<String, byte[]> files, String baseUrl) {
        byte[] file = files.get("upload_user_icon");
        if (file == null || file.length == 0) return answer(ERROR, "请选择头像图片", null);
        String path = "uploads/icon_" + user.uid + "_" + (uploads.size() + 1) + ".png";
        uploads.put(path, file);
        user.user_icon = baseUrl + path;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_icon", user.user_icon);
        return answer(OK, "头像修改成功", data);
    }

    // user_exchange_gift_code (login): code_v
    private Map<String, Object> exchange(BackendData.User user, Map<String, String> p) {
        String code = trim(p.get("code_v"));
        BackendData.GiftCode gift = null;
        for (BackendData.GiftCode g : db.gift_codes) {
            if (g.code.equalsIgnoreCase(code)) gift = g;
        }
        if (gift == null) return answer(ERROR, "兑换码不存在", null);
        if (gift.used_by != 0) return answer(ERROR, "兑换码已被使用", null);
        gift.used_by = user.uid;
        gift.used_time = System.currentTimeMillis() / 1000;
        List<Map<String, Object>> given = new ArrayList<>();
        for (BackendData.Reward r : gift.rewards) {
            switch (r.code_type) {
                case "integral":
                    user.integral += r.amount;
                    break;
                case "vip":
                    user.vip_level = Math.max(user.vip_level, r.amount);
                    break;
                case "coupon":
                    BackendData.Coupon c = new BackendData.Coupon();
                    c.id = nextCouponId();
                    c.uid = user.uid;
                    c.coupon_name = r.desc;
                    c.amount = r.amount;
                    c.status = "unused";
                    db.coupons.add(c);
                    break;
                default:
                    break;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code_type", r.code_type);
            m.put("desc", r.desc);
            given.add(m);
        }
        return answer(OK, "兑换成功", given);
    }

    // user_gift_code_record (login): the user's used codes, newest first
    private Map<String, Object> exchangeRecord(BackendData.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (BackendData.GiftCode g : db.gift_codes) {
            if (g.used_by != user.uid) continue;
            StringBuilder desc = new StringBuilder();
            for (BackendData.Reward r : g.rewards) {
                if (desc.length() > 0) desc.append('+');
                desc.append(r.desc);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", g.code);
            m.put("code_type", g.rewards.size() == 1 ? g.rewards.get(0).code_type : "multiple");
            m.put("desc", desc.toString());
            m.put("add_time", g.used_time);
            list.add(m);
        }
        list.sort((a, b) -> Long.compare((Long) b.get("add_time"), (Long) a.get("add_time")));
        return answer(OK, "", list);
    }

    // get_extend_list: e_id
    private Map<String, Object> extendList(Map<String, String> p) {
        JsonObject entry = db.extendsById.getAsJsonObject(trim(p.get("e_id")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_banner", entry != null && entry.has("user_banner") ? entry.get("user_banner") : new ArrayList<>());
        return answer(OK, "", data);
    }

    // coupon_record (login): list_type (unused, used, expired; empty for all), newest first, a page
    // of pagesize when given; need_count=1 for a count
    private Map<String, Object> couponRecord(BackendData.User user, Map<String, String> p) {
        String listType = trim(p.get("list_type"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (BackendData.Coupon c : db.coupons) {
            if (c.uid != user.uid || (!listType.isEmpty() && !listType.equals(c.status))) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("coupon_name", c.coupon_name);
            m.put("amount", c.amount);
            m.put("use_cdt", c.use_cdt);
            m.put("range", c.range);
            m.put("expiry", c.expiry);
            m.put("gameid", c.gameid);
            m.put("game_type", c.game_type);
            m.put("status", COUPON_STATES.indexOf(c.status));
            list.add(0, m);
        }
        if ("1".equals(trim(p.get("need_count")))) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count_v", String.valueOf(list.size()));
            return answer(OK, "", data);
        }
        int size = number(p.get("pagesize"));
        if (size > 0) {
            int from = Math.min(list.size(), (Math.max(1, number(p.get("page"))) - 1) * size);
            list = list.subList(from, Math.min(list.size(), from + size));
        }
        return answer(OK, "", list);
    }

    /** The logged-in user that uid + token name, or null. */
    BackendData.User currentUser(Map<String, String> p) {
        String uid = trim(p.get("uid"));
        String token = p.get("token");
        if (token == null || token.isEmpty()) return null;
        for (BackendData.User u : db.users) {
            if (String.valueOf(u.uid).equals(uid) && token.equals(u.token)) return u;
        }
        return null;
    }

    /** Gives the user a token on the first login; later logins reuse it, so sessions coexist. */
    private BackendData.User startSession(BackendData.User u) {
        if (u.token == null) {
            u.token = randomHex(16);
            u.auth = randomHex(16);
        }
        return u;
    }

    private BackendData.User newUser(String username, String password, String mobile) {
        BackendData.User u = new BackendData.User();
        int max = 10000;
        for (BackendData.User other : db.users) max = Math.max(max, other.uid);
        u.uid = max + 1;
        u.username = username;
        u.password = password;
        u.mobile = mobile;
        u.user_nickname = username;
        u.user_icon = "";
        u.pingtaibi = "0.00";
        u.tgid = "";
        db.users.add(u);
        return u;
    }

    /** The answer's user record: everything the app's UserInfoVo.DataBean reads. */
    private static Map<String, Object> userData(BackendData.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.uid);
        m.put("username", u.username);
        m.put("password", u.password);
        m.put("token", u.token);
        m.put("auth", u.auth);
        m.put("user_nickname", u.user_nickname);
        m.put("user_icon", u.user_icon);
        m.put("mobile", u.mobile);
        m.put("real_name", u.real_name);
        m.put("idcard", u.idcard);
        m.put("idcard_mobile", u.idcard_mobile);
        m.put("tgid", u.tgid);
        m.put("invite_type", u.invite_type);
        m.put("is_uc", u.is_uc);
        m.put("chongzhi", u.chongzhi);
        m.put("pingtaibi", u.pingtaibi);
        m.put("integral", u.integral);
        m.put("act_num", u.act_num);
        m.put("user_level", u.user_level);
        m.put("vip_level", u.vip_level);
        return m;
    }

    private boolean takeCode(String mobile, String code, String type) {
        String[] sent = sentCodes.get(mobile);
        if (sent == null || !sent[0].equals(code) || !type.equals(sent[1])) return false;
        sentCodes.remove(mobile);
        return true;
    }

    private BackendData.User userByName(String username) {
        for (BackendData.User u : db.users) {
            if (username.equals(u.username)) return u;
        }
        return null;
    }

    private BackendData.User userByMobile(String mobile) {
        if (mobile.isEmpty()) return null;
        for (BackendData.User u : db.users) {
            if (mobile.equals(u.mobile)) return u;
        }
        return null;
    }

    int nextCouponId() {
        int max = 0;
        for (BackendData.Coupon c : db.coupons) max = Math.max(max, c.id);
        return max + 1;
    }

    private static boolean badPassword(String password) {
        return password == null || password.length() < 6 || password.length() > 18;
    }

    static int number(String s) {
        try {
            return Integer.parseInt(trim(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
