/*
 * Opens the new task center in its own FragmentHolderActivity and follows its tiles into the
 * sign-in, rookie, daily and booking pages as player01. Each test reads the server's answer twice:
 * once through the views, and again by repeating the request through TaskViewRepository, which the
 * server must refuse. It also checks the points through the center's label. started() turns the
 * activity start that a click records into a real, set-up holder activity, and it is shared with
 * TaskCenterJobsTest.
 */
package com.sy277.app.core.view.community.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.BaseApp;
import com.sy277.app.R;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.community.task.TaskViewRepository;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.coupon.CouponPages;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import me.yokeyword.fragmentation.ISupportFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The new task center as FullScreenTabDialog and MeFragment open it, for player01 (300 points). */
@RunWith(RobolectricTestRunner.class)
public class NewTaskCenterJobsTest {
    private MainActivity main;

    /**
     * The order matters: the backend starts, any old session is dropped and the app is launched,
     * and the login request is sent only once the app holds an AES token. The logged-in user is
     * stored in UserInfoModel before any page opens.
     */
    @Before
    public void startLoggedIn() throws Exception {
        BackendServer.start();
        UserInfoModel.getInstance().logout();
        main = AppStartTest.startApp();
        Await.until(() -> BaseApp.instance().getAesToken() != null);
        Await.Result<UserInfoVo> login = new Await.Result<>();
        new LoginRepository().login("player01", "pass1234", login);
        UserInfoModel.getInstance().login(login.result().getData());
    }

    /** Today's card signs in (streak of 3 before, so day 4: 10 points); a second sign-in is refused. */
    @Test
    public void signsInOnceADay() {
        Fragment center = open(main, new NewTaskCenterFragment());
        Fragment sign = follow(center, R.id.cl_dialy_sign);
        TextView days = view(sign, R.id.tv_sign_day);
        // An empty label means the sign-in data has not arrived yet.
        Await.until(() -> days.getText().length() > 0);
        assertEquals("已连续签到3天，累计签到5天", days.getText().toString());
        // With 3 days in the streak, today's card is day 4, and that card is worth 10 points.
        assertEquals("10", this.<TextView>view(sign, R.id.tv32).getText().toString());
        assertEquals("待签", this.<TextView>view(sign, R.id.qmui_btn33).getText().toString());

        // Toasts are cleared so that only the toast raised by this tap can satisfy the wait below.
        ShadowToast.reset();
        view(sign, R.id.qmui_btn33).performClick();
        Await.until(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both counts go up by one: the streak from 3 to 4 days and the total from 5 to 6.
        Await.until(() -> days.getText().toString().equals("已连续签到4天，累计签到6天"));
        assertEquals("已签", this.<TextView>view(sign, R.id.qmui_btn33).getText().toString());

        Await.Result<BaseVo> again = new Await.Result<>();
        // Sending the sign-in request again on the same day is refused by the server.
        new TaskViewRepository().userSign(again);
        assertEquals("今日已签到", again.result().getMsg());
        // 300 + 10 = 310 points after one sign-in.
        assertIntegral(center, 310);
    }

    /** A finished rookie task (nickname set) gives its 20 points once; the row then shows done. */
    @Test
    public void takesARewardOnce() {
        Fragment center = open(main, new NewTaskCenterFragment());
        Fragment rookie = follow(center, R.id.cl_new_user);
        // Row 1 of the rookie list is the nickname task, worth 20 points.
        View row = row(rookie, 1);
        assertEquals("修改昵称", ((TextView) row.findViewById(R.id.tv1)).getText().toString());
        assertEquals("+20积分", ((TextView) row.findViewById(R.id.tv_jifen)).getText().toString());
        ShadowToast.reset();
        row.findViewById(R.id.btn_get).performClick();
        Await.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again inside the wait, because the list may bind a fresh view
        // holder when it refreshes.
        Await.until(() -> row(rookie, 1).findViewById(R.id.qmuiRB3).getVisibility() == View.VISIBLE);

        Await.Result<BaseVo> again = new Await.Result<>();
        // Task id 2 is that same reward; claiming it a second time is refused. The total is 300 +
        // 20 = 320.
        new TaskViewRepository().getTaskReward(2, again);
        assertEquals("奖励已领取", again.result().getMsg());
        assertIntegral(center, 320);
    }

    /** Reading "what is a BT game" is the task itself: its rules show and its points are taken. */
    @Test
    public void bottomDialogsShowTheRules() {
        Fragment center = open(main, new NewTaskCenterFragment());
        Fragment rookie = follow(center, R.id.cl_new_user);
        ShadowToast.reset();
        // Row 3's info button both opens the rules dialog and, being the reading task, claims its
        // points.
        row(rookie, 3).findViewById(R.id.qmuiRB1).performClick();
        assertDialog("什么是BT游戏");
        Await.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // That task's reward is 10 points, so 300 + 10 = 310.
        assertIntegral(center, 310);

        Fragment daily = follow(center, R.id.cl_diary);
        // The daily list's first row opens its rules in the same kind of bottom dialog.
        row(daily, 0).findViewById(R.id.qmuiRB1).performClick();
        assertDialog("每日充值");
    }

    /** Booking a game (from the booking tile's page) finishes the booking task: its button takes 50 points once. */
    @Test
    public void bookingTaskRewardFromTheCenter() {
        Fragment center = open(main, new NewTaskCenterFragment());
        TextView status = view(center, R.id.tv_book_status);
        // Before any booking, the booking tile only invites the player to complete the task.
        Await.until(() -> "去完成".contentEquals(status.getText()));
        Fragment book = follow(center, R.id.tv_book_status);
        // The booking list is inside a child fragment held in fl_book.
        View list = book.getChildFragmentManager().findFragmentById(R.id.fl_book).requireView().findViewById(R.id.recycler_view);
        Await.until(() -> CouponPages.row(list, "神域觉醒") != null);
        CouponPages.row(list, "神域觉醒").findViewById(R.id.btnBook).performClick();
        Await.until(() -> "已预约".equals(CouponPages.text(CouponPages.row(list, "神域觉醒"), R.id.btnBook)));

        // The mark is taken before the center reopens, so that quiet() can wait out the requests
        // the fresh page sends.
        long mark = Await.mark();
        center = open(main, new NewTaskCenterFragment());
        TextView reward = view(center, R.id.tv_book_status);
        // The page loads twice (initView, then onSupportVisible): both answers land before the tap.
        Await.quiet(mark);
        // After the booking, the tile offers the reward.
        Await.until(() -> "领取".contentEquals(reward.getText()));
        reward.performClick();
        Await.until(() -> "已完成".contentEquals(reward.getText()));
        // 300 + 50 = 350 points once claimed, and the tile's red dot is hidden. Task 9 is that
        // reward, so a repeat claim is refused.
        assertEquals(View.GONE, view(center, R.id.iv_dot4).getVisibility());
        assertIntegral(center, 350);
        Await.Result<BaseVo> again = new Await.Result<>();
        new TaskViewRepository().getTaskReward(9, again);
        assertEquals("奖励已领取", again.result().getMsg());
    }

    /**
     * Checks that the newest dialog is showing with the expected title, then that its close button
     * dismisses it, so later steps see no leftover dialog.
     */
    private void assertDialog(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The points label asks the server for the current points. */
    private void assertIntegral(Fragment center, int points) {
        // The label is clicked to make it reload, and the wait ends only when it shows exactly the
        // expected total.
        TextView integral = view(center, R.id.tv_my_integral);
        integral.performClick();
        Await.until(() -> ("我的积分：" + points).contentEquals(integral.getText()));
    }

    /** The row at position once the list has loaded. */
    private View row(Fragment page, int position) {
        // RecyclerView only creates holders for positions inside its laid-out area. The list is
        // measured and laid out at 1080 by 4000 on every poll, so once the data arrives, the row
        // at this position gets bound.
        RecyclerView list = view(page, R.id.rlv);
        Await.until(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view; the page it opens in a FragmentHolderActivity. */
    private Fragment follow(Fragment from, int id) {
        // The click is expected to start a FragmentHolderActivity; started() then builds that
        // activity and returns its page.
        view(from, id).performClick();
        return started(from.requireActivity());
    }

    /**
     * Starts the page the way the app does, then builds the activity it asked for.
     */
    static Fragment open(Activity from, Fragment page) {
        FragmentHolderActivity.startFragmentInActivity(from, (ISupportFragment) page);
        return started(from);
    }

    /**
     * getNextStartedActivity pops the newest recorded start, so each started intent is consumed
     * once. The main looper is idled so that the holder's fragment transaction commits before its
     * container is read.
     */
    static Fragment started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), next.getComponent().getClassName());
        FragmentActivity holder = Robolectric.buildActivity(FragmentHolderActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return holder.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_holder_container);
    }

    /**
     * The cast is unchecked, so a wrong view type fails as a ClassCastException at the caller's
     * assignment.
     */
    @SuppressWarnings("unchecked")
    <V extends View> V view(Fragment page, int id) {
        return (V) page.requireView().findViewById(id);
    }
}
