package com.sy277.app.config;

import com.tencent.mmkv.MMKV;

/**
 * The payment last started: its order number, amount and channel ("alipay", "wechat", or null for
 * a web page), kept in MMKV.
 */
public class OnPayConfig {
    public static final String KEY_LAST_PAY = "LAST_PAY_CONFIG";

    public static void setPayConfig(String outTradeNo, int amount, String payChannel) {
        // Stored as "outTradeNo|amount|payChannel". A null channel is written as the text "null",
        // and each call overwrites the last payment.
        MMKV.defaultMMKV().encode(KEY_LAST_PAY, outTradeNo + "|" + amount + "|" + payChannel);
    }
}
