/** Stand-in for OkGo's request base (OkGo is not served): url and parameters, sent through OkHttp. */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        if (map != null) params.putAll(map);
        return (R) this;
    }

    /** The OkHttp request this one stands for. */
    public abstract okhttp3.Request generateRequest();

    /** Sends the request asynchronously; the callback runs on the main thread. */
    public void execute(AbsCallback<T> callback) {
        // Only convertResponse, onSuccess and onError are called on the callback in this stub;
        // OkGo also calls onStart before the request is sent and onFinish after onSuccess or
        // onError.
        okhttp3.Request request;
        try {
            request = generateRequest();
        } catch (RuntimeException e) {
            deliverError(callback, e, null);
            return;
        }
        enqueue(request, callback, 0);
    }

    private void enqueue(final okhttp3.Request request, final AbsCallback<T> callback, final int attempt) {
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && attempt < OkGo.getInstance().getRetryCount()) {
                    enqueue(request, callback, attempt + 1);
                } else {
                    deliverError(callback, e, null);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, new IOException("HTTP " + response.code() + " " + response.message()), response);
                        return;
                    }
                    final Response<T> result = Response.success(callback.convertResponse(response), response);
                    OkGo.runOnMain(() -> {
                        try {
                            callback.onSuccess(result);
                        } catch (Throwable t) {
                            // A failure inside onSuccess is reported as an error of this request.
                            callback.onError(Response.error(t, response));
                        }
                    });
                } catch (Throwable t) {
                    deliverError(callback, t, response);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(final AbsCallback<T> callback, Throwable e, okhttp3.Response raw) {
        final Response<T> result = Response.error(e, raw);
        OkGo.runOnMain(() -> callback.onError(result));
    }
}
