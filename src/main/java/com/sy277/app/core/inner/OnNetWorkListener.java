package com.sy277.app.core.inner;

/**
 * Callbacks of one request: onBefore when it starts, onSuccess with the parsed answer (check its
 * state), onFailure with a message, and onAfter when it has ended either way.
 */
public interface OnNetWorkListener<T> {
    void onBefore();

    /**
     * data may be null or carry a failed state, so check both.
     */
    void onSuccess(T data);

    void onFailure(String msg);

    void onAfter();
}
