/*
 * Holds the API server address and the host lists. getHttpUrl joins the base address with the API
 * path. getHttpRequestApi pulls the "api" entry out of a request's parameter map.
 */
package com.sy277.app.config;

import java.util.TreeMap;

/**
 * desc   : 接口地址类
 */
public class URL {
    /**
     * Host names are grouped by scheme; none of the methods here reads these arrays.
     */
    public static String[] HTTPS_URLS = new String[]{"gamehub.example", "alpha-play.example", "beta-play.example"};
    public static String[] HTTP_URLS = new String[]{"gamma-play.example", "delta-play.example", "epsilon-play.example"};

    // 服务器地址
    public static String REQUEST_URL = "https://appapi.gamehub.example/";
    /**
     * These fields are not final, so code can reassign them at run time.
     */
    public static String REQUEST_DOMAIN = "gamehub";
    public static String HTTP_API = "index.php/App/index/";

    /**
     * Concatenates on every call, so it reflects whatever REQUEST_URL and HTTP_API hold at that
     * moment.
     */
    public static String getHttpUrl() {
        return REQUEST_URL + HTTP_API;
    }

    /**
     * 取出请求参数中的api字段
     *
     * @param paramsMap TreeMap数据
     * @return api字段的值，参数为空时返回空字符串
     */
    public static String getHttpRequestApi(TreeMap<String, String> paramsMap) {
        if (paramsMap == null) return "";

        // A non-null map with no "api" key returns null here, not the empty string.
        return paramsMap.get("api");
    }
}
