/*
 * Thin wrapper that sends error lines to android.util.Log.
 */
package com.lorvinix.util;

import android.util.Log;

/**
 * The app's log lines.
 */
public final class Logger {
    private Logger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
