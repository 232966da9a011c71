/*
 * Two MMKV entries decide the locale: the in-app choice under MmkvKeys.LANGUAGE, and the last
 * recorded system locale, kept as a BCP 47 tag. The save methods write these entries.
 * getSetLanguageLocale reads the choice first and falls back to the recorded tag, then to the JVM
 * default locale when no tag has been recorded.
 */
package com.sy277.app.utils.lang;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.sy277.app.config.MmkvKeys;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

/**
 * The language the app shows: the one picked in the app ("hans" simplified, "hant" traditional
 * Chinese), or else the system's, which is recorded whenever it may have changed.
 */
public class LocalManageUtil {
    private static final String KEY_SYSTEM_LANGUAGE = "SYSTEM_LANGUAGE";

    public static void saveSystemCurrentLanguage(Context context) {
        saveSystemCurrentLanguage(context, context.getResources().getConfiguration());
    }

    public static void saveSystemCurrentLanguage(Context context, Configuration configuration) {
        // From API 24 the configuration holds a locale list whose first entry is the preferred
        // one; older releases expose a single locale field.
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? configuration.getLocales().get(0) : configuration.locale;
        MMKV.defaultMMKV().encode(KEY_SYSTEM_LANGUAGE, locale.toLanguageTag());
    }

    public static void saveSelectLanguage(Context context, String language) {
        MMKV.defaultMMKV().encode(MmkvKeys.LANGUAGE, language);
    }

    public static Locale getSetLanguageLocale(Context context) {
        String language = MMKV.defaultMMKV().decodeString(MmkvKeys.LANGUAGE, "");
        if ("hans".equals(language)) return Locale.SIMPLIFIED_CHINESE;
        if ("hant".equals(language)) return Locale.TRADITIONAL_CHINESE;
        // Any other stored choice, including the empty default, falls through to the system
        // locale.
        return Locale.forLanguageTag(MMKV.defaultMMKV().decodeString(KEY_SYSTEM_LANGUAGE, Locale.getDefault().toLanguageTag()));
    }
}
