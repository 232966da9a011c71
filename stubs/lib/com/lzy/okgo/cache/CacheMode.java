/** Stand-in for OkGo's cache modes (OkGo is not served): this stand-in caches nothing, so only NO_CACHE exists. */
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * OkGo also has modes such as FIRST_CACHE_THEN_REQUEST.
     */
    NO_CACHE
}
