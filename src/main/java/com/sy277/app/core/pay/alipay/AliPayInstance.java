package com.sy277.app.core.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.sy277.app.core.inner.AbsAliPayCallback;

import java.util.Map;
import java.util.function.Supplier;

/**
 * Pays an order string with the Alipay SDK, off the main thread, and hands its resultStatus to the
 * callback on the main thread: 9000 paid, 6001 cancelled, anything else failed.
 */
public class AliPayInstance {
    private static final AliPayInstance INSTANCE = new AliPayInstance();

    public static AliPayInstance getInstance() {
        return INSTANCE;
    }

    /** The SDK's older call, answering one string "resultStatus={..};memo={..};result={..}". */
    public void pay(Activity activity, String payStr, AbsAliPayCallback callback) {
        run(activity, callback, () -> {
            // PayTask blocks until the user is done, so this must stay off the main thread.
            String result = new PayTask(activity).pay(payStr, true);
            String key = "resultStatus={";
            int start = result.indexOf(key);
            // "resultStatus={6001};memo={}" gives "6001". An answer without the key gives an empty
            // status, which counts as failed.
            return start < 0 ? "" : result.substring(start + key.length(), result.indexOf('}', start));
        });
    }

    public void payV2(Activity activity, String payStr, AbsAliPayCallback callback) {
        run(activity, callback, () -> {
            Map<String, String> result = new PayTask(activity).payV2(payStr, true);
            // A missing key gives null, which is also reported as failed.
            return result.get("resultStatus");
        });
    }

    private void run(Activity activity, AbsAliPayCallback callback, Supplier<String> payment) {
        new Thread(() -> {
            String status = payment.get();
            // The callbacks run on the main thread, so they may touch views.
            activity.runOnUiThread(() -> {
                if ("9000".equals(status)) {
                    callback.onAliPaySuccess();
                } else if ("6001".equals(status)) {
                    callback.onCancel();
                } else {
                    callback.onFailure(status);
                }
            });
        }).start();
    }
}
