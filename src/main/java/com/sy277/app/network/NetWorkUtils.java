package com.sy277.app.network;

import com.blankj.utilcode.util.ThreadUtils;
import com.sy277.app.config.URL;
import com.sy277.app.network.listener.NetworkPollingListener;

import kotlin.jvm.internal.Ref;

public class NetWorkUtils {
    private static final String API_HOST_PREFIX = "appapi.";

    /**
     * Tries the domains in turn, URL.HTTPS_URLS first and then URL.HTTP_URLS, starting at index.
     * The first whose api host resolves becomes URL.REQUEST_URL (https or http to match its list)
     * and the listener's onSuccess runs; when the list is used up, onFailure runs.
     */
    public static void poolDomains(int index, NetworkPollingListener listener) {
        // DomainParseTask hands back the listener it was given, which is our Candidate.
        NetworkPollingListener target = listener instanceof Candidate ? ((Candidate) listener).target : listener;
        int httpsCount = URL.HTTPS_URLS.length;
        // A negative index or one past both lists ends the poll with onFailure and looks nothing
        // up.
        if (index < 0 || index >= httpsCount + URL.HTTP_URLS.length) {
            target.onFailure();
            return;
        }
        // Indexes run through both lists. With 2 https and 3 http domains, index 3 means
        // HTTP_URLS[1], tried over http.
        boolean https = index < httpsCount;
        String domain = https ? URL.HTTPS_URLS[index] : URL.HTTP_URLS[index - httpsCount];
        String host = API_HOST_PREFIX + domain;

        Ref.ObjectRef<String> hostRef = new Ref.ObjectRef<>();
        hostRef.element = host;
        Ref.ObjectRef<String> ipRef = new Ref.ObjectRef<>();
        ipRef.element = "";
        Candidate candidate = new Candidate(target, (https ? "https://" : "http://") + host + "/", domain);
        ThreadUtils.executeByIo(new DomainParseTask(candidate, index, hostRef, ipRef));
    }

    /**
     * The domain being tried: on success it becomes the api URL before the caller hears of it.
     */
    private static class Candidate implements NetworkPollingListener {
        final NetworkPollingListener target;
        final String requestUrl;
        final String domain;

        Candidate(NetworkPollingListener target, String requestUrl, String domain) {
            this.target = target;
            this.requestUrl = requestUrl;
            this.domain = domain;
        }

        @Override
        public void onSuccess() {
            // This is set before the target is told, so the target's onSuccess already sees the
            // new URL.
            URL.REQUEST_URL = requestUrl;
            // This keeps the first label of the domain: example.com gives example. A domain
            // without a dot is kept whole.
            URL.REQUEST_DOMAIN = domain.contains(".") ? domain.substring(0, domain.indexOf('.')) : domain;
            target.onSuccess();
        }

        @Override
        public void onFailure() {
            target.onFailure();
        }
    }
}
