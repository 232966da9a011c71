package com.sy277.app.network.rx;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.sy277.app.BaseApp;
import com.sy277.app.core.inner.OnNetWorkListener;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.TreeMap;

import io.reactivex.subscribers.DisposableSubscriber;
import retrofit2.HttpException;

/**
 * Subscriber of one api call. The listener gets onBefore when it starts and onAfter when it ends.
 * Every answer the server sends reaches onSuccess, whatever its status: callers check
 * isStateOK() and show msg themselves. Without a connection (none at the start, or the host can't
 * be reached) onNoNetWork runs; any other error (HTTP status, unreadable answer) gives
 * onFailure with a message.
 */
public abstract class RxSubscriber<T> extends DisposableSubscriber<T> {
    private static final String TAG = "RxSubscriber";

    private final TreeMap<String, String> params;
    private OnNetWorkListener listener;

    public RxSubscriber(TreeMap<String, String> params) {
        this.params = params;
    }

    public RxSubscriber<T> addListener(OnNetWorkListener listener) {
        this.listener = listener;
        return this;
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(String msg);

    protected void onNoNetWork() {
    }

    @Override
    protected void onStart() {
        if (listener != null) listener.onBefore();
        // Without a connection the call is disposed before super.onStart, so nothing is requested
        // and no onNext, onError or onComplete follows. That is why this path runs onAfter itself.
        if (!isNetworkConnected()) {
            dispose();
            onNoNetWork();
            if (listener != null) listener.onAfter();
            return;
        }
        super.onStart();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "api " + api() + " failed: " + e);
        if (isNoNetwork(e)) {
            onNoNetWork();
        } else {
            onFailure(message(e));
        }
        if (listener != null) listener.onAfter();
    }

    @Override
    public void onComplete() {
        if (listener != null) listener.onAfter();
    }

    private String api() {
        // This is null when params carry no "api" entry; it is only used in the log line.
        return params == null ? "" : params.get("api");
    }

    private static boolean isNoNetwork(Throwable e) {
        // A timeout counts as no network, not as a failure.
        return e instanceof UnknownHostException || e instanceof ConnectException
                || e instanceof NoRouteToHostException || e instanceof SocketTimeoutException;
    }

    private static String message(Throwable e) {
        if (e instanceof HttpException) {
            // Example: a 404 answer gives the message "HTTP 404".
            return "HTTP " + ((HttpException) e).code();
        }
        return e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
    }

    private static boolean isNetworkConnected() {
        BaseApp app = BaseApp.instance();
        // With no app instance or connectivity service, the device is taken as connected and the
        // call goes ahead.
        if (app == null) return true;
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return true;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
