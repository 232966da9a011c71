package com.sy277.app.core.tool.utilcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen size helpers.
 */
public class ScreenUtils {

    private ScreenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Full width of the display in pixels (current orientation); falls back to the resources'
     * metrics when there is no window manager.
     */
    public static int getScreenWidth(Context context) {
        // Without a context, the system resources' width is used.
        if (context == null) {
            return Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                Point point = new Point();
                // getRealSize includes the system bars, so this can be wider than the area the app
                // draws in.
                display.getRealSize(point);
                // A zero width means no size was read, so the resources' metrics are used instead.
                if (point.x > 0) return point.x;
            }
        }
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
