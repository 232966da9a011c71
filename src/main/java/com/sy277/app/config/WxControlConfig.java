package com.sy277.app.config;

/**
 * Whether WeChat pay is offered: the store data names a WeChat pay type (PayDataHelper sets it).
 */
public class WxControlConfig {
    /**
     * Volatile, so a value set on one thread is seen by readers on others.
     */
    public static volatile boolean wxControl = false;

    public static boolean isWxControl() {
        return wxControl;
    }
}
