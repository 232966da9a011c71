/**
 * Stand-in for the WeChat OpenSDK (a pay service, not rebuilt). No WeChat app runs here: a
 * PayReq is answered with a broadcast to the app's own package (ACTION_PAY_RESULT, read back by
 * IWXAPI.handleIntent) whose errCode is ERR_USER_CANCEL, unless a test has called payNext(); then
 * the next payment is paid (ERR_OK) after the service has told the merchant's server, as WeChat's
 * does, by posting prepay_id and result_code=SUCCESS to the address the order gives in extData.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class WXAPIFactory {
    public static final String ACTION_PAY_RESULT = "com.tencent.mm.opensdk.PAY_RESULT";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

    private static boolean nextPaid;

    /** For tests: the next payment is paid. */
    public static synchronized void payNext() {
        nextPaid = true;
    }

    private static synchronized boolean takePaid() {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        Context app = context.getApplicationContext();
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Any non-empty id registers here. The SDK's registerApp returns false when WeChat
                // is not installed.
                return id != null && !id.isEmpty();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Only payments get an answer here. The SDK passes every request kind to WeChat.
                if (!(req instanceof PayReq)) return false;
                PayReq pay = (PayReq) req;
                new Thread(() -> {
                    int code = BaseResp.ErrCode.ERR_USER_CANCEL;
                    if (takePaid()) {
                        code = notifyPaid(pay.extData, pay.prepayId) ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM;
                    }
                    app.sendBroadcast(new Intent(ACTION_PAY_RESULT).setPackage(app.getPackageName())
                            .putExtra(EXTRA_ERR_CODE, code));
                }).start();
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !ACTION_PAY_RESULT.equals(intent.getAction())) return false;
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                handler.onResp(resp);
                return true;
            }
        };
    }

    private static boolean notifyPaid(String notifyUrl, String prepayId) {
        if (notifyUrl == null || prepayId == null) return false;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(notifyUrl).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            byte[] body = ("prepay_id=" + URLEncoder.encode(prepayId, StandardCharsets.UTF_8)
                    + "&result_code=SUCCESS").getBytes(StandardCharsets.UTF_8);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body);
            }
            return c.getResponseCode() == 200;
        } catch (Exception e) {
            return false;
        }
    }
}
