/*
 * Every public method funnels into show with a style code. The resId overloads first resolve their
 * text through appContext. show picks the matching Toasty factory inside a runnable, which runs
 * either at once or on the main looper.
 */
package com.sy277.app.core.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

import es.dmoral.toasty.Toasty;

/**
 * Short Toasty messages in four styles. Callable from any thread: the toast is shown on the main
 * thread. Empty messages are not shown. Without a context the application context is used.
 */
public class ToastT {
    /**
     * Style codes for show; a value other than these falls to the normal style.
     */
    private static final int NORMAL = 0;
    private static final int SUCCESS = 1;
    private static final int ERROR = 2;
    private static final int WARNING = 3;

    /**
     * Bound to the main looper, so runnables posted here run where a toast can be shown.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastT() {
    }

    public static void normal(CharSequence msg) {
        show(null, msg, NORMAL);
    }

    public static void normal(Context context, CharSequence msg) {
        show(context, msg, NORMAL);
    }

    public static void success(CharSequence msg) {
        show(null, msg, SUCCESS);
    }

    public static void success(Context context, CharSequence msg) {
        show(context, msg, SUCCESS);
    }

    public static void success(Context context, int resId) {
        show(context, text(context, resId), SUCCESS);
    }

    public static void error(CharSequence msg) {
        show(null, msg, ERROR);
    }

    public static void error(Context context, CharSequence msg) {
        show(context, msg, ERROR);
    }

    public static void warning(CharSequence msg) {
        show(null, msg, WARNING);
    }

    public static void warning(Context context, CharSequence msg) {
        show(context, msg, WARNING);
    }

    public static void warning(Context context, int resId) {
        show(context, text(context, resId), WARNING);
    }

    /**
     * The text is resolved before the emptiness check, so an unknown resId throws here instead of
     * being skipped.
     */
    private static CharSequence text(Context context, int resId) {
        return appContext(context).getText(resId);
    }

    /**
     * Prefers the application context, which outlives any activity passed in. Falls back to the
     * given context when it has none, and to Utils.getApp when no context is given.
     */
    private static Context appContext(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            return app != null ? app : context;
        }
        return Utils.getApp();
    }

    private static void show(Context context, CharSequence msg, int style) {
        if (TextUtils.isEmpty(msg)) return;
        final Context c = appContext(context);
        // With no context at all there is nothing to show the toast in, so it is dropped.
        if (c == null) return;
        Runnable r = () -> {
            Toast toast;
            switch (style) {
                case SUCCESS:
                    toast = Toasty.success(c, msg);
                    break;
                case ERROR:
                    toast = Toasty.error(c, msg);
                    break;
                case WARNING:
                    toast = Toasty.warning(c, msg);
                    break;
                default:
                    toast = Toasty.normal(c, msg);
                    break;
            }
            toast.show();
        };
        // On the main thread the toast shows at once; from any other thread it is queued on the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
