/** Stand-in for OkServer's download thread pool (not served): runs queued downloads, higher priority first. */
package com.lzy.okserver.download;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadThreadPool {
    private static final AtomicInteger THREADS = new AtomicInteger();

    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
            new PriorityBlockingQueue<Runnable>(), r -> {
                Thread t = new Thread(r, "okdownload-" + THREADS.incrementAndGet());
                t.setDaemon(true);
                return t;
            });

    /** How many downloads run at the same time. */
    public synchronized void setCorePoolSize(int size) {
        if (size < 1) throw new IllegalArgumentException("size must be >= 1");
        if (size > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(size);
            executor.setCorePoolSize(size);
        } else {
            executor.setCorePoolSize(size);
            executor.setMaximumPoolSize(size);
        }
    }

    /** The runnable must be Comparable (PriorityBlockingQueue). */
    void execute(Runnable r) {
        executor.execute(r);
    }

    /** Takes a queued runnable out; false if it already started. */
    boolean remove(Runnable r) {
        return executor.remove(r);
    }

    /** Stops the pool; queued downloads are dropped (used when OkDownload is rebuilt for a new application). */
    public void shutdown() {
        executor.shutdownNow();
    }
}
