/**
 * Stand-in for the MultiLanguages library (not served): applies the app's chosen locale to a
 * context (for attachBaseContext), to the application's resources and to each activity as it is
 * created.
 */
package com.github.jokar.multilanguages.library;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;

import java.util.Locale;

public final class MultiLanguage {

    private static volatile LanguageLocalListener sListener;
    private static Application sWatched;

    private MultiLanguage() {
    }

    public static void init(LanguageLocalListener listener) {
        sListener = listener;
    }

    /** A context whose configuration uses the chosen locale; the same context if none is set. */
    public static Context setLocal(Context context) {
        Locale locale = chosenLocale(context);
        if (locale == null) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        applyLocale(config, locale);
        return context.createConfigurationContext(config);
    }

    /**
     * Puts the chosen locale into the application's resources; from then on, also into each
     * activity's as it is created, so that a recreated activity shows a new choice.
     */
    public static void setApplicationLanguage(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app instanceof Application && app != sWatched) {
            sWatched = (Application) app;
            sWatched.registerActivityLifecycleCallbacks(new ActivityWatcher());
        }
        Locale locale = chosenLocale(app);
        if (locale == null) {
            return;
        }
        updateResources(app.getResources(), locale);
        if (app != context) {
            updateResources(context.getResources(), locale);
        }
    }

    /** After a system configuration change the app's language is put back. */
    public static void onConfigurationChanged(Context context) {
        setApplicationLanguage(context);
    }

    private static Locale chosenLocale(Context context) {
        LanguageLocalListener listener = sListener;
        if (context == null || listener == null) {
            return null;
        }
        return listener.getSetLanguageLocale(context);
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        applyLocale(config, locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static void applyLocale(Configuration config, Locale locale) {
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(new LocaleList(locale));
        }
    }

    private static final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setApplicationLanguage(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
