/*
 * Application entry point that does its full setup only in the main process, the one whose name
 * equals the package name, ignoring case. There it fills AppBuildConfig with this build's values,
 * sets up the channel id and analytics, and then runs BaseApp.onCreate. Every other process only
 * runs BaseApp.onCreate.
 */
package com.sy277.apk.master

import android.os.Process
import com.sy277.app.AppBuildConfig
import com.sy277.app.BaseApp
import com.sy277.app.network.utils.ChannelUtils
import com.sy277.thirdsdk.AnalyticsHelper
import com.sy277.thirdsdk.UmengAnalytics

class MasterApp : BaseApp() {
    override fun onCreate() {
        // A null name counts as a non-main process.
        val name = getProcessName(this, Process.myPid())
        if (name != null && name.equals(
                this.packageName,
                ignoreCase = true
            )
        ) {
            AnalyticsHelper.defaultRegisterAnalytics(this)

            // These are assigned before super.onCreate, so they are already in place while it
            // runs.
            AppBuildConfig.WX_APP_ID = "WX_APP_ID_PLACEHOLDER"
            AppBuildConfig.QQ_APP_ID = "QQ_APP_ID_PLACEHOLDER"
            AppBuildConfig.APP_UPDATE_ID = "1"


            AppBuildConfig.IS_PACKAGE_STORE = false
            AppBuildConfig.DEBUG = false
            AppBuildConfig.IS_REMOVE_P99 = false
            AppBuildConfig.IS_PACKAGE_VIVO = false
            /**全球版切换*/
            AppBuildConfig.IS_GLOBAL_EDITION = false
            AppBuildConfig.APPLICATION_ID = "com.game277.btgame"

            // Runs before registerAnalytics, which reads the result through getTgid.
            ChannelUtils.initTgid()

            super.onCreate()

            AnalyticsHelper.registerAnalytics(
                UmengAnalytics(),
                ChannelUtils.getTgid()
            )
        } else {
            super.onCreate()
        }
    }
}
