package com.sy277.app.core.ui.eventbus;

/**
 * A WeChat payment's answer (payload of WxPayReceiver.WXPAY_EVENT_CODE): return_code SUCCESS,
 * FAIL or CANCEL.
 */
public class WxPayCallBack {
    private final String return_code;

    public WxPayCallBack(String return_code) {
        this.return_code = return_code;
    }

    /**
     * Compare with equals. The code is kept exactly as passed in, which may be null.
     */
    public String getReturn_code() {
        return return_code;
    }
}
