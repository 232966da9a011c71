package com.sy277.app.core.tool;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

public class AppUtil {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * Hands the apk to the system installer. A file:// uri is used, which BaseApp's relaxed
     * StrictMode policy allows.
     */
    public static void install(Context context, File apk) {
        // NEW_TASK lets a non-activity context start the installer.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apk), APK_TYPE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Like install, for an apk that replaces an installed app.
     */
    public static void installUpdate(Context context, File apk) {
        // EXTRA_ALLOW_REPLACE lets the installer replace an already installed version of the
        // package.
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE).setDataAndType(Uri.fromFile(apk), APK_TYPE)
                .putExtra(Intent.EXTRA_ALLOW_REPLACE, true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isAppAvailable(Context context, String packageName) {
        try {
            // Flag 0 is used because only whether the package exists matters. A missing package
            // throws and gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the app's launcher activity; does nothing when it has none.
     */
    public static void open(Context context, String packageName) {
        // This is null when the package is missing or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK opens the other app in its own task and also lets a non-activity context
            // start it.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
