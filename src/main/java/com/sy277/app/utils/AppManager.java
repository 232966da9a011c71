/*
 * Eager singleton that closes every open activity through ActivityUtils.finishAllActivities.
 */
package com.sy277.app.utils;

import com.blankj.utilcode.util.ActivityUtils;

public class AppManager {
    /**
     * Created at class load, so getInstance never returns null.
     */
    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * Finishes every activity of the app.
     */
    public void AppExit() {
        ActivityUtils.finishAllActivities();
    }
}
