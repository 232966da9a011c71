/** Stand-in for OkGo's callback base (OkGo is not served): converts the body on the worker thread; results arrive on the main thread. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Unlike OkGo's, this callback has no onStart or onFinish.
 */
public abstract class AbsCallback<T> {

    /** Runs on the OkHttp thread; the response is closed afterwards. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        Throwable e = response == null ? null : response.getException();
        if (e != null) e.printStackTrace();
    }
}
