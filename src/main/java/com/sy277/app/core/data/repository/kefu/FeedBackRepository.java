/*
 * Sends the two feedback apis. One reads how many feedbacks were already sent. The other sends a
 * new one with its content, the user's login name and a phone number. Each answer goes to the
 * caller's listener.
 */
package com.sy277.app.core.data.repository.kefu;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.kefu.FeedBackCountVo;
import com.sy277.app.core.inner.OnNetWorkListener;

import java.util.TreeMap;

public class FeedBackRepository extends BaseRepository {
    //已提交的反馈条数
    public void getFeedBackCount(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "feedback_count");
        post(treeMap, FeedBackCountVo.class, onNetWorkListener);
    }

    //提交意见反馈
    public void commitFeedBack(String content, String login_user, String telphone, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "feedback_add");
        treeMap.put("content", content);
        treeMap.put("login_user", login_user);
        treeMap.put("telphone", telphone);
        post(treeMap, BaseVo.class, onNetWorkListener);
    }
}
