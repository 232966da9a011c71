package com.sy277.backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's backend (see BackendServer).
 * PLUS membership (backend-plus.json): the plans, each member's days, the member coupon taken
 * once, the member day's reward taken once a day, the purchase record, the orders of plans and
 * coupon packs, and the bank cards bound for card pay. Orders of the pay channels (Alipay 2,
 * WeChat 3) are paid when the pay service posts its notice to /plus/notify; card payments go to
 * the bank's billing service, which here answers unpaid unless a test calls answerCardPaid.
 */
public final class PlusApis extends BackendPart {
    private static final long DAY = 86400;
    private static final int ALIPAY = 2;
    private static final int WECHAT = 3;
    private static volatile PlusApis current;
    private static volatile boolean cardPaid;

    private final PlusData data;
    private final SecureRandom random = new SecureRandom();
    /** uid -> end of PLUS (seconds). */
    private final Map<Integer, Long> ends = new HashMap<>();
    private final Set<Integer> couponTaken = new HashSet<>();
    /** "uid date" of the member day rewards taken. */
    private final Set<String> rewardTaken = new HashSet<>();
    private final Map<String, Order> orders = new HashMap<>();
    /** card id -> the code the bank sent to its phone. */
    private final Map<Integer, String> cardCodes = new HashMap<>();

    PlusApis(BackendApis apis, BackendData db) throws IOException {
        super(apis, db);
        data = BackendData.loadPart("plus", PlusData.class);
        long now = now();
        for (Member m : data.members) ends.put(m.uid, now + m.days * DAY);
        current = this;
        cardPaid = false;
    }

    /** The bank's billing service answers paid (true) or unpaid (false, the default) from now on. */
    public static void answerCardPaid(boolean paid) {
        cardPaid = paid;
    }

    /** The last code the bank sent for card id, or null. */
    public static synchronized String cardCode(int cardId) {
        return current == null ? null : current.cardCodes.get(cardId);
    }

    /** The user's PLUS days left. */
    public static synchronized int plusDays(int uid) {
        return current == null ? 0 : current.days(uid);
    }

    /**
     * The member day's web calls, POST /index.php/VipActivity/init and .../getPtb (uid, token),
     * and the pay services' notices, POST /plus/notify (out_trade_no, or WeChat's prepay_id).
     */
    @Override
    String web(String method, String path, Map<String, String> params) {
        if (!"POST".equals(method)) return null;
        // Unlike the real pay services, whose notices are signed and verified, this accepts an
        // unsigned POST naming any unpaid order.
        if ("/plus/notify".equals(path)) {
            synchronized (PlusApis.class) {
                String no = params.containsKey("prepay_id") ? params.get("prepay_id") : params.get("out_trade_no");
                Order o = orders.get(no == null ? "" : no);
                if (o == null || o.paid) return "fail";
                BackendData.User user = null;
                for (BackendData.User u : db.users) if (u.uid == o.uid) user = u;
                grant(user, o);
                return "success";
            }
        }
        if (!path.startsWith("/index.php/VipActivity/")) return null;
        Map<String, Object> out = handle(path.substring("/index.php/".length()), params, null, null);
        return out == null ? null : new Gson().toJson(out);
    }

    @Override
    Map<String, Object> handle(String api, Map<String, String> p, Map<String, byte[]> files, String baseUrl) {
        switch (api) {
            case "user_vip_center_v2":
            case "user_vip_record":
            case "get_vip_ptb":
            case "VipActivity/init":
            case "VipActivity/getPtb":
            case "vip_order":
            case "vip_order_info":
            case "coupon_goods":
            case "coupon_order":
            case "bank_card_list":
            case "bank_card_bind":
            case "bank_card_code":
            case "bank_card_pay":
                break;
            default:
                return null;
        }
        BackendData.User user = apis.currentUser(p);
        if (user == null) return BackendApis.noLogin();
        synchronized (PlusApis.class) {
            switch (api) {
                case "user_vip_center_v2":
                    return center(user);
                case "user_vip_record":
                    return record(user);
                case "get_vip_ptb":
                    return memberCoupon(user, p);
                case "VipActivity/init":
                    return dayInfo(user);
                case "VipActivity/getPtb":
                    return dayReward(user);
                case "vip_order":
                    return order(user, p, baseUrl);
                case "vip_order_info":
                    return orderInfo(user, p);
                case "coupon_goods":
                    return couponGoods(p);
                case "coupon_order":
                    return couponOrder(user, p, baseUrl);
                case "bank_card_list":
                    return cards(user);
                case "bank_card_bind":
                    return bind(user, p);
                case "bank_card_code":
                    return sendCode(user, p);
                default:
                    return cardPay(user, p);
            }
        }
    }

    private Map<String, Object> center(BackendData.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("vip_level", level(user));
        m.put("vip_days", days(user.uid));
        m.put("get_ptb", couponTaken.contains(user.uid) ? 1 : 0);
        m.put("pay_sort", data.pay_sort);
        m.put("rate_arr", data.rate_arr);
        m.put("amount_arr", data.plans);
        return ok("", m);
    }

    // user_vip_record: the user's purchases, newest first; no data when there are none
    private Map<String, Object> record(BackendData.User user) {
        List<Record> list = new ArrayList<>();
        for (Record r : data.records) if (r.uid == user.uid) list.add(0, r);
        return ok("", list.isEmpty() ? null : list);
    }

    // get_vip_ptb: typeid, a level up to the member's; the member coupon is given once
    private Map<String, Object> memberCoupon(BackendData.User user, Map<String, String> p) {
        int type = number(p.get("typeid"));
        if (level(user) == 0) return error("开通PLUS会员后才可领取");
        if (type < 1 || type > level(user)) return error("会员等级不足");
        if (!couponTaken.add(user.uid)) return error("会员券已领取");
        BackendData.Coupon c = new BackendData.Coupon();
        c.id = db.coupons.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        c.uid = user.uid;
        c.coupon_name = "PLUS会员券";
        c.amount = data.plans.get(type).coupon;
        c.status = "unused";
        db.coupons.add(c);
        return ok("领取成功", null);
    }

    // VipActivity/init: today's member day state and reward
    private Map<String, Object> dayInfo(BackendData.User user) {
        int level = level(user);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("vip_day", memberDay() ? 1 : 0);
        m.put("is_vip", level > 0 ? 1 : 0);
        m.put("total", level == 0 || rewardTaken.contains(user.uid + " " + LocalDate.now())
                ? "0.00" : data.plans.get(level).day_reward);
        m.put("amount_arr", data.plans);
        return ok("", m);
    }

    // VipActivity/getPtb: the member day's reward in platform coins, once a day
    private Map<String, Object> dayReward(BackendData.User user) {
        int level = level(user);
        if (!memberDay()) return error("今天不是会员日");
        if (level == 0) return error("开通PLUS会员后才可领取");
        if (!rewardTaken.add(user.uid + " " + LocalDate.now())) return error("今日奖励已领取");
        BigDecimal coins = new BigDecimal(user.pingtaibi == null || user.pingtaibi.isEmpty() ? "0" : user.pingtaibi);
        user.pingtaibi = coins.add(new BigDecimal(data.plans.get(level).day_reward)).setScale(2).toPlainString();
        return ok("领取成功", null);
    }

    // vip_order: vip_level and amount (the plan's price), or goods_id of a promotion; pay_type
    private Map<String, Object> order(BackendData.User user, Map<String, String> p, String baseUrl) {
        int level = number(p.get("vip_level"));
        Plan plan = null;
        for (Plan g : data.goods) if (g.goods_id > 0 && g.goods_id == number(p.get("goods_id"))) plan = g;
        if (plan == null && level >= 1 && level < data.plans.size() && data.plans.get(level).total == number(p.get("amount"))) {
            plan = data.plans.get(level);
        }
        if (plan == null) return error("套餐不存在");
        return ok("", newOrder(user, plan, null, "PLUS会员 " + plan.name + " " + plan.expiry_time + "天", number(p.get("pay_type")), baseUrl));
    }

    // vip_order_info: out_trade_no; whether it is paid, the member's days, what to show after paying
    private Map<String, Object> orderInfo(BackendData.User user, Map<String, String> p) {
        Order o = orders.get(BackendApis.trim(p.get("out_trade_no")));
        if (o == null || o.uid != user.uid) return error("订单不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("paid", o.paid ? 1 : 0);
        m.put("vip_level", level(user));
        m.put("vip_days", days(user.uid));
        m.put("pay_ad", data.pay_ad);
        return ok("", m);
    }

    // coupon_goods: goods_id; a coupon pack on sale, with the pay types
    private Map<String, Object> couponGoods(Map<String, String> p) {
        CouponPack pack = pack(p);
        if (pack == null) return error("商品不存在");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", pack.name);
        m.put("total", pack.total);
        m.put("pay_sort", data.pay_sort);
        return ok("", m);
    }

    // coupon_order: goods_id, pay_type
    private Map<String, Object> couponOrder(BackendData.User user, Map<String, String> p, String baseUrl) {
        CouponPack pack = pack(p);
        if (pack == null) return error("商品不存在");
        return ok("", newOrder(user, null, pack, pack.name, number(p.get("pay_type")), baseUrl));
    }

    /** An unpaid order; Alipay and WeChat get what their SDK pays with (notice to /plus/notify). */
    private Map<String, Object> newOrder(BackendData.User user, Plan plan, CouponPack pack, String title, int payType, String baseUrl) {
        Order o = new Order();
        o.out_trade_no = "PLUS" + System.currentTimeMillis() + (orders.size() + 1);
        o.uid = user.uid;
        o.plan = plan;
        o.pack = pack;
        orders.put(o.out_trade_no, o);
        String amount = (plan != null ? plan.total : pack.total) + ".00";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("out_trade_no", o.out_trade_no);
        m.put("amount", amount);
        m.put("title", title);
        String notify = baseUrl + "plus/notify";
        if (payType == ALIPAY) {
            // A real Alipay order string carries an RSA2 sign over its parameters, with
            // out_trade_no and total_amount inside biz_content; this stub sends no sign at all.
            m.put("pay_str", "app_id=2021000000000001&method=alipay.trade.app.pay&out_trade_no=" + o.out_trade_no
                    + "&total_amount=" + amount + "&notify_url=" + URLEncoder.encode(notify, StandardCharsets.UTF_8));
        } else if (payType == WECHAT) {
            Map<String, String> req = new LinkedHashMap<>();
            // WeChat Pay's real sign is computed over the other fields with the merchant key; here
            // it is the hex hash code of the title.
            req.put("appid", "wx0000000000000001");
            req.put("partnerid", "1900000001");
            req.put("prepayid", o.out_trade_no);
            req.put("package", "Sign=WXPay");
            req.put("noncestr", Integer.toHexString(o.out_trade_no.hashCode()));
            req.put("timestamp", String.valueOf(now()));
            req.put("sign", Integer.toHexString(title.hashCode()));
            req.put("extData", notify);
            m.put("pay_str", new Gson().toJson(req));
        }
        return m;
    }

    private CouponPack pack(Map<String, String> p) {
        for (CouponPack c : data.coupon_packs) if (c.goods_id == number(p.get("goods_id"))) return c;
        return null;
    }

    private Map<String, Object> cards(BackendData.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card c : data.cards) {
            if (c.uid != user.uid) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("bank_name", bankName(c.card_no));
            m.put("card_no", c.card_no.substring(c.card_no.length() - 4));
            m.put("card_type", c.card_type);
            m.put("phone", c.phone.substring(0, 3) + "****" + c.phone.substring(7));
            list.add(m);
        }
        return ok("", list);
    }

    // bank_card_bind: card_no, card_type (1 debit, 2 credit: with expiry MM/YY and cvn), phone
    private Map<String, Object> bind(BackendData.User user, Map<String, String> p) {
        Card c = new Card();
        c.uid = user.uid;
        c.card_no = BackendApis.trim(p.get("card_no"));
        c.card_type = number(p.get("card_type")) == 2 ? 2 : 1;
        c.expiry = BackendApis.trim(p.get("expiry"));
        c.cvn = BackendApis.trim(p.get("cvn"));
        c.phone = BackendApis.trim(p.get("phone"));
        if (!c.card_no.matches("\\d{16,19}")) return error("银行卡号不正确");
        if (c.card_type == 2 && (!c.expiry.matches("\\d{2}/\\d{2}") || !c.cvn.matches("\\d{3}"))) {
            return error("信用卡有效期或安全码不正确");
        }
        if (!c.phone.matches("1\\d{10}")) return error("手机号不正确");
        for (Card o : data.cards) {
            if (o.uid == user.uid && o.card_no.equals(c.card_no)) return error("该卡已绑定");
        }
        c.id = data.cards.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
        data.cards.add(c);
        return ok("绑定成功", null);
    }

    // bank_card_code: card_id; the bank sends a code to the card's phone
    private Map<String, Object> sendCode(BackendData.User user, Map<String, String> p) {
        Card c = card(user, p);
        if (c == null) return error("银行卡不存在");
        // A real bank texts the code to the card's phone; this stub sends nothing and only keeps
        // the code for cardCode to return.
        cardCodes.put(c.id, String.format("%06d", random.nextInt(1_000_000)));
        return ok("验证码已发送", null);
    }

    // bank_card_pay: out_trade_no, card_id, code, and expiry + cvn for a credit card
    private Map<String, Object> cardPay(BackendData.User user, Map<String, String> p) {
        Order o = orders.get(BackendApis.trim(p.get("out_trade_no")));
        if (o == null || o.uid != user.uid || o.paid) return error("订单不存在");
        Card c = card(user, p);
        if (c == null) return error("银行卡不存在");
        String code = cardCodes.get(c.id);
        if (code == null || !code.equals(BackendApis.trim(p.get("code")))) return error("验证码错误");
        if (c.card_type == 2 && (!c.expiry.equals(BackendApis.trim(p.get("expiry")))
                || !c.cvn.equals(BackendApis.trim(p.get("cvn"))))) {
            return error("有效期或安全码错误");
        }
        if (!cardPaid) return error("支付未完成");
        cardCodes.remove(c.id);
        grant(user, o);
        return ok("支付成功", null);
    }

    /**
     * The paid order: a plan's days added to the member's, its level if higher, a record; a coupon
     * pack's coupons.
     */
    private void grant(BackendData.User user, Order o) {
        o.paid = true;
        if (o.pack != null) {
            for (int amount : o.pack.coupons) {
                BackendData.Coupon c = new BackendData.Coupon();
                c.id = db.coupons.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
                c.uid = o.uid;
                c.coupon_name = amount + "元代金券";
                c.amount = amount;
                c.status = "unused";
                db.coupons.add(c);
            }
            return;
        }
        long now = now();
        ends.put(user.uid, Math.max(now, ends.getOrDefault(user.uid, now)) + o.plan.expiry_time * DAY);
        user.vip_level = Math.max(level(user), o.plan.vip_level);
        Record r = new Record();
        r.uid = user.uid;
        r.addtime = now;
        r.expiry_time = "+" + o.plan.expiry_time + "天";
        r.remarks = o.plan.name;
        data.records.add(r);
    }

    /** Adds days of PLUS (bought with points in the points mall) to the member's, at level 1 or more. */
    void addDays(BackendData.User user, int days) {
        long now = now();
        ends.put(user.uid, Math.max(now, ends.getOrDefault(user.uid, now)) + days * DAY);
        user.vip_level = Math.max(level(user), 1);
    }

    /** The member's level; 0 once the days have run out. */
    private int level(BackendData.User user) {
        if (user.vip_level > 0 && days(user.uid) == 0) user.vip_level = 0;
        return user.vip_level;
    }

    private int days(int uid) {
        long left = ends.getOrDefault(uid, 0L) - now();
        return left <= 0 ? 0 : (int) ((left + DAY - 1) / DAY);
    }

    private boolean memberDay() {
        return data.member_weekdays.contains(LocalDate.now().getDayOfWeek().getValue());
    }

    private Card card(BackendData.User user, Map<String, String> p) {
        int id = number(p.get("card_id"));
        for (Card c : data.cards) if (c.id == id && c.uid == user.uid) return c;
        return null;
    }

    private String bankName(String cardNo) {
        for (Bank b : data.banks) if (cardNo.startsWith(b.prefix)) return b.name;
        return "银联卡";
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(BackendApis.trim(s));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static Map<String, Object> ok(String msg, Object d) {
        return BackendApis.answer(BackendApis.OK, msg, d);
    }

    private static Map<String, Object> error(String msg) {
        return BackendApis.answer(BackendApis.ERROR, msg, null);
    }

    static final class PlusData {
        List<Plan> plans = new ArrayList<>();
        List<Integer> pay_sort = new ArrayList<>();
        Map<String, Object> rate_arr = new LinkedHashMap<>();
        /** The member days, 1 Monday to 7 Sunday. */
        List<Integer> member_weekdays = new ArrayList<>();
        List<Member> members = new ArrayList<>();
        List<Record> records = new ArrayList<>();
        List<Bank> banks = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        /** Promotions' plans, by goods_id. */
        List<Plan> goods = new ArrayList<>();
        List<CouponPack> coupon_packs = new ArrayList<>();
        /** What the app shows once an order is paid: pic, url. */
        Map<String, Object> pay_ad = new LinkedHashMap<>();
    }

    /** Coupons sold together: their amounts. */
    static final class CouponPack {
        int goods_id;
        String name;
        int total;
        List<Integer> coupons = new ArrayList<>();
    }

    /** A plan, at the index of its level; day_reward is the member day's coins, coupon the member coupon. */
    static final class Plan {
        int goods_id;
        int vip_level;
        String name;
        int total;
        int expiry_time;
        String save_money;
        String day_reward;
        int coupon;
    }

    static final class Member {
        int uid;
        /** PLUS days left when the server starts. */
        int days;
    }

    static final class Record {
        int uid;
        long addtime;
        String expiry_time;
        String remarks;
    }

    static final class Bank {
        String prefix;
        String name;
    }

    static final class Card {
        int id;
        int uid;
        String card_no;
        int card_type;
        String phone;
        String expiry = "";
        String cvn = "";
    }

    static final class Order {
        String out_trade_no;
        int uid;
        Plan plan;
        CouponPack pack;
        boolean paid;
    }
}
