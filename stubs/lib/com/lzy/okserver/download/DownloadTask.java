/**
 * Stand-in for OkServer's DownloadTask (OkGo/OkServer are not served): downloads one url to a file
 * on the OkDownload thread pool, resumes with a Range request, saves its Progress to DownloadManager
 * and tells its listeners on the main thread.
 */
package com.lzy.okserver.download;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

public class DownloadTask {
    private static final String TAG = "OkDownload";
    private static final AtomicLong SEQ = new AtomicLong();
    private static final long NOTIFY_INTERVAL_MS = 300;
    private static final long SAVE_INTERVAL_MS = 1000;

    public final Progress progress;

    private final Request<File, ?> request;
    private final OkDownload owner;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    /** Held while a worker touches the file, so a resumed worker waits for a pausing one. */
    private final Object fileLock = new Object();
    private Worker worker;
    private volatile boolean detached;

    public DownloadTask(String tag, Request<File, ?> request, OkDownload owner) {
        this.request = request;
        this.owner = owner;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = owner.getFolder();
    }

    /** A task for a saved record (OkDownload.restore); the request is a GET of its url. */
    public DownloadTask(Progress saved, OkDownload owner) {
        this.owner = owner;
        this.progress = saved;
        this.request = OkGo.<File>get(saved.url);
        if (saved.status == Progress.WAITING || saved.status == Progress.LOADING) {
            // Nothing runs after a restart.
            saved.status = Progress.PAUSE;
        }
    }

    /** Higher runs first among queued downloads. */
    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    /** Writes the record to DownloadManager, so OkDownload.restore brings it back. */
    public DownloadTask save() {
        if (detached) return this;
        try {
            DownloadManager.getInstance().replace(progress);
        } catch (RuntimeException e) {
            Log.w(TAG, "progress not saved: " + progress.tag, e);
        }
        return this;
    }

    /** Adds the listener; one already registered with an equal tag is replaced. */
    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    public void unRegister(DownloadListener listener) {
        synchronized (listeners) {
            listeners.values().removeIf(l -> l == listener);
        }
    }

    /** Removes the listeners whose tag equals tag or reads as tag (e.g. 5 for "5"). */
    public void unRegister(String tag) {
        synchronized (listeners) {
            Iterator<Object> it = listeners.keySet().iterator();
            while (it.hasNext()) {
                Object key = it.next();
                if (String.valueOf(key).equals(tag)) it.remove();
            }
        }
    }

    /**
     * Queues the download, continuing from the bytes already in the file. A running task is left
     * alone; a finished task whose file is still there only reports onFinish again.
     */
    public void start() {
        Worker w;
        synchronized (this) {
            if (detached) return;
            if (worker != null && !worker.paused) return;
            // A finished task whose file is missing or has another length is reset here and
            // downloaded again; OkServer's DownloadTask instead reports onError and asks for
            // restart().
            if (progress.status == Progress.FINISH) {
                File f = progress.filePath == null ? null : new File(progress.filePath);
                if (f != null && f.isFile() && (progress.totalSize < 0 || f.length() == progress.totalSize)) {
                    post(l -> l.onFinish(f, progress));
                    return;
                }
                progress.currentSize = 0;
                progress.totalSize = -1;
                progress.fraction = 0f;
            }
            progress.status = Progress.WAITING;
            progress.speed = 0;
            progress.exception = null;
            w = new Worker();
            worker = w;
        }
        // The record is written here, so start() needs no earlier save(); OkServer's DownloadTask
        // throws IllegalStateException when start() comes before save().
        save();
        post(l -> l.onStart(progress));
        owner.getThreadPool().execute(w);
    }

    /** Stops the download; the bytes so far stay in the file and start() continues from them. */
    public void pause() {
        Worker w;
        synchronized (this) {
            w = worker;
            if (w == null) return;
            w.paused = true;
        }
        if (owner.getThreadPool().remove(w)) {
            ended(w, Progress.PAUSE, null);
        } else {
            Call c = w.call;
            if (c != null) c.cancel();
        }
    }

    public DownloadTask remove() {
        return remove(false);
    }

    /** Stops the task, drops it from OkDownload and DownloadManager, optionally deletes the file, then reports onRemove. */
    public DownloadTask remove(boolean deleteFile) {
        detached = true;
        stopWorker();
        owner.removeTask(progress.tag);
        try {
            DownloadManager.getInstance().delete(progress.tag);
        } catch (RuntimeException e) {
            Log.w(TAG, "record not deleted: " + progress.tag, e);
        }
        if (deleteFile && progress.filePath != null) {
            synchronized (fileLock) {
                File f = new File(progress.filePath);
                if (f.exists() && !f.delete()) Log.w(TAG, "cannot delete " + f);
            }
        }
        OkGo.runOnMain(() -> {
            for (DownloadListener l : snapshot()) l.onRemove(progress);
            synchronized (listeners) {
                listeners.clear();
            }
        });
        return this;
    }

    /** Stops the task silently: no more saves or events (OkDownload rebuilt for another application). */
    public void detach() {
        detached = true;
        stopWorker();
    }

    private void stopWorker() {
        Worker w;
        synchronized (this) {
            w = worker;
            worker = null;
        }
        if (w == null) return;
        w.paused = true;
        owner.getThreadPool().remove(w);
        Call c = w.call;
        if (c != null) c.cancel();
    }

    private interface Event {
        void deliver(DownloadListener l);
    }

    private void post(Event e) {
        if (detached) return;
        OkGo.runOnMain(() -> {
            for (DownloadListener l : snapshot()) e.deliver(l);
        });
    }

    private List<DownloadListener> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners.values());
        }
    }

    /** A stopped worker; silent when another worker or remove() took over. */
    private void ended(Worker w, int status, Throwable error) {
        synchronized (this) {
            if (worker != w) return;
            worker = null;
        }
        if (detached) return;
        progress.status = status;
        progress.speed = 0;
        progress.exception = error;
        save();
        post(l -> l.onProgress(progress));
        if (status == Progress.ERROR) post(l -> l.onError(progress));
    }

    private void finished(Worker w, File file) {
        synchronized (this) {
            if (worker != w) return;
            worker = null;
        }
        if (detached) return;
        progress.totalSize = progress.currentSize;
        progress.fraction = 1f;
        progress.speed = 0;
        progress.status = Progress.FINISH;
        save();
        post(l -> l.onProgress(progress));
        post(l -> l.onFinish(file, progress));
    }

    /** Returns the file when complete, null when stopped by pause. */
    private File download(Worker w) throws IOException {
        synchronized (fileLock) {
            if (w.paused || detached) return null;
            progress.status = Progress.LOADING;
            String folder = progress.folder != null ? progress.folder : owner.getFolder();
            if (folder == null || folder.isEmpty()) throw new IOException("download folder not set");
            File dir = new File(folder);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create folder " + dir);
            progress.folder = folder;
            if (progress.fileName == null || progress.fileName.isEmpty()) {
                progress.fileName = nameFromUrl(progress.url, progress.tag);
            }
            File file = new File(dir, progress.fileName);
            progress.filePath = file.getAbsolutePath();

            long start = progress.currentSize > 0 && file.isFile() ? file.length() : 0;
            if (progress.totalSize > 0 && start > progress.totalSize) start = 0;
            if (start == 0 && file.exists() && !file.delete()) throw new IOException("cannot delete " + file);
            progress.currentSize = start;

            okhttp3.Request.Builder rb = request.generateRequest().newBuilder();
            if (start > 0) rb.header("Range", "bytes=" + start + "-");
            Call call = OkGo.getInstance().getOkHttpClient().newCall(rb.build());
            w.call = call;
            if (w.paused || detached) call.cancel();

            try (okhttp3.Response resp = call.execute()) {
                if (resp.code() == 416 && start > 0 && start == progress.totalSize) return file;
                if (!resp.isSuccessful()) throw new IOException("HTTP " + resp.code() + " " + resp.message());
                ResponseBody body = resp.body();
                if (body == null) throw new IOException("no body");
                // A server that ignores Range answers 200 with the whole file.
                boolean append = start > 0 && resp.code() == 206;
                if (!append) start = 0;
                long length = body.contentLength();
                progress.currentSize = start;
                progress.totalSize = length < 0 ? -1 : start + length;
                updateFraction();
                save();
                post(l -> l.onProgress(progress));

                long now = System.currentTimeMillis();
                long lastNotify = now;
                long lastSave = now;
                long windowStart = now;
                long windowBytes = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        if (w.paused || detached) return null;
                        out.write(buf, 0, n);
                        progress.currentSize += n;
                        windowBytes += n;
                        now = System.currentTimeMillis();
                        if (now - windowStart >= 500) {
                            progress.speed = windowBytes * 1000 / (now - windowStart);
                            windowStart = now;
                            windowBytes = 0;
                        }
                        updateFraction();
                        if (now - lastNotify >= NOTIFY_INTERVAL_MS) {
                            lastNotify = now;
                            post(l -> l.onProgress(progress));
                        }
                        if (now - lastSave >= SAVE_INTERVAL_MS) {
                            lastSave = now;
                            save();
                        }
                    }
                }
                if (progress.totalSize >= 0 && progress.currentSize != progress.totalSize) {
                    throw new IOException("stream ended at " + progress.currentSize + " of " + progress.totalSize);
                }
                return file;
            }
        }
    }

    private void updateFraction() {
        progress.fraction = progress.totalSize > 0
                ? Math.min(1f, progress.currentSize / (float) progress.totalSize) : 0f;
    }

    private static String nameFromUrl(String url, String tag) {
        HttpUrl u = url == null ? null : HttpUrl.parse(url);
        if (u != null) {
            List<String> segments = u.pathSegments();
            for (int i = segments.size() - 1; i >= 0; i--) {
                if (!segments.get(i).isEmpty()) return segments.get(i);
            }
        }
        return tag;
    }

    private final class Worker implements Runnable, Comparable<Worker> {
        final int priority = progress.priority;
        final long seq = SEQ.incrementAndGet();
        volatile boolean paused;
        volatile Call call;

        @Override
        public void run() {
            File file = null;
            Throwable error = null;
            try {
                file = download(this);
            } catch (Throwable t) {
                error = t;
            }
            if (file != null) {
                finished(this, file);
            } else if (paused || detached || error == null) {
                ended(this, Progress.PAUSE, null);
            } else {
                ended(this, Progress.ERROR, error);
            }
        }

        @Override
        public int compareTo(Worker o) {
            if (priority != o.priority) return priority > o.priority ? -1 : 1;
            return Long.compare(seq, o.seq);
        }
    }
}
