package com.sy277.app.core.tool.utilcode;

import android.content.Context;
import android.content.res.Resources;

/**
 * Unit conversions.
 */
public class SizeUtils {

    private SizeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * dp to px, rounded to the nearest pixel: 15 dp at density 3.0 gives 45 px.
     */
    public static int dp2px(Context context, float dpValue) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        final float scale = res.getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10.4 gives 10
        // and 10.5 gives 11.
        return (int) (dpValue * scale + 0.5f);
    }
}
