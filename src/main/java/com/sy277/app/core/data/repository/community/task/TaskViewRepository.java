/*
 * Task-center and sign-in calls. Each builds a one-key map through api(), adds a task id where
 * needed, and hands it to the inherited post with its answer class.
 * refreshUserDataWithoutNotification is the exception: it sends getuserinfo through iApiService
 * directly, so it can store the returned user in UserInfoModel before passing the answer on. No
 * state is kept between calls.
 */
package com.sy277.app.core.data.repository.community.task;

import com.lorvinix.http.rx.RxSchedulers;
import com.sy277.app.config.URL;
import com.sy277.app.core.data.BaseRepository;
import com.sy277.app.core.data.model.BaseResponseVo;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.community.UserIntegralVo;
import com.sy277.app.core.data.model.community.task.TaskCenterVo;
import com.sy277.app.core.data.model.community.task.TaskItemVo;
import com.sy277.app.core.data.model.community.task.TaskSignInfoVo;
import com.sy277.app.core.data.model.community.task.TaskStatusVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.network.rx.RxSubscriber;

import java.util.TreeMap;

public class TaskViewRepository extends BaseRepository {
    //任务中心: 签到, 充值, 新手任务的状态, 横幅与试玩游戏
    public void getTaskStatus(OnNetWorkListener onNetWorkListener) {
        post(api("task_status"), TaskStatusVo.class, onNetWorkListener);
    }

    //新任务中心: 签到, 新手任务, 每日任务的状态与预约任务
    public void getTaskCenterData(OnNetWorkListener onNetWorkListener) {
        post(api("task_center"), TaskCenterVo.class, onNetWorkListener);
    }

    public void getDailyTaskList(OnNetWorkListener onNetWorkListener) {
        post(api("task_daily_list"), TaskItemVo.class, onNetWorkListener);
    }

    public void getTaskNewData(OnNetWorkListener onNetWorkListener) {
        post(api("task_newbie_list"), TaskItemVo.class, onNetWorkListener);
    }

    //领取已完成任务的积分
    public void getTaskReward(int tid, OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = api("task_reward");
        treeMap.put("tid", String.valueOf(tid));
        post(treeMap, BaseVo.class, onNetWorkListener);
    }

    //了解类新手任务: 看过说明即完成并领取
    public void getKnowTaskReward(int tid, OnNetWorkListener onNetWorkListener) {
        // task_know_reward takes the same tid param and BaseVo answer as task_reward; only the api
        // name differs, so a change to one call's params likely belongs in both.
        TreeMap<String, String> treeMap = api("task_know_reward");
        treeMap.put("tid", String.valueOf(tid));
        post(treeMap, BaseVo.class, onNetWorkListener);
    }

    public void getSignData(OnNetWorkListener onNetWorkListener) {
        post(api("sign_info"), TaskSignInfoVo.class, onNetWorkListener);
    }

    public void userSign(OnNetWorkListener onNetWorkListener) {
        post(api("user_sign"), BaseVo.class, onNetWorkListener);
    }

    public void getUserIntegral(OnNetWorkListener onNetWorkListener) {
        post(api("user_integral"), UserIntegralVo.class, onNetWorkListener);
    }

    /**
     * Fetches the user again and keeps it as the logged-in user without the login event.
     */
    public void refreshUserDataWithoutNotification(OnNetWorkListener onNetWorkListener) {
        TreeMap<String, String> treeMap = api("getuserinfo");
        // The request is built by hand instead of through post. The URL is derived from the map,
        // the body comes from createPostData on the same map, and getAesKeyToken is passed
        // alongside. The subscription goes to addDisposable.
        addDisposable(iApiService.postClaimData(URL.getHttpRequestApi(treeMap), createPostData(treeMap), getAesKeyToken())
                .compose(RxSchedulers.io_main())
                .subscribeWith(new RxSubscriber<BaseResponseVo>(treeMap) {
                    @Override
                    public void onSuccess(BaseResponseVo data) {
                        // answerAs may give null, which both the check below and the listener have
                        // to allow for.
                        UserInfoVo vo = answerAs(data, UserInfoVo.class);
                        // Only an OK answer with data replaces the stored user. A failed status or
                        // missing data leaves the current logged-in user untouched.
                        if (vo != null && vo.isStateOK() && vo.getData() != null) {
                            UserInfoModel.getInstance().login(vo.getData(), false);
                        }
                        // The listener gets vo on every success, even when vo is null or not OK,
                        // so callers must check isStateOK themselves.
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onSuccess(vo);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (onNetWorkListener != null) {
                            onNetWorkListener.onFailure(msg);
                        }
                    }
                }.addListener(onNetWorkListener)));
    }

    /**
     * Returns a new map holding only the api name, so callers can add params without touching any
     * other request. For example, api("task_reward") plus tid 5 sends {api=task_reward, tid=5},
     * with the keys in TreeMap's sorted order.
     */
    private static TreeMap<String, String> api(String name) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("api", name);
        return treeMap;
    }
}
