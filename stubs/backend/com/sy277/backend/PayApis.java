package com.sy277.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend (see BackendServer).
 * Top-up and account trading, on backend-pay.json: the top-up store, the goods on sale, the
 * coins each user may claim back; the orders the app makes (per user, unpaid until a pay
 * service posts its notice to /pay/notify). A paid top-up raises the user's balance (pingtaibi,
 * CNY at the store's rates) with a gold record; a paid trade sells the good to the buyer. Orders
 * of the web channels are paid on /pay/page, which offers only cancelling.
 */
final class PayApis extends BackendPart {
    static final int ALIPAY = 2;
    static final int WECHAT = 3;
    /** top_up's own codes. */
    static final String TOP_UP_ALIPAY = "3";
    static final String TOP_UP_WECHAT = "5";

    private final PayData data;
    private final List<Order> orders = new ArrayList<>();

    static final class PayData {
        /** CNY for one unit of each currency (X_CNY), as rate_arr. */
        JsonObject rate_arr = new JsonObject();
        /** recharge_store's answer, less rate_arr and the user's payment_days_ptb_mount. */
        JsonObject store = new JsonObject();
        List<Integer> trade_pay_sort = new ArrayList<>();
        List<Good> goods = new ArrayList<>();
        /** uid -> coins the user may claim (payment_days_ptb). */
        Map<String, Double> days_ptb = new HashMap<>();
    }

    static final class Good {
        String gid;
        String gameid;
        String gamename;
        String game_type;
        String goods_title;
        String goods_pic;
        /** CNY, whole yuan. */
        String goods_price;
        long show_time;
        int seller_uid;
        /** "on_sale" or "sold". */
        String status;
        int buyer_uid;
    }

    static final class Order {
        String out_trade_no;
        String prepay_id;
        int uid;
        /** The good bought, or null for a top-up. */
        Good good;
        String channel;
        double amount;
        String currency;
        double cny;
        /** "unpaid", "paid" or "cancelled". */
        String status = "unpaid";
    }

    PayApis(BackendApis apis, BackendData db) throws IOException {
        super(apis, db);
        data = BackendData.loadPart("pay", PayData.class);
    }

    @Override
    Map<String, Object> handle(String api, Map<String, String> p, Map<String, byte[]> files, String baseUrl) {
        switch (api) {
            case "recharge_store":
                return store(apis.currentUser(p));
            case "trade_pay_data":
                return tradePayData();
            case "trade_goods_list":
                return goods(p);
            case "trade_goods_detail":
                return goodDetail(p);
            case "recharge_order":
            case "top_up":
            case "payment_days_ptb":
            case "trade_buy":
            case "trade_order_cancel":
                BackendData.User user = apis.currentUser(p);
                if (user == null) return BackendApis.noLogin();
                return userApi(api, user, p, baseUrl);
            default:
                return null;
        }
    }

    private Map<String, Object> userApi(String api, BackendData.User user, Map<String, String> p, String baseUrl) {
        switch (api) {
            case "recharge_order":
                return rechargeOrder(user, p, baseUrl);
            case "top_up":
                return topUp(user, p, baseUrl);
            case "payment_days_ptb":
                return claimDaysPtb(user);
            case "trade_buy":
                return tradeBuy(user, p, baseUrl);
            default:
                return cancel(user, p);
        }
    }

    @Override
    String web(String method, String path, Map<String, String> params) {
        // Any POST naming a known out_trade_no or prepay_id here marks the order paid. Real Alipay
        // and WeChat Pay notices carry a signature that the receiver verifies, and they state the
        // sum paid. This stub reads neither of these and compares no amount.
        if ("POST".equals(method) && "/pay/notify".equals(path)) {
            Order order = order(params.get("out_trade_no"));
            for (Order o : orders) {
                if (o.prepay_id.equals(params.get("prepay_id"))) order = o;
            }
            return order != null && paid(order) ? "success" : "fail";
        }
        if ("GET".equals(method) && "/pay/page".equals(path)) {
            Order order = order(params.get("out_trade_no"));
            if (order == null) return null;
            return "<html><head><meta charset=\"utf-8\"><title>" + order.channel + "</title></head><body>"
                    + "<p>订单 " + order.out_trade_no + "</p><p>" + amountText(order) + " " + order.currency + "</p>"
                    + "<button onclick=\"android.payResult(0,'已取消')\">取消支付</button></body></html>";
        }
        return null;
    }

    // recharge_store: the store, with the logged-in user's coins to claim
    private Map<String, Object> store(BackendData.User user) {
        JsonObject out = data.store.deepCopy();
        out.add("rate_arr", data.rate_arr);
        Double days = user == null ? null : data.days_ptb.get(String.valueOf(user.uid));
        out.addProperty("payment_days_ptb_mount", days == null ? 0 : days);
        return BackendApis.answer(BackendApis.OK, "", out);
    }

    // trade_pay_data: the trade area's pay types and rates
    private Map<String, Object> tradePayData() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("rate_arr", data.rate_arr);
        out.put("pay_sort", data.trade_pay_sort);
        return BackendApis.answer(BackendApis.OK, "", out);
    }

    // trade_goods_list: gameid (empty for all), page, pagesize (or pagecount); goods on sale, newest first
    private Map<String, Object> goods(Map<String, String> p) {
        String gameid = BackendApis.trim(p.get("gameid"));
        List<Good> list = new ArrayList<>();
        for (Good g : data.goods) {
            if ("on_sale".equals(g.status) && (gameid.isEmpty() || gameid.equals(g.gameid))) list.add(g);
        }
        list.sort((a, b) -> Long.compare(b.show_time, a.show_time));
        int page = Math.max(1, number(p.get("page"), 1));
        int size = Math.max(1, number(p.get("pagesize"), number(p.get("pagecount"), 12)));
        int from = Math.min(list.size(), (page - 1) * size);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Good g : list.subList(from, Math.min(list.size(), from + size))) out.add(goodData(g));
        return BackendApis.answer(BackendApis.OK, "", out);
    }

    // trade_goods_detail: gid
    private Map<String, Object> goodDetail(Map<String, String> p) {
        Good good = good(p.get("gid"));
        if (good == null) return BackendApis.answer(BackendApis.ERROR, "商品不存在", null);
        return BackendApis.answer(BackendApis.OK, "", goodData(good));
    }

    // recharge_order (login): paytype, paytype_child_id, amount, currency_code, wx_pay_type, ali_pay_type
    private Map<String, Object> rechargeOrder(BackendData.User user, Map<String, String> p, String baseUrl) {
        String currency = BackendApis.trim(p.get("currency_code"));
        int amount = number(p.get("amount"), -1);
        JsonElement amounts = data.store.get(currency.toLowerCase(Locale.ROOT));
        if (amounts == null || !amounts.getAsJsonArray().contains(new JsonPrimitive(amount))) {
            return BackendApis.answer(BackendApis.ERROR, "充值金额不正确", null);
        }
        int paytype = number(p.get("paytype"), 0);
        boolean offered = false;
        for (JsonElement e : data.store.getAsJsonArray("pay_recommend_arr")) {
            JsonObject r = e.getAsJsonObject();
            offered |= r.get("paytype").getAsInt() == paytype && currency.equals(r.get("currency_code").getAsString());
        }
        if (!offered) return BackendApis.answer(BackendApis.ERROR, "该币种不支持此支付方式", null);
        Order order = newOrder(user, null, paytype, amount, currency);
        Map<String, Object> out = payData(order, paytype, baseUrl);
        if (paytype == WECHAT && "h5".equals(p.get("wx_pay_type"))) {
            out.remove("pay_str");
            out.put("wx_url", pageUrl(order, baseUrl));
        }
        return BackendApis.answer(BackendApis.OK, "", out);
    }

    // top_up (login): paytype (3 Alipay, 5 WeChat), amount in CNY, at least 10
    private Map<String, Object> topUp(BackendData.User user, Map<String, String> p, String baseUrl) {
        String paytype = BackendApis.trim(p.get("paytype"));
        if (!TOP_UP_ALIPAY.equals(paytype) && !TOP_UP_WECHAT.equals(paytype)) {
            return BackendApis.answer(BackendApis.ERROR, "不支持的支付方式", null);
        }
        double amount;
        try {
            amount = Double.parseDouble(BackendApis.trim(p.get("amount")));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount < 10) return BackendApis.answer(BackendApis.ERROR, "充值金额最少10元", null);
        int channel = TOP_UP_ALIPAY.equals(paytype) ? ALIPAY : WECHAT;
        Map<String, Object> out = payData(newOrder(user, null, channel, amount, "CNY"), channel, baseUrl);
        out.put("version", "v2");
        return BackendApis.answer(BackendApis.OK, "", out);
    }

    // payment_days_ptb (login): the user's coins to claim go to the balance
    private Map<String, Object> claimDaysPtb(BackendData.User user) {
        Double days = data.days_ptb.get(String.valueOf(user.uid));
        if (days == null || days <= 0) return BackendApis.answer(BackendApis.ERROR, "暂无可领取的平台币", null);
        data.days_ptb.put(String.valueOf(user.uid), 0.0);
        credit(user, days, "充值返还");
        return BackendApis.answer(BackendApis.OK, "领取成功", null);
    }

    // trade_buy (login): gid, pay_type, currency; the price in currency at the rates, rounded up
    private Map<String, Object> tradeBuy(BackendData.User user, Map<String, String> p, String baseUrl) {
        Good good = good(p.get("gid"));
        if (good == null) return BackendApis.answer(BackendApis.ERROR, "商品不存在", null);
        if (!"on_sale".equals(good.status)) return BackendApis.answer(BackendApis.ERROR, "商品已售出", null);
        if (good.seller_uid == user.uid) return BackendApis.answer(BackendApis.ERROR, "不能购买自己的商品", null);
        int payType = number(p.get("pay_type"), 0);
        if (!data.trade_pay_sort.contains(payType)) return BackendApis.answer(BackendApis.ERROR, "不支持的支付方式", null);
        String currency = BackendApis.trim(p.get("currency"));
        double rate = "CNY".equals(currency) ? 1 : rate(currency);
        if (rate <= 0) return BackendApis.answer(BackendApis.ERROR, "不支持的币种", null);
        for (Order o : orders) {
            if (o.good == good && "unpaid".equals(o.status)) {
                if (o.uid != user.uid) return BackendApis.answer(BackendApis.ERROR, "商品交易中，请稍后再试", null);
                o.status = "cancelled";
            }
        }
        double amount = Math.ceil(Integer.parseInt(good.goods_price) / rate);
        return BackendApis.answer(BackendApis.OK, "", payData(newOrder(user, good, payType, amount, currency), payType, baseUrl));
    }

    // trade_order_cancel (login): out_trade_no of the user's unpaid order
    private Map<String, Object> cancel(BackendData.User user, Map<String, String> p) {
        Order order = order(p.get("out_trade_no"));
        if (order == null || order.uid != user.uid || !"unpaid".equals(order.status)) {
            return BackendApis.answer(BackendApis.ERROR, "订单不存在", null);
        }
        order.status = "cancelled";
        return BackendApis.answer(BackendApis.OK, "订单已取消", null);
    }

    private Order newOrder(BackendData.User user, Good good, int channel, double amount, String currency) {
        Order o = new Order();
        o.out_trade_no = String.format(Locale.ROOT, "%s%d%04d", good == null ? "R" : "T", user.uid, orders.size() + 1);
        o.prepay_id = "wx" + o.out_trade_no;
        o.uid = user.uid;
        o.good = good;
        o.channel = channel == ALIPAY ? "alipay" : channel == WECHAT ? "wechat" : "web" + channel;
        o.amount = amount;
        o.currency = currency;
        o.cny = Math.round(amount * ("CNY".equals(currency) ? 1 : rate(currency)) * 100) / 100.0;
        orders.add(o);
        return o;
    }

    /** What the channel pays with: Alipay's order string, WeChat's prepay order, or a pay page. */
    private Map<String, Object> payData(Order o, int channel, String baseUrl) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("out_trade_no", o.out_trade_no);
        String notify = baseUrl + "pay/notify";
        if (channel == ALIPAY) {
            // The order string here has no sign_type or biz_content, and its sign is only the hex
            // hashCode of the order number. Alipay's alipay.trade.app.pay puts out_trade_no and
            // total_amount inside biz_content and needs an RSA signature made with the merchant's
            // private key, so Alipay itself would not accept this string.
            out.put("pay_str", "app_id=2021000000000001&method=alipay.trade.app.pay&out_trade_no=" + o.out_trade_no
                    + "&total_amount=" + amountText(o) + "&notify_url=" + URLEncoder.encode(notify, StandardCharsets.UTF_8)
                    + "&sign=" + Integer.toHexString(o.out_trade_no.hashCode()));
        } else if (channel == WECHAT) {
            JsonObject req = new JsonObject();
            req.addProperty("appid", "wx0000000000000001");
            req.addProperty("partnerid", "1900000001");
            req.addProperty("prepayid", o.prepay_id);
            req.addProperty("package", "Sign=WXPay");
            req.addProperty("noncestr", Integer.toHexString(o.prepay_id.hashCode()));
            req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The WeChat sign here is the hex hashCode of the order number. WeChat Pay's app
            // request is instead signed over appid, partnerid, prepayid, package, noncestr and
            // timestamp with the merchant's API key, and the WeChat client checks that sign before
            // paying.
            req.addProperty("sign", Integer.toHexString(o.out_trade_no.hashCode()));
            req.addProperty("extData", notify);
            out.put("pay_str", req.toString());
        } else {
            out.put("pay_url", pageUrl(o, baseUrl));
            out.put("jump", "browser");
        }
        return out;
    }

    private static String pageUrl(Order o, String baseUrl) {
        return baseUrl + "pay/page?out_trade_no=" + o.out_trade_no;
    }

    private boolean paid(Order o) {
        if (!"unpaid".equals(o.status)) return false;
        o.status = "paid";
        BackendData.User user = null;
        for (BackendData.User u : db.users) {
            if (u.uid == o.uid) user = u;
        }
        if (o.good == null) {
            credit(user, o.cny, "充值");
            user.chongzhi += (float) o.cny;
        } else {
            o.good.status = "sold";
            o.good.buyer_uid = o.uid;
        }
        return true;
    }

    private void credit(BackendData.User user, double coins, String description) {
        double balance = user.pingtaibi == null || user.pingtaibi.isEmpty() ? 0 : Double.parseDouble(user.pingtaibi);
        user.pingtaibi = String.format(Locale.ROOT, "%.2f", balance + coins);
        BackendData.GoldRecord r = new BackendData.GoldRecord();
        for (BackendData.GoldRecord g : db.gold_records) r.id = Math.max(r.id, g.id);
        r.id++;
        r.uid = user.uid;
        r.type = 1;
        r.amount = String.format(Locale.ROOT, "+%.2f", coins);
        r.description = description;
        r.add_time = System.currentTimeMillis() / 1000;
        db.gold_records.add(r);
    }

    private double rate(String currency) {
        JsonElement r = data.rate_arr.get(currency + "_CNY");
        return r == null ? 0 : r.getAsDouble();
    }

    private static String amountText(Order o) {
        return o.amount == Math.rint(o.amount) ? String.valueOf((long) o.amount) : String.format(Locale.ROOT, "%.2f", o.amount);
    }

    private Good good(String gid) {
        for (Good g : data.goods) {
            if (g.gid.equals(gid)) return g;
        }
        return null;
    }

    private Order order(String outTradeNo) {
        for (Order o : orders) {
            if (o.out_trade_no.equals(outTradeNo)) return o;
        }
        return null;
    }

    private static Map<String, Object> goodData(Good g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("gid", g.gid);
        m.put("gameid", g.gameid);
        m.put("gamename", g.gamename);
        m.put("game_type", g.game_type);
        m.put("goods_title", g.goods_title);
        m.put("goods_pic", g.goods_pic);
        m.put("goods_price", g.goods_price);
        m.put("show_time", g.show_time);
        m.put("status", g.status);
        return m;
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(BackendApis.trim(s));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
