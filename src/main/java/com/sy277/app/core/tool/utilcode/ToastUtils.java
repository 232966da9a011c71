/*
 * Forwards to ToastT.normal, which drops empty text and works from any thread.
 */
package com.sy277.app.core.tool.utilcode;

import android.content.Context;

import com.sy277.app.core.tool.ToastT;

/**
 * Short plain toasts.
 */
public class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String msg) {
        ToastT.normal(context, msg);
    }
}
