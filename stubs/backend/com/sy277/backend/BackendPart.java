package com.sy277.backend;

import java.util.Map;

/**
 * Part of the stand-in for the app's backend (see BackendServer).
 * The apis of one part of the app (home, game detail, coupons, ...). Each part reads its own state
 * from backend-NAME.json (BackendData.loadPart) and is added to BackendApis' list of parts; the
 * users, their points and coupons stay in BackendData, shared by all parts.
 */
abstract class BackendPart {
    final BackendApis apis;
    final BackendData db;

    BackendPart(BackendApis apis, BackendData db) {
        this.apis = apis;
        this.db = db;
    }

    /**
     * The answer to api (BackendApis.answer), or null when api is not one of this part's.
     */
    abstract Map<String, Object> handle(String api, Map<String, String> p, Map<String, byte[]> files, String baseUrl);

    /**
     * A page or answer for a request to path that is not the api (query and form fields in
     * params), or null when path is not one of this part's.
     */
    String web(String method, String path, Map<String, String> params) {
        return null;
    }

    /**
     * A file this part serves for GET /PATH (path without the leading slash), or null.
     */
    byte[] file(String path) {
        return null;
    }
}
