/*
 * A single shared instance turns a server-made prepay JSON string into a WeChat PayReq and hands
 * it to the WeChat SDK. startPay parses the string, fills the request, registers an API object
 * under the request's own appid and sends the request, returning nothing to the caller.
 */
package com.sy277.app.utils.pay;

import android.app.Activity;
import android.content.Context;

import com.sy277.app.core.data.model.user.PayInfoVo;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays an order with WeChat: the order's pay_str is the prepay order as JSON (appid, partnerid,
 * prepayid, package, noncestr, timestamp, sign, extData). WeChat's answer comes back through
 * WxPayReceiver.
 */
public class WeChatPayInstance {
    private static final WeChatPayInstance INSTANCE = new WeChatPayInstance();

    public static WeChatPayInstance getInstance() {
        return INSTANCE;
    }

    public IWXAPI getApi(Context context, String appId) {
        // A new IWXAPI is created and registered on every call, so the app id always comes from
        // the order being paid.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        return api;
    }

    public void startPay(Activity activity, PayInfoVo.DataBean payInfo) {
        startPay(activity, payInfo.getPay_str());
    }

    public void startPay(Activity activity, String payStr) {
        try {
            JSONObject json = new JSONObject(payStr);
            PayReq req = new PayReq();
            // The seven keys read with getString are required: a missing one throws JSONException,
            // and the catch below drops the payment unsent. extData alone may be absent, becoming
            // an empty string.
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            req.extData = json.optString("extData");
            getApi(activity, req.appId).sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
