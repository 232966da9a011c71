/*
 * Builds the api parameter maps for invite sharing. One call reads the share content, invite code
 * and records for the caller's listener. The other reports a share and passes no listener, so its
 * answer reaches no caller.
 */
package com.sy277.app.core.data.repository.invite;

import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.share.InviteInfoVo;
import com.sy277.app.core.inner.OnNetWorkListener;

import java.util.TreeMap;

public class InviteRepository extends BaseRepository {
    //分享内容, 邀请码和邀请记录
    public void getShareData(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "invite_info");
        post(treeMap, InviteInfoVo.class, onNetWorkListener);
    }

    //记录一次分享 type: 2 邀请好友
    public void addInviteShare(int type) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "add_share");
        treeMap.put("type", String.valueOf(type));
        post(treeMap, BaseVo.class, null);
    }
}
