package com.sy277.app.network.domain;

import com.sy277.app.config.URL;
import com.sy277.app.network.NetWorkUtils;
import com.sy277.app.network.listener.NetworkPollingListener;

/**
 * Settles the api URL before the app makes calls. The Java system property sy277.api.url (for
 * example http://127.0.0.1:PORT/) overrides it: it is used as it is, no domain is polled and the
 * callback runs at once. Otherwise the domains of URL are polled and the callback runs when that
 * ends, found or not (URL.REQUEST_URL keeps its default if none resolved).
 */
public class HostHelper {
    public static final String API_URL_PROPERTY = "sy277.api.url";

    /**
     * Both poll outcomes run the callback, so startup goes on even when no domain resolves.
     */
    public void startTurn(Runnable callback) {
        String override = apiUrlOverride();
        if (override != null) {
            URL.REQUEST_URL = override;
            callback.run();
            return;
        }
        NetWorkUtils.poolDomains(0, new NetworkPollingListener() {
            @Override
            public void onSuccess() {
                callback.run();
            }

            @Override
            public void onFailure() {
                callback.run();
            }
        });
    }

    /**
     * The api URL set by the system property sy277.api.url, ending in "/", or null if unset.
     */
    public static String apiUrlOverride() {
        String value = System.getProperty(API_URL_PROPERTY);
        if (value == null || value.trim().isEmpty()) return null;
        String url = value.trim();
        return url.endsWith("/") ? url : url + "/";
    }
}
