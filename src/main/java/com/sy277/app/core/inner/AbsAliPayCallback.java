package com.sy277.app.core.inner;

/**
 * Answer of an Alipay payment (AliPayInstance), on the main thread.
 */
public abstract class AbsAliPayCallback {
    public abstract void onAliPaySuccess();

    public abstract void onCancel();

    /**
     * reason is the raw resultStatus, which may be empty or null.
     */
    public abstract void onFailure(String reason);
}
