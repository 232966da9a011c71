package com.sy277.app.network;

import android.icu.text.Transliterator;
import android.os.Build;

import com.sy277.app.config.MmkvKeys;
import com.tencent.mmkv.MMKV;

/**
 * The server writes Simplified Chinese. When the user picked Traditional Chinese ("hant") the
 * answer's JSON text is converted to Traditional before it is parsed; otherwise it is returned as
 * it is.
 */
public class ZhGsonHelper {
    private static Transliterator hansToHant;

    public static String converts(String json) {
        // Null input, or a language setting other than "hant", returns the same string untouched.
        if (json == null || !isTraditional()) return json;
        Transliterator t = transliterator();
        return t == null ? json : t.transliterate(json);
    }

    private static boolean isTraditional() {
        try {
            // Any runtime error while reading the setting counts as not Traditional.
            return "hant".equals(MMKV.defaultMMKV().decodeString(MmkvKeys.LANGUAGE, ""));
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * The transliterator is built once and shared, and synchronized so two threads don't both
     * create it. Below API 29 it stays null and the text is left as it is.
     */
    private static synchronized Transliterator transliterator() {
        // android.icu's transliterator exists from API 29; older devices keep the text.
        if (hansToHant == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hansToHant = Transliterator.getInstance("Hans-Hant");
        }
        return hansToHant;
    }
}
