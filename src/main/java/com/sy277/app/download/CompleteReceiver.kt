/*
 * Reacts to two kinds of broadcast. When a system download completes, it looks up the stored task
 * for that download ID on a background thread and passes it to MyDownloadManager.install. Any
 * other action opens the download manager screen if the app is already running, and launches the
 * app otherwise.
 */
package com.sy277.app.download

import android.app.Application
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.sy277.app.AppBuildConfig
import com.sy277.app.core.tool.AppUtil
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameDownloadManagerFragment

class CompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            //下载完成后需要执行的方法
            val fileId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            try {
                // onReceive runs on the main thread, so the database lookup and the install call
                // are moved to a new thread.
                Thread {
                    val task = MyDownloadManager.getTask(fileId)
                    if (task != null) {
                        Log.e("download", task.toString())
                        MyDownloadManager.install(task)
                    }
                }.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            Log.e("download", intent?.action ?: "qita")
            // Sets the utility library's Application from the receiver's context if it has none
            // yet, because AppUtils on the next line reads it from there.
            if (Utils.getApp() == null) Utils.init(context?.applicationContext as Application?)
            if (AppUtils.isAppRunning(AppBuildConfig.APPLICATION_ID)) {
                FragmentHolderActivity.startFragmentInActivity(
                    context,
                    GameDownloadManagerFragment()
                )
            } else {
                AppUtil.open(context, AppBuildConfig.APPLICATION_ID)
            }
        }
    }
}
