package com.sy277.app.core;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application base: keeps the application context for code that has no other way to reach it,
 * and sets up the utilcode tools on the main thread, where their activity tracking must start.
 */
public class BaseApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this line runs. It is set before Utils.init, so code run
        // from there already sees it.
        context = this;
        Utils.init(this);
    }
}
