package com.sy277.app.core.tool;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen metrics read from the context's resources (the system's when the context is null).
 */
public class ScreenUtil {

    /**
     * This class holds only static helpers.
     */
    private ScreenUtil() {
    }

    private static DisplayMetrics metrics(Context context) {
        // Without a context, the system resources are used. They describe the device, not the
        // app's own configuration.
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return res.getDisplayMetrics();
    }

    /**
     * Pixels per dp, e.g. 3.0 on an xxhdpi screen.
     */
    public static float getScreenDensity(Context context) {
        return metrics(context).density;
    }

    /**
     * Width of the screen in pixels for the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }
}
