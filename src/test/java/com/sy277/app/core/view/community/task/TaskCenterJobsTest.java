/*
 * Checks the task center in two forms: as MainActivity's fourth tab for a logged-in player01, and
 * pushed into a FragmentHolderActivity. Tapping its rows and tiles records activity starts, which
 * nextPage() reads from the main activity; the sign-in page is built through
 * NewTaskCenterJobsTest.started(). The adapter mixes TaskInfoVo and trial-game DataBean items.
 * row() offsets each index by the list header and lays the list out so that the row is bound.
 */
package com.sy277.app.core.view.community.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.BaseApp;
import com.sy277.app.R;
import com.sy277.app.core.data.model.community.UserIntegralVo;
import com.sy277.app.core.data.model.community.task.TaskInfoVo;
import com.sy277.app.core.data.model.tryplay.TryGameItemVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.community.task.TaskViewRepository;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.core.view.tryplay.TryGameDetailFragment;
import com.sy277.app.core.view.user.welfare.GameWelfareFragment;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The task center for player01 (300 points, activity value 12, rookie tasks left, 3 trial games). */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterJobsTest {
    private MainActivity main;

    /**
     * Unlike the other task tests, this one logs in before MainActivity starts, so the app opens
     * already logged in.
     */
    @Before
    public void startLoggedIn() throws Exception {
        BackendServer.start();
        Await.until(() -> BaseApp.instance().getAesToken() != null);
        Await.Result<UserInfoVo> login = new Await.Result<>();
        new LoginRepository().login("player01", "pass1234", login);
        UserInfoModel.getInstance().login(login.result().getData());
        main = AppStartTest.startApp();
    }

    /** As MainActivity's tab: the user's header and rows; its targets open in their own activity. */
    @Test
    public void taskCenterTab() {
        main.findViewById(R.id.tab_main_page_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's fragment is found by its tag in the main activity's fragment manager.
        TaskCenterFragment page = (TaskCenterFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_3");
        // 7 items are expected once every section of the page has loaded.
        Await.until(() -> page.mAdapter.getItemCount() == 7);
        assertEquals(View.GONE, page.findViewById(R.id.iv_base_back).getVisibility());
        assertEquals("Player One", text(page, R.id.tv_user_name));
        assertEquals("活力值 12", text(page, R.id.tv_user_vitality));
        Await.until(() -> "300".equals(text(page, R.id.tv_integral_balance)));

        // The adapter data holds both item types: a task title at 0, trial game 301 at 1, and task
        // ids 3, 1 and 2 at positions 4 to 6.
        List<?> rows = page.mAdapter.getData();
        assertEquals("限时任务", ((TaskInfoVo) rows.get(0)).getTaskTitle());
        assertEquals(301, ((TryGameItemVo.DataBean) rows.get(1)).getTid());
        assertEquals(3, ((TaskInfoVo) rows.get(4)).getTaskId());
        assertEquals(1, ((TaskInfoVo) rows.get(5)).getTaskId());
        assertEquals(2, ((TaskInfoVo) rows.get(6)).getTaskId());

        // 每日签到 opens the sign-in page; today's card (day 4 of the streak) gives 10 points once.
        row(page, 5).performClick();
        Fragment sign = NewTaskCenterJobsTest.started(main);
        assertEquals(NewTaskSignFragment.class, sign.getClass());
        TextView today = sign.requireView().findViewById(R.id.qmui_btn33);
        // The card is tapped only after it shows as not yet signed, so the tap acts on loaded
        // data.
        Await.until(() -> "待签".contentEquals(today.getText()));
        assertEquals("10", ((TextView) sign.requireView().findViewById(R.id.tv32)).getText().toString());
        today.performClick();
        Await.until(() -> "已签".contentEquals(today.getText()));
        // The server's total shows the 10 sign-in points: 300 + 10 = 310.
        Await.Result<UserIntegralVo> points = new Await.Result<>();
        new TaskViewRepository().getUserIntegral(points);
        assertEquals(310, points.result().getData().getIntegral());
        // The trial game row opens its detail page and passes the game's tid in the
        // "fragment_holder:args" bundle.
        row(page, 1).performClick();
        Intent detail = nextPage();
        assertEquals(TryGameDetailFragment.class.getName(), detail.getStringExtra("fragment_holder:class"));
        assertEquals(301, detail.getBundleExtra("fragment_holder:args").getInt("tid"));

        // the game-comment tile's tip leads to the game welfare page
        ((ViewGroup) page.findViewById(R.id.ll_task_center)).getChildAt(1).performClick();
        assertEquals("优质点评有奖", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_task_title)).getText().toString());
        // The dialog's second button leads away from the tip to the welfare page.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_txt_2).performClick();
        assertEquals(GameWelfareFragment.class.getName(), nextPage().getStringExtra("fragment_holder:class"));
    }

    /** Pushed elsewhere: a back arrow, and its pages go onto the same stack. */
    @Test
    public void pushedTaskCenter() {
        // Passing false gives the pushed form of the page, with a back arrow and no app bar.
        TaskCenterFragment page = TaskCenterFragment.newInstance(false);
        FragmentHolderActivity.startFragmentInActivity(main, page);
        // The holder is built from the intent that startFragmentInActivity recorded on main.
        FragmentActivity holder = Robolectric.buildActivity(FragmentHolderActivity.class, nextPage()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.findViewById(R.id.iv_base_back).isShown());
        assertEquals(View.GONE, page.findViewById(R.id.ll_content_appbar).getVisibility());
        Await.until(() -> page.mAdapter.getItemCount() == 7);

        // Item 4 is task id 3; its page must end up as the last fragment in the holder's own
        // manager, not in a new activity.
        row(page, 4).performClick();
        Await.until(() -> {
            List<Fragment> pages = holder.getSupportFragmentManager().getFragments();
            return pages.get(pages.size() - 1) instanceof NewTaskRookieFragment;
        });
    }

    /**
     * Pops main's most recent activity start and requires it to be a FragmentHolderActivity; each
     * start can be read only once.
     */
    private Intent nextPage() {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(TaskCenterFragment page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The row of the adapter's item index (the list's header comes first). */
    private static View row(TaskCenterFragment page, int index) {
        // The list is laid out at 1080 by 5000 so that the row is bound. The row is then looked up
        // at index + 1, because position 0 is the header.
        RecyclerView list = page.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }
}
