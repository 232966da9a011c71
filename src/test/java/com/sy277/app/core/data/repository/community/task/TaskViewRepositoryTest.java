/*
 * Runs TaskViewRepository under Robolectric against the local BackendServer. Before each test the
 * backend starts, the test waits for the app's request key, and player01 logs in. The user is then
 * stored in UserInfoModel, because task calls act for whoever is stored there. The helpers wrap
 * one callback call each in an Await.Result and return its answer, so the tests read like plain
 * calls.
 */
package com.sy277.app.core.data.repository.community.task;

import static org.junit.Assert.assertEquals;

import com.sy277.app.BaseApp;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.community.task.TaskItemVo;
import com.sy277.app.core.data.model.community.task.TaskStatusVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.BackendServer;
import com.sy277.start.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskViewRepositoryTest {
    private final TaskViewRepository repository = new TaskViewRepository();

    @Before
    public void logIn() throws Exception {
        BackendServer.start();
        // The login request is sent only after the request key exists.
        Await.until(() -> BaseApp.instance().getAesToken() != null);
        Await.Result<UserInfoVo> login = new Await.Result<>();
        new LoginRepository().login("player01", "pass1234", login);
        UserInfoModel.getInstance().login(login.result().getData());
    }

    /** A daily task's reward needs the task done (the sign-in task: today's sign-in), once a day. */
    @Test
    public void dailyRewardNeedsTheTaskDone() {
        // Before signing in, the reward for task 7 is refused with the server's not-done message.
        assertEquals("任务未完成", reward(7).getMsg());
        Await.Result<BaseVo> sign = new Await.Result<>();
        repository.userSign(sign);
        assertEquals("签到成功", sign.result().getMsg());
        // The task's status is 1 once signed in, and 10 after its reward is taken.
        assertEquals(1, dailyStatus(7));
        assertEquals("领取成功", reward(7).getMsg());
        assertEquals(10, dailyStatus(7));
    }

    /** A guest gets the task center's list (nothing done, the trial games) but no user's tasks. */
    @Test
    public void guestSeesTheListOnly() {
        // Logging out after the @Before login turns the rest of the test into a guest's calls.
        UserInfoModel.getInstance().logout();
        Await.Result<TaskStatusVo> status = new Await.Result<>();
        repository.getTaskStatus(status);
        assertEquals(0, status.result().getData().getSign_status());
        assertEquals(3, status.result().getData().getTrial_list().size());
        // A guest's reward request is answered with the status no_login rather than a task
        // message.
        assertEquals("no_login", reward(2).getStatus());
    }

    private BaseVo reward(int tid) {
        Await.Result<BaseVo> answer = new Await.Result<>();
        repository.getTaskReward(tid, answer);
        return answer.result();
    }

    private int dailyStatus(int tid) {
        Await.Result<TaskItemVo> list = new Await.Result<>();
        repository.getDailyTaskList(list);
        // Looks for the task by tid. If it is missing, the test fails with an AssertionError
        // instead of returning a status that some assertion might accept.
        for (TaskItemVo.DataBean t : list.result().getData()) {
            if (t.getTid() == tid) return t.getTask_status();
        }
        throw new AssertionError("no task " + tid);
    }
}
