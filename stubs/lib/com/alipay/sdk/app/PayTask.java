/**
 * Stand-in for the Alipay SDK's PayTask (a pay service, not rebuilt). No money moves: every order
 * answers resultStatus 6001 (cancelled by the user), unless a test has called payNext(); then the
 * next order answers 9000 (paid), after the service has told the merchant's server, as Alipay's
 * does, by posting out_trade_no and trade_status=TRADE_SUCCESS to the order string's notify_url.
 * Like the real one it blocks, so it is called off the main thread.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean nextPaid;

    public PayTask(Activity activity) {
    }

    /** For tests: the next order is paid. */
    public static synchronized void payNext() {
        nextPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    /** The answer as a map: resultStatus, memo, result. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> order = new HashMap<>();
        for (String pair : String.valueOf(orderInfo).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        Map<String, String> out = new HashMap<>();
        String status = "6001";
        String memo = "用户中途取消";
        if (takePaid()) {
            // Alipay's servers send this notice; here the device itself posts it.
            if (notifyPaid(order.get("notify_url"), order.get("out_trade_no"))) {
                status = "9000";
                memo = "";
            } else {
                status = "4000";
                memo = "订单支付失败";
            }
        }
        out.put("resultStatus", status);
        out.put("memo", memo);
        out.put("result", status.equals("9000") ? "{\"out_trade_no\":\"" + order.get("out_trade_no") + "\"}" : "");
        return out;
    }

    /** The answer as one string: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> r = payV2(orderInfo, isShowPayLoading);
        return "resultStatus={" + r.get("resultStatus") + "};memo={" + r.get("memo") + "};result={" + r.get("result") + "}";
    }

    private static boolean notifyPaid(String notifyUrl, String outTradeNo) {
        if (notifyUrl == null || outTradeNo == null) return false;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(notifyUrl).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            byte[] body = ("out_trade_no=" + URLEncoder.encode(outTradeNo, StandardCharsets.UTF_8)
                    + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body);
            }
            return c.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
