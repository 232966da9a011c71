package com.sy277.backend;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend (see BackendServer).
 * The coupon apis: the coupon center (limited-time, points-mall and member coupons), claiming a
 * coupon (a mall coupon for the user's points), and the new-user coupons. The offers are in
 * backend-coupons.json; what a user claims goes into BackendData.coupons (which coupon_record
 * reads) and points come off BackendData.User.integral.
 */
final class CouponsApis extends BackendPart {
    static final String LIMIT = "limit";
    static final String MALL = "mall";
    static final String VIP_WEEK = "vip_week";
    static final String VIP_MONTH = "vip_month";
    static final String NEW_USER = "new_user";

    private final CouponsData data;

    CouponsApis(BackendApis apis, BackendData db) throws IOException {
        super(apis, db);
        data = BackendData.loadPart("coupons", CouponsData.class);
        long now = System.currentTimeMillis() / 1000;
        for (Offer o : data.offers) o.begintime = now + o.begin_in;
    }

    static final class CouponsData {
        /** The coupon center's banner entries, answered as they are. */
        List<Map<String, Object>> banner = new ArrayList<>();
        List<Offer> offers = new ArrayList<>();
    }

    static final class Offer {
        int coupon_id;
        /** LIMIT, MALL, VIP_WEEK, VIP_MONTH or NEW_USER. */
        String kind;
        String coupon_name;
        int amount;
        String use_cdt;
        String range;
        int gameid;
        int game_type;
        /** Seconds from the server's start until it can be claimed; negative when open already. */
        long begin_in;
        transient long begintime;
        /** 0 for no limit. */
        int total_count;
        int get_count;
        /** How many one user may take. */
        int user_limit_count = 1;
        /** Points it costs (mall coupons). */
        int integral;
        /** Days a claimed coupon stays usable. */
        int valid_days;
    }

    @Override
    Map<String, Object> handle(String api, Map<String, String> p, Map<String, byte[]> files, String baseUrl) {
        switch (api) {
            case "coupon_list":
                return couponList(apis.currentUser(p));
            case "get_coupon":
            case "new_user_coupon_list":
            case "get_new_user_coupon":
                BackendData.User user = apis.currentUser(p);
                if (user == null) return BackendApis.noLogin();
                if (api.equals("get_coupon")) return getCoupon(user, BackendApis.trim(p.get("coupon_id")));
                return api.equals("new_user_coupon_list") ? newUserList(user) : getNewUserCoupons(user);
            default:
                return null;
        }
    }

    // coupon_list: the offers by kind, each with its status for the user (if logged in)
    private Map<String, Object> couponList(BackendData.User user) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("coupon_list", offers(LIMIT, user));
        out.put("coupon_list_mall", offers(MALL, user));
        out.put("coupon_list_vip", offers(VIP_WEEK, user));
        out.put("coupon_list_vip_m", offers(VIP_MONTH, user));
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("list", data.banner);
        out.put("banner_list", banner);
        return BackendApis.answer(BackendApis.OK, "", out);
    }

    private List<Map<String, Object>> offers(String kind, BackendData.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Offer o : data.offers) {
            if (!o.kind.equals(kind)) continue;
            Map<String, Object> m = item(o);
            m.put("coupon_id", String.valueOf(o.coupon_id));
            m.put("status", user != null && taken(o, user) >= o.user_limit_count ? 10 : soldOut(o) ? -1 : 1);
            m.put("begintime", o.begintime);
            m.put("total_count", o.total_count);
            m.put("get_count", o.get_count);
            m.put("user_limit_count", o.user_limit_count);
            m.put("integral", o.integral);
            list.add(m);
        }
        return list;
    }

    // get_coupon (login): coupon_id; a mall coupon costs the user its points
    private Map<String, Object> getCoupon(BackendData.User user, String couponId) {
        Offer o = null;
        for (Offer x : data.offers) {
            if (!x.kind.equals(NEW_USER) && String.valueOf(x.coupon_id).equals(couponId)) o = x;
        }
        if (o == null) return error("优惠券不存在");
        boolean mall = o.kind.equals(MALL);
        if (o.begintime > System.currentTimeMillis() / 1000) return error("还未到领取时间");
        if (taken(o, user) >= o.user_limit_count) return error(mall ? "已达兑换次数上限" : "您已领取过该优惠券");
        if (soldOut(o)) return error(mall ? "优惠券已兑完" : "优惠券已被领完");
        if ((o.kind.equals(VIP_WEEK) || o.kind.equals(VIP_MONTH)) && user.vip_level == 0) {
            return error("仅限PLUS会员领取");
        }
        if (mall) {
            if (user.integral < o.integral) return error("积分不足");
            user.integral -= o.integral;
        }
        give(o, user);
        return BackendApis.answer(BackendApis.OK, mall ? "兑换成功" : "领取成功", null);
    }

    // new_user_coupon_list (login): the new-user coupons, none once the user has claimed them
    private Map<String, Object> newUserList(BackendData.User user) {
        return BackendApis.answer(BackendApis.OK, "", newUserCoupons(claimedNewUser(user) ? null : user, false));
    }

    // get_new_user_coupon (login): gives the user all new-user coupons, once
    private Map<String, Object> getNewUserCoupons(BackendData.User user) {
        if (claimedNewUser(user)) return error("新人礼包已领取");
        return BackendApis.answer(BackendApis.OK, "领取成功", newUserCoupons(user, true));
    }

    /** {amount: total, list: [...]} of the new-user offers (none for a null user), given when give. */
    private Map<String, Object> newUserCoupons(BackendData.User user, boolean give) {
        List<Map<String, Object>> list = new ArrayList<>();
        int total = 0;
        for (Offer o : data.offers) {
            if (user == null || !o.kind.equals(NEW_USER)) continue;
            if (give) give(o, user);
            list.add(item(o));
            total += o.amount;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("amount", total);
        out.put("list", list);
        return out;
    }

    private boolean claimedNewUser(BackendData.User user) {
        for (Offer o : data.offers) {
            if (o.kind.equals(NEW_USER) && taken(o, user) > 0) return true;
        }
        return false;
    }

    private static Map<String, Object> item(Offer o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("coupon_name", o.coupon_name);
        m.put("amount", o.amount);
        m.put("use_cdt", o.use_cdt);
        m.put("range", o.range);
        return m;
    }

    private int taken(Offer o, BackendData.User user) {
        int n = 0;
        for (BackendData.Coupon c : db.coupons) {
            if (c.uid == user.uid && c.coupon_id == o.coupon_id) n++;
        }
        return n;
    }

    private static boolean soldOut(Offer o) {
        return o.total_count > 0 && o.get_count >= o.total_count;
    }

    private void give(Offer o, BackendData.User user) {
        BackendData.Coupon c = new BackendData.Coupon();
        c.id = apis.nextCouponId();
        c.uid = user.uid;
        c.coupon_id = o.coupon_id;
        c.coupon_name = o.coupon_name;
        c.amount = o.amount;
        c.use_cdt = o.use_cdt;
        c.range = o.range;
        c.gameid = o.gameid;
        c.game_type = o.game_type;
        c.expiry = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + o.valid_days * 86_400_000L));
        c.status = "unused";
        db.coupons.add(c);
        o.get_count++;
    }

    private static Map<String, Object> error(String msg) {
        return BackendApis.answer(BackendApis.ERROR, msg, null);
    }
}
