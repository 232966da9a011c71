/*
 * Downloads game APKs through the system DownloadManager, keeps a record of each task in a local
 * database through DownDbHelper, and polls progress once a second. init must run first: it sets
 * the activity used for file paths and UI posts, gets the DownloadManager and schedules command,
 * which refreshes every ID in taskIDs. For each game, runTask starts a fresh download, opens or
 * installs a finished one, or does nothing while one is still pending or running. startDownload
 * enqueues the request and stores the returned ID and file path. updateView copies progress into
 * the database and passes it to the listener registered for that ID in notifyMap, and install
 * hands the finished file to the installer.
 */
package com.sy277.app.download

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.AppUtils
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.tool.AppUtil
import com.tencent.mmkv.MMKV

import java.io.File
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object MyDownloadManager {
    //系统下载管理器
    var dm: DownloadManager? = null

    /**
     * Set only by init; startDownload and updateView read it, so calling either before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: Activity

    //服务
    var scheduledExecutorService: ScheduledExecutorService = Executors.newScheduledThreadPool(5)

    //存放下载任务ID
    val taskIDs: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    //存放每次下载任务的进度刷新枷锁列表
    val notifyMap = TreeMap<Long, MyDownloadListener>()

    //更新进度
    var command = Runnable {
        try {
            // Each tick starts one thread per tracked ID, so a slow query for one download does
            // not hold up the others. The catch keeps an exception from ending the fixed-rate
            // schedule, and the concurrent key set lets this loop run while IDs are added or
            // removed.
            for (taskId in taskIDs) Thread { updateView(taskId) }.start()
        } catch (e: Exception) {
        }
    }

    //获取下载数据库的全部任务
    val allTask: List<DownBeanVo>
        get() = DownDbHelper.getInstance().allTask

    //获取下载数据库的单个任务
    fun getTask(id: Long): DownBeanVo? {
        return DownDbHelper.getInstance().queryTaskByTaskId(id)
    }

    //获取下载数据库的单个任务
    fun getTaskByGameID(id: String): DownBeanVo? {
        return DownDbHelper.getInstance().queryTaskByGameId(id)
    }

    //插入全部
    fun insertAll(list: List<DownBeanVo>) {
        DownDbHelper.getInstance().insertAll(list)
    }

    fun init(activity: Activity) {
        mActivity = activity
        // The DownloadManager from the first init is kept; later calls only replace the activity.
        if (dm == null) dm = mActivity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Runs command at once and then every second.
        scheduledExecutorService.scheduleAtFixedRate(command, 0, 1, TimeUnit.SECONDS)
    }

    /**
     * 以下是系统下载任务转移
     */
    const val SYSTEM_DOWNLOAD = true

    var isDownloadModeSystem = false

    fun setUp() {
        //默认使用系统下载模式
        if (SYSTEM_DOWNLOAD) {
            // The availability check runs only while DOWNLOAD_MODE_INIT is unset. Its result is
            // stored, and later runs read the stored mode, defaulting to true if it is missing.
            if (!MMKV.defaultMMKV().decodeBool("DOWNLOAD_MODE_INIT", false)) {
                isDownloadModeSystem = downLoadMangerIsEnable(BaseApp.mInstance)
                MMKV.defaultMMKV().encode("DOWNLOAD_MODE_SYSTEM", isDownloadModeSystem)
                MMKV.defaultMMKV().encode("DOWNLOAD_MODE_INIT", true)
            } else {
                isDownloadModeSystem =
                    MMKV.defaultMMKV().decodeBool("DOWNLOAD_MODE_SYSTEM", true)
            }
        }
    }

    /**
     * 检测系统下载器是否可用
     *
     * @param context
     * @return
     */
    fun downLoadMangerIsEnable(context: Context): Boolean {
        val isEnable: Boolean
        val state = context.applicationContext.packageManager
            .getApplicationEnabledSetting("com.android.providers.downloads")
        // On API 18 and above, a provider that is disabled until used also counts as unavailable;
        // every other state, including the default, counts as enabled.
        isEnable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED else state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
        return isEnable
    }

    /**
     * 使用系统下载管理器开始下载
     */
    fun runTask(bean: DownBeanVo) {
        if (SYSTEM_DOWNLOAD) {
            Thread {
                // The database lookup and the download query block, so the whole decision runs off
                // the caller's thread.
                val oldTask = DownDbHelper.getInstance().queryTaskByGameId(bean.game_id)
                if (oldTask == null) { //老旧记录为空开始下载
                    startDownload(bean)
                } else if (oldTask.taskId > 0) { //下载记录存在
                    // Index 2 of queryTaskInfo is the status, which is 0 when the system has no
                    // row for this ID.
                    val status = queryTaskInfo(oldTask.taskId)[2]
                    // 0 表示系统下载器中查不到该任务
                    if (status == 0 ||
                        status == DownloadManager.STATUS_FAILED
                    ) {
                        // The old record is deleted before startDownload adds a new one, so the
                        // game keeps a single record.
                        DownDbHelper.getInstance().remove(bean)
                        startDownload(bean)
                    } else if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        if (AppUtils.isAppInstalled(oldTask.packageName)) {//已安装 打开
                            AppUtils.launchApp(oldTask.packageName)
                        } else {
                            install(oldTask)
                        }
                    }
                } else { //下载记录不完整
                    // A taskId of 0 or less means no system ID was stored; startDownload writes 0
                    // when dm is null.
                    startDownload(bean)
                }
            }.start()
        }
    }

    /**
     * 清空监听列表 */
    fun clearMap() {
        // After this, polling and listeners stop for every download, although the system downloads
        // themselves keep going.
        notifyMap.clear()
        taskIDs.clear()
    }

    /**
     * 开始下载 */
    private fun startDownload(bean: DownBeanVo) {
        //data库先加入一条
        DownDbHelper.getInstance().addTask(bean)
        // 创建请求
        val request = DownloadManager.Request(Uri.parse(bean.url))
        // 设置通知栏样式 下载中可见
        // DownloadManager.Request.VISIBILITY_VISIBLE                       下载中通知栏可见，下载完成后消失
        // DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED      下载中和完成后通知栏都可见
        // DownloadManager.Request.VISIBILITY_HIDDEN                        不显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
        // The file is named after game_id in the apks folder of the external cache, the same
        // folder that PathUtil.apkDirectorPath gives when external cache exists.
        val outFile = File(
            mActivity.externalCacheDir,
            "apks/" + bean.game_id + ".apk"
        )
        request.setDestinationUri(Uri.fromFile(outFile))
        //设置下载文件类型
        request.setMimeType("application/vnd.android.package-archive")
        // 设置下载在哪些网络下可用  所有网络
        // NETWORK_MOBILE 移动数据
        // NETWORK_WIFI WiFi
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
        request.setTitle(bean.gameName)
        // 添加请求 开始下载
        val downloadId = dm?.enqueue(request)
        // This ID is what command polls; 0 is added when no DownloadManager is set.
        taskIDs.add(downloadId ?: 0)
        //添加到数据库保存
        DownDbHelper.getInstance().queryTaskByGameId(bean.game_id)?.run {
            // The record is read back after addTask so that the system ID and file path, which
            // runTask and install depend on later, are saved on the stored row.
            this.taskId = downloadId ?: 0
            this.path = outFile.absolutePath
            DownDbHelper.getInstance().updateTask(this)
        }
    }

    /**
     * Cancels the system download and stops tracking it at once, then deletes the database record
     * on a worker thread.
     */
    fun remove(id: Long) {
        dm?.remove(id)
        taskIDs.remove(id)
        notifyMap.remove(id)
        Thread {
            val vo = DownDbHelper.getInstance().queryTaskByTaskId(id) ?: return@Thread
            DownDbHelper.getInstance().remove(vo)
        }.start()
    }

    /**
     * 更新进度条
     */
    fun updateView(taskID: Long) {
        // -1 is the ID the completion receiver uses when the broadcast has none.
        if (taskID == -1L) return
        val info = queryTaskInfo(taskID)
        val progress = info[0]
        val total = info[1]
        val status = info[2]
        // The database is written on the polling thread; only the listener call goes to the UI
        // thread.
        DownDbHelper.getInstance().queryTaskByTaskId(taskID)?.run {
            this.state = status
            this.progress = progress.toLong()
            this.max = total.toLong()
            DownDbHelper.getInstance().updateTask(this)
        }
        mActivity.runOnUiThread {
            notifyMap[taskID]?.progress(status, progress, total)
            if (status == DownloadManager.STATUS_SUCCESSFUL) { //完成后清除记录
                // This Handler is created inside runOnUiThread, so it uses the main looper. The
                // finished ID stays tracked for one more second before both maps drop it.
                Handler().postDelayed({
                    notifyMap.remove(taskID)
                    taskIDs.remove(taskID)
                }, 1000)
            }
        }
    }

    //获取下载进度
    fun queryTaskInfo(downloadId: Long): IntArray {
        // Layout is [bytes downloaded, total bytes, status]. If no row is found or dm is null, the
        // result stays -1, -1, 0, and runTask treats 0 as a task that no longer exists.
        val bytesAndStatus = intArrayOf(-1, -1, 0)
        val query = DownloadManager.Query().setFilterById(downloadId)
        // use closes the cursor even when moveToFirst fails.
        dm?.query(query).use {
            if (it?.moveToFirst() == true) {
                bytesAndStatus[0] =
                    it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                bytesAndStatus[1] =
                    it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                bytesAndStatus[2] =
                    it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS))
            }
        }
        return bytesAndStatus
    }

    fun install(task: DownBeanVo) {
        val currentApk = File(task.path)
        // If the recorded path is missing or is not a file, the task is removed, so the next
        // runTask finds no record and downloads again.
        if (currentApk.isFile && currentApk.exists()) {
            Log.e("download", currentApk.absolutePath)
            // The main looper, not mActivity: the completion receiver may call this in a process
            // that no MainActivity has started, where mActivity is never set.
            Handler(Looper.getMainLooper()).post {
                // Game type 4 and split-APK tasks take the installUpdate path; every other task
                // uses plain install.
                if (task.gameType == 4 || task.need_split_apk == 1) {
                    AppUtil.installUpdate(BaseApp.mInstance, currentApk)
                } else {
                    AppUtil.install(BaseApp.mInstance, currentApk)
                }
            }
        } else {
            remove(task.taskId)
        }
    }

    /**
     * 安装APK
     *
     * @param con
     * @param filePath
     */
    fun install(con: Context, filePath: String): Boolean {
        try {
            // Returns false for an empty path or a missing file, true once the installer activity
            // has started, and false after any Exception or Error, in which case a toast is shown.
            if (TextUtils.isEmpty(filePath)) return false
            val apk = File(filePath)
            if (!apk.exists()) return false
            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK is needed because con can be a non-activity context, such as the
            // application.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Lets the installer read the content URI that getPathUri returns on Android 7.0
                // and later.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            intent.setDataAndType(
                getPathUri(con, filePath),
                "application/vnd.android.package-archive"
            )
            con.startActivity(intent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                con,
                BaseApp.getS(R.string.anzhuangshibaiqingshongxinxiazai),
                Toast.LENGTH_LONG
            ).show()
        } catch (err: Error) {
            err.printStackTrace()
            Toast.makeText(
                con,
                BaseApp.getS(R.string.anzhuangshibaiqingshongxinxiazai),
                Toast.LENGTH_LONG
            ).show()
        }
        return false
    }

    /**
     * 适配7.0打开，转换成FileProvider的uri
     *
     * @param context
     * @param filePath
     * @return
     */
    private fun getPathUri(context: Context, filePath: String): Uri {
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority, package name plus ".fileProvider", must match the provider declared
            // in the manifest, or getUriForFile throws. Before Android 7.0, a plain file URI is
            // used instead.
            uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileProvider",
                File(filePath)
            )
        } else {
            uri = Uri.fromFile(File(filePath))
        }
        return uri
    }
}
