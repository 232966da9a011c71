/**
 * Stand-in for the MultiLanguages library (not served): the callback that names the locale the
 * user chose for the app.
 */
package com.github.jokar.multilanguages.library;

import android.content.Context;

import java.util.Locale;

public interface LanguageLocalListener {
    /** The locale to use, or null to keep the context's own. */
    Locale getSetLanguageLocale(Context context);
}
