/*
 * Coordinates one-tap APK downloads of games through OkDownload, with the game id string as task
 * tag and "<id>.apk" as file name. The Context-based clickDownload runs PermissionHelper, then
 * ClickDownloadGuard, then ready, which launches an installed game, resumes an existing task or
 * creates a new one; the URL-based clickDownload skips the login and network gate. resumeState
 * turns a task's state into a button label, and install hands a finished file to AppUtil.
 * is5GCanDownload is shared state deciding whether cellular download is allowed; until init runs
 * it stays false and the stored choice is ignored.
 */
package com.sy277.v24

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.sy277.app.BaseApp
import com.sy277.app.config.MmkvKeys
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.view.game.DownloadBean
import com.tencent.mmkv.MMKV
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object OneKeyDownloadHelper {

    /**
     * One HolderDL per game id; addDl replaces any existing entry for that id and clear drops them
     * all.
     */
    private val map = HashMap<Int, HolderDL>()

    /**
     * Reads the persisted cellular choice, then restarts every stored OkDownload task only if
     * Wi-Fi is up or cellular download was allowed permanently.
     */
    fun init() {
        is5GCanDownload = MMKV.defaultMMKV().getBoolean(MmkvKeys.DOWNLOAD_ON_5G, false)
        if (NetworkUtils.isWifiAvailable() || is5GCanDownload) {
            OkDownload.getInstance().startAll()
        }
    }



    fun getDL(gameId: Int): HolderDL? {
        return map[gameId]
    }

    fun clear() {
        map.clear()
    }

    fun addDl(gameId: Int, dl: HolderDL) {
        map[gameId] = dl
    }

    fun clickDownload(
        context: Context?,
        vo: GameInfoVo?,
        dl: DownloadListener,
    ) {
        // A null context or vo ends the coroutine silently, so the click does nothing and shows
        // nothing; the empty lambda means a denied permission also does nothing.
        GlobalScope.launch(Dispatchers.IO) {
            vo ?: return@launch
            context ?: return@launch
            PermissionHelper.check(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ClickDownloadGuard(vo, dl, context),
                {}
            )
        }
    }

    /**
     * Only completion is handled, passing the file to install; start, progress, error and removal
     * events are ignored.
     */
    internal fun createDownloadListener(gameId: Int): DownloadListener {
        return object : DownloadListener(gameId) {
            override fun onStart(progress: Progress?) {
            }

            override fun onProgress(progress: Progress?) {
            }

            override fun onError(progress: Progress?) {
            }

            override fun onFinish(t: File?, progress: Progress?) {
                install(t, progress)
            }

            override fun onRemove(progress: Progress?) {
            }
        }
    }

    /**
     * Reuses the task tagged with gid if one exists, otherwise creates one carrying vo as extra1
     * when given; either way a fresh listener from createDownloadListener is registered before
     * start.
     */
    fun clickDownload(
        url: String,
        gid: Int,
        pkgn: String?,
        vo: GameInfoVo?
    ) {
        PermissionHelper.check(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            {
                if (checkInstalled(gid, pkgn)) {
                    AppUtils.launchApp(
                        if (pkgn.isNullOrEmpty()) ApkDBHelper.getInstance().getPackageName(gid) else pkgn
                    )
                } else {
                    (OkDownload.getInstance().getTask(gid.toString())
                        ?: OkDownload.request(gid.toString(), OkGo.get<File>(url))
                            .apply { vo?.let { extra1(DownloadBean.from(it)) } }
                            .fileName("$gid.apk")
                            .save())
                        .apply { register(createDownloadListener(gid)) }
                        .start()
                }
            },
            {}
        )
    }

    /**
     * Prefers the given package name; when it is null or empty, the name stored by ApkDBHelper is
     * used, and a missing or empty stored name counts as not installed. Example: pkgn "" with no
     * stored name returns false.
     */
    fun checkInstalled(gameId: Int, pkgn: String?): Boolean {
        return if (pkgn.isNullOrEmpty()) {
            ApkDBHelper.getInstance().getPackageName(gameId)?.let {
                if (it.isEmpty()) false
                else AppUtils.isAppInstalled(it)
            } ?: false
        } else {
            AppUtils.isAppInstalled(pkgn)
        }
    }

    /**
     * A game with no download URL is dropped without feedback.
     */
    internal fun ready(vo: GameInfoVo, dl: DownloadListener) {
        GlobalScope.launch(Dispatchers.IO) {
            val gameid = vo.gameid
            val uri: String = vo.game_download_url ?: return@launch
            if (checkInstalled(gameid, vo.client_package_name)) {
                // An empty client_package_name falls back to the stored name, matching the lookup
                // in checkInstalled.
                AppUtils.launchApp(vo.client_package_name?.takeIf { it.isNotEmpty() } ?: ApkDBHelper.getInstance().getPackageName(gameid))
                return@launch
            }
            if (!OkDownload.getInstance().hasTask(gameid.toString())) {
                if (checkInstalled(gameid, vo.client_package_name)) {
                    AppUtils.launchApp(vo.client_package_name?.takeIf { it.isNotEmpty() } ?: ApkDBHelper.getInstance().getPackageName(gameid))
                    return@launch
                }

                // The new task gets priority 1 and the game wrapped as a DownloadBean in extra1,
                // and is saved before start so later hasTask, getTask and init's startAll calls
                // find it.
                OkGo.get<File>(uri)
                    .let { OkDownload.request(gameid.toString(), it) }
                    .priority(1)
                    .extra1(
                        DownloadBean.from(vo)
                    )
                    .fileName("$gameid.apk")
                    .save()
                    .apply {
                        register(dl)
                    }
                    .start()
                ToastUtils.showShort("开始下载 : ${vo.gamename ?: ""}")
            } else {
                // An existing task is restarted and given the caller's listener, and the toast
                // reports a resume instead of a new download.
                OkDownload.getInstance()
                    .getTask(gameid.toString())
                    .apply {
                        start()
                        register(dl)
                    }
                ToastUtils.showShort("继续下载 : ${vo.gamename ?: ""}")
            }
        }
    }

    /**
     * Only sets a label; nothing is started. game_type 3 and installed games get the play label,
     * and a game id of zero or below leaves the text unchanged.
     */
    fun resumeState(tv: TextView?, vo: GameInfoVo, dl: DownloadListener) {
        tv ?: return
        val gid = vo.gameid
        if (vo.game_type == 3) {
            tv.text = "开始玩"
            return
        }

        if (gid > 0) {
            if (checkInstalled(gid, vo.client_package_name)) {
                tv.text = "开始玩"
            } else if (OkDownload.getInstance()
                    .hasTask(gid.toString())
            ) {
                OkDownload.getInstance()
                    .getTask(gid.toString())
                    .apply {
                        // Equal positive sizes mean the file is complete, so the label asks to
                        // install; e.g. 5,000,000 of 5,000,000 bytes gives the install label,
                        // while 0 of 0 falls through to download or continue.
                        progress?.let { p ->
                            tv.text = if ((p.totalSize == p.currentSize) && p.totalSize > 0) {
                                "安装"
                            } else {
                                if (p.status == Progress.PAUSE) "继续" else "下载"
                            }
                        }
                    }?.register(dl)
            } else {
                tv.text = "下载"
            }

            // Keep the stored package name of this game in sync
            GlobalScope.launch(Dispatchers.IO) {
                // Only non-empty names are saved, so an empty value never overwrites a stored one.
                vo.client_package_name?.takeIf { it.isNotEmpty() }?.let {
                    ApkDBHelper.getInstance().save(gid, it)
                }
            }
        }
    }

    /**
     * Dismissing by back key or outside touch is disabled, so one of the three buttons must
     * decide.
     */
    internal fun showNetworkDownloadDialog(
        context: Context?,
        vo: GameInfoVo?,
        dl: DownloadListener
    ) {
        context ?: return
        AlertDialog.Builder(context)
            .setTitle("温馨提示")
            .setMessage(
                "检测到您当前设备为非WiFi环境,如果继续下载可能会消耗大量的蜂窝数据,会导致额外的网络数据费用,请谨慎选择."
                        + "\n\t取消下载 : 仅使用WiFi下载"
                        + "\n\t继续下载 : 关闭App之前允许使用蜂窝数据网络下载"
                        + "\n\t不在提醒 : 永久允许使用蜂窝数据网络下载"
            )
            .setPositiveButton("取消下载") { di, i -> di.dismiss() }
            .setNegativeButton("继续下载") { di, i ->
                di.dismiss()
                // Allows cellular download for this process only; the flag is not persisted.
                is5GCanDownload = true
                vo?.let { ready(it, dl) }
            }
            .setNeutralButton("不再提醒") { di, i ->
                di.dismiss()
                is5GCanDownload = true
                // Persisting the choice lets init restore it on the next start.
                MMKV.defaultMMKV().encode(MmkvKeys.DOWNLOAD_ON_5G, true)
                vo?.let { ready(it, dl) }
            }
            .create().apply {
                setCancelable(false)
                setCanceledOnTouchOutside(false)
            }.show()
    }

    /**
     * Kept in memory only, so it returns to false on each process start until init reloads it.
     */
    var is5GCanDownload = false

    /**
     * Unregisters the listener tagged with the game id string; a game with no task is ignored.
     */
    fun detach(gameId: Int) {
        OkDownload.getInstance()
            .getTask(gameId.toString())
            ?.unRegister(gameId.toString())
    }

    fun install(file: File?, progress: Progress?) {
        file ?: return
        if (!file.exists()) return
        // The id comes from the task tag, else the file name without ".apk", else -1; e.g. a null
        // progress and "1234.apk" gives 1234.
        val gameId = progress?.tag?.toIntOrNull()
            ?: file.name.replace(".apk", "").toIntOrNull()
            ?: -1
        // A non-positive id installs nothing; otherwise ApkDBHelper.checkNeed chooses between
        // install and installUpdate.
        if (gameId > 0) {
            if (ApkDBHelper.getInstance().checkNeed(gameId)) {
                com.sy277.app.core.tool.AppUtil.install(
                    BaseApp.mInstance,
                    file
                )
            } else {
                com.sy277.app.core.tool.AppUtil.installUpdate(
                    BaseApp.mInstance,
                    file
                )
            }
        }
    }
}
