/*
 * Builds the update, plugin and APK directory paths under the app's external cache directory,
 * falling back to the internal cache when external storage is unavailable; each path ends with a
 * slash.
 */
package com.sy277.app.download

import com.blankj.utilcode.util.Utils

object PathUtil {
    val updateDirectorPath: String
        get() = Utils.getApp().externalCacheDir?.absolutePath?.plus("/update/")
            ?: (Utils.getApp().cacheDir.absolutePath + "/update/")
    val pluginDirectorPath: String
        get() = Utils.getApp().externalCacheDir?.absolutePath?.plus("/plugin/")
            ?: (Utils.getApp().cacheDir.absolutePath + "/plugin/")
    val apkDirectorPath: String
        get() = Utils.getApp().externalCacheDir?.absolutePath?.plus("/apks/")
            ?: (Utils.getApp().cacheDir.absolutePath + "/apks/")
}
