/*
 * Requests the activity and announcement lists page by page. Each builds a fresh map with api, id,
 * page and pagesize (announcements add type) and parses the answer into ActivityListVo, so both
 * lists share one answer shape.
 */
package com.sy277.app.core.data.repository.activity;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.activity.ActivityListVo;
import com.sy277.app.core.inner.OnNetWorkListener;

import java.util.TreeMap;

public class ActivityRepository extends BaseRepository {
    //活动列表 id: 游戏id, 0 为全部
    public void getActivityListData(int id, int page, int size, OnNetWorkListener listener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "activity_list");
        treeMap.put("id", String.valueOf(id));
        treeMap.put("page", String.valueOf(page));
        treeMap.put("pagesize", String.valueOf(size));
        post(treeMap, ActivityListVo.class, listener);
    }

    //公告列表 id: 游戏id, 空为全部; type: 0 全部, 1 平台公告, 2 游戏公告
    public void getAnnouncementListData(String id, int type, int page, int size, OnNetWorkListener listener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "announcement_list");
        // Here id is a String put as given, whereas the activity list turns an int into its
        // decimal string. TreeMap accepts a null value, so a null id is not stopped in this
        // method.
        treeMap.put("id", id);
        treeMap.put("type", String.valueOf(type));
        treeMap.put("page", String.valueOf(page));
        treeMap.put("pagesize", String.valueOf(size));
        post(treeMap, ActivityListVo.class, listener);
    }
}
