/*
 * Builds the customer-service apis through the api helper, which starts each map with only its api
 * name. getKefuInfo and getKefuInfoData post the same kefu_info api but read the answer into
 * different types. evaluateKefu adds the service id, the verdict and its reason before posting.
 */
package com.sy277.app.core.data.repository.kefu;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.kefu.EvaluationVo;
import com.sy277.app.core.data.model.kefu.KefuInfoDataVo;
import com.sy277.app.core.data.model.kefu.KefuPersionListVo;
import com.sy277.app.core.data.model.kefu.NewKefuInfoDataVo;
import com.sy277.app.core.data.model.kefu.VipKefuInfoDataVo;
import com.sy277.app.core.inner.OnNetWorkListener;

import java.util.TreeMap;

public class NewKeFuRepository extends BaseRepository {
    //客服联系方式(客服中心)
    public void getKefuInfo(OnNetWorkListener onNetWorkListener) {
        post(api("kefu_info"), NewKefuInfoDataVo.class, onNetWorkListener);
    }

    //客服联系方式(人工客服页)
    public void getKefuInfoData(OnNetWorkListener onNetWorkListener) {
        post(api("kefu_info"), KefuInfoDataVo.class, onNetWorkListener);
    }

    //当前用户VIP等级的专属客服
    public void getVipKefuInfo(OnNetWorkListener onNetWorkListener) {
        post(api("kefu_vip_info"), VipKefuInfoDataVo.class, onNetWorkListener);
    }

    //可评价的客服
    public void getKefuList(OnNetWorkListener onNetWorkListener) {
        post(api("kefu_list"), KefuPersionListVo.class, onNetWorkListener);
    }

    //评价客服 type: 1 满意, -1 不满意(content 为原因)
    public void evaluateKefu(String kid, int type, String content, OnNetWorkListener onNetWorkListener) {
        // type is sent as text, so 1 becomes "1" and -1 becomes "-1". The content key is always
        // put, for a satisfied verdict as well.
        TreeMap<String, String> treeMap = api("kefu_evaluate");
        treeMap.put("kid", kid);
        treeMap.put("type", String.valueOf(type));
        treeMap.put("content", content);
        post(treeMap, EvaluationVo.class, onNetWorkListener);
    }

    /**
     * Each call returns a new map, so added keys stay with one request.
     */
    private static TreeMap<String, String> api(String api) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", api);
        return treeMap;
    }
}
