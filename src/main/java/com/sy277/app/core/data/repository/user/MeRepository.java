package com.sy277.app.core.data.repository.user;

import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.inner.OnBaseCallback;
import com.sy277.app.model.UserInfoModel;

import org.greenrobot.eventbus.EventBus;

import java.util.TreeMap;

/**
 * The "me" pages' calls: UserRepository's, and the logged-in user's data fetched again.
 */
public class MeRepository extends UserRepository {

    /**
     * Saves the fetched user (UserInfoModel posts the login event if it changed) and posts it on
     * EventBus, so the pages showing it redraw even when nothing changed.
     */
    public void refreshUserData() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", "getuserinfo");
        post(treeMap, UserInfoVo.class, new OnBaseCallback<UserInfoVo>() {
            @Override
            public void onSuccess(UserInfoVo data) {
                // A null, failed or empty answer changes nothing: the saved user stays and nothing
                // is posted.
                if (data != null && data.isStateOK() && data.getData() != null) {
                    UserInfoModel.getInstance().login(data.getData());
                    // login() has already run, so the saved user is up to date before any
                    // subscriber gets this.
                    EventBus.getDefault().post(data.getData());
                }
            }
        });
    }
}
