package com.sy277.app.utils.sdcard;

import android.content.Context;

import java.io.File;

public final class SdCardManager {
    private SdCardManager() {
    }

    /** The folder of the cached menu and app style files (it may not exist yet); null without a context. */
    public static File getFileMenuDir(Context context) {
        // Inside the app's private files dir, so no storage permission is needed.
        return context == null ? null : new File(context.getFilesDir(), "menu");
    }
}
