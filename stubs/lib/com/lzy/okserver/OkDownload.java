/**
 * Stand-in for OkServer's OkDownload (OkGo/OkServer are not served): the download tasks of the
 * application given to OkGo.init, keyed by tag, run on a shared thread pool.
 */
package com.lzy.okserver;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.download.DownloadThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OkDownload {
    private static OkDownload instance;

    private final Context context;
    private final DownloadThreadPool threadPool = new DownloadThreadPool();
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();
    private volatile String folder;

    private OkDownload(Context context) {
        this.context = context;
        if (context != null) folder = new File(context.getCacheDir(), "download").getAbsolutePath();
    }

    /** The manager of the current OkGo application; a new init (new application) gets a fresh one and the old tasks stop. */
    public static synchronized OkDownload getInstance() {
        // Here the manager is rebuilt and its old tasks stopped when OkGo's context changes.
        // OkServer's OkDownload is a single instance for the whole process.
        Context ctx = OkGo.getInstance().getContext();
        if (instance == null || instance.context != ctx) {
            if (instance != null) instance.shutdown();
            instance = new OkDownload(ctx);
        }
        return instance;
    }

    /** The task with this tag, or a new one for the request (not saved until save()). */
    public static DownloadTask request(String tag, Request<File, ?> request) {
        OkDownload ok = getInstance();
        synchronized (ok.taskMap) {
            DownloadTask task = ok.taskMap.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request, ok);
                ok.taskMap.put(tag, task);
            }
            return task;
        }
    }

    /** Brings back tasks for saved records; tags already known keep their task. Nothing is started. */
    public static List<DownloadTask> restore(List<Progress> saved) {
        OkDownload ok = getInstance();
        List<DownloadTask> tasks = new ArrayList<>();
        if (saved == null) return tasks;
        synchronized (ok.taskMap) {
            for (Progress p : saved) {
                if (p == null || p.tag == null || p.url == null) continue;
                DownloadTask task = ok.taskMap.get(p.tag);
                if (task == null) {
                    task = new DownloadTask(p, ok);
                    ok.taskMap.put(p.tag, task);
                }
                tasks.add(task);
            }
        }
        return tasks;
    }

    /** Folder for tasks created from now on. */
    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        return folder;
    }

    public DownloadThreadPool getThreadPool() {
        return threadPool;
    }

    /** Starts every task that is not finished. */
    public void startAll() {
        for (DownloadTask task : tasks()) {
            if (task.progress.status != Progress.FINISH) task.start();
        }
    }

    public DownloadTask getTask(String tag) {
        synchronized (taskMap) {
            return taskMap.get(tag);
        }
    }

    public boolean hasTask(String tag) {
        synchronized (taskMap) {
            return taskMap.containsKey(tag);
        }
    }

    /** Drops the task from this manager (DownloadTask.remove calls it). */
    public DownloadTask removeTask(String tag) {
        synchronized (taskMap) {
            return taskMap.remove(tag);
        }
    }

    private List<DownloadTask> tasks() {
        synchronized (taskMap) {
            return new ArrayList<>(taskMap.values());
        }
    }

    private void shutdown() {
        for (DownloadTask task : tasks()) task.detach();
        synchronized (taskMap) {
            taskMap.clear();
        }
        threadPool.shutdown();
    }
}
