package com.sy277.app.network.listener;

/**
 * Outcome of polling the api domains: onSuccess once one resolves (URL.REQUEST_URL then points at
 * it), onFailure when none does (URL.REQUEST_URL keeps its value).
 */
public interface NetworkPollingListener {
    void onSuccess();

    /**
     * This also runs straight away when polling starts at an out-of-range index.
     */
    void onFailure();
}
