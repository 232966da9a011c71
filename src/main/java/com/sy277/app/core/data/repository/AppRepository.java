/*
 * Asks the server about an apk by two calls. Each sends only its api name in a fresh map and
 * parses the answer into AppVersionVo, so the two differ only in the api value.
 */
package com.sy277.app.core.data.repository;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.version.AppVersionVo;
import com.sy277.app.core.inner.OnNetWorkListener;

import java.util.TreeMap;

public class AppRepository extends BaseRepository {
    //检查新版本
    public void getAppVersion(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "appversion");
        post(treeMap, AppVersionVo.class, onNetWorkListener);
    }

    //微信支付插件
    public void getWxPayPulg(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "wx_pay_plug");
        post(treeMap, AppVersionVo.class, onNetWorkListener);
    }
}
