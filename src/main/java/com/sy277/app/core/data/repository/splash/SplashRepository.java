/*
 * Sends the apis used at app start: the splash ad, the api domains, an activation report and two
 * market inits. The first three pass a null listener to the two-argument post, so their answers
 * reach no caller here. The two market inits hand their answers to the caller's listener.
 */
package com.sy277.app.core.data.repository.splash;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.inner.OnNetWorkListener;

import java.util.TreeMap;

public class SplashRepository extends BaseRepository {
    //启动页广告
    public void getAdData(String channel, boolean isSecond) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "splash_ad");
        treeMap.put("channel", channel);
        // isSecond is turned into "1" or "0" because every value in the map is a string.
        treeMap.put("second", isSecond ? "1" : "0");
        post(treeMap, null);
    }

    //获取接口域名
    public void getNetWorkData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "domain_list");
        post(treeMap, null);
    }

    //激活上报
    public void doApiActivePost() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "api_active");
        post(treeMap, null);
    }

    public void get277MarketInit(OnNetWorkListener listener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "market_init");
        post(treeMap, listener);
    }

    //自定义下载渠道
    public void getCustomMarketInit(String apiKey, OnNetWorkListener<BaseResponseVo<String>> listener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "custom_market_init");
        // The given key goes under api_key, and the listener is typed to a response that carries a
        // string.
        treeMap.put("api_key", apiKey);
        post(treeMap, listener);
    }
}
