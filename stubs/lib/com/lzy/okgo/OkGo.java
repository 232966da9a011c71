/**
 * Stand-in for the OkGo library (not served): global settings and request factories on OkHttp.
 * Requests run through the client given to setOkHttpClient; callbacks arrive on the main thread.
 */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private volatile Context context;
    private volatile OkHttpClient okHttpClient;
    private volatile CacheMode cacheMode = CacheMode.NO_CACHE;
    private volatile long cacheTime = -1L;
    private volatile int retryCount = 3;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    /** The application given to init, or null before init. */
    public Context getContext() {
        // OkGo's getContext throws a NullPointerException before init; this stub returns null.
        return context;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        if (client == null) throw new IllegalArgumentException("okHttpClient == null");
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        OkHttpClient c = okHttpClient;
        if (c == null) {
            synchronized (this) {
                if (okHttpClient == null) okHttpClient = new OkHttpClient();
                c = okHttpClient;
            }
        }
        return c;
    }

    /** Kept for the record: this stand-in has no response cache. */
    public OkGo setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    public OkGo setCacheTime(long time) {
        cacheTime = time;
        return this;
    }

    /** How many times a request that failed with an I/O error is sent again. */
    public OkGo setRetryCount(int count) {
        if (count < 0) throw new IllegalArgumentException("retryCount must be >= 0");
        retryCount = count;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Runs r on the main thread. */
    public static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
