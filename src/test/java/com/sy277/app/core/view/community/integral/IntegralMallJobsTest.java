/*
 * Checks the points mall reached from the fourth main tab, first logged out and then as player01.
 * Logged out, the label shows 0 and tapping a good opens the login page. After login, one exchange
 * of the 7-day PLUS good takes 200 of the 300 points and grants 7 PLUS days, and a second exchange
 * is refused. The repository's own points query then agrees with the label.
 */
package com.sy277.app.core.view.community.integral;

import static com.sy277.app.core.view.main.HomePages.idle;
import static com.sy277.app.core.view.main.HomePages.login;
import static com.sy277.app.core.view.main.HomePages.opened;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.core.data.model.community.UserIntegralVo;
import com.sy277.app.core.data.repository.community.task.TaskViewRepository;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.BackendServer;
import com.sy277.backend.PlusApis;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntegralMallJobsTest {
    /** The task center's mall: player01's 300 points buy 7 PLUS days once, then are too few; login first; shared points. */
    @Test
    public void exchangingTakesThePoints() throws Exception {
        BackendServer.start();
        UserInfoModel.getInstance().logout();
        MainActivity main = AppStartTest.startApp();
        main.findViewById(R.id.tab_main_page_4).performClick();
        idle();
        main.findViewById(R.id.tv_integral_mall).performClick();
        CommunityIntegralMallFragment page = (CommunityIntegralMallFragment) opened(main);
        RecyclerView rv = page.requireView().findViewById(R.id.rv);
        TextView integral = page.requireView().findViewById(R.id.tvIntegral);
        // The mall lists 3 goods once loaded; rows are clicked only after this.
        Await.until(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("我的积分：0", integral.getText().toString());
        idle();
        // Logged out, tapping a good starts a FragmentHolderActivity whose "fragment_holder:class"
        // extra names LoginFragment, rather than exchanging anything.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(LoginFragment.class.getName(), shadowOf(page.requireActivity()).getNextStartedActivity()
                .getStringExtra("fragment_holder:class"));

        login("player01", "pass1234");
        // Logging in makes the open page reload its label, here to player01's 300 points.
        Await.until(() -> "我的积分：300".contentEquals(integral.getText()));
        assertEquals("7天PLUS会员", ((TextView) rv.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tvGoodTitle)).getText().toString());
        // Clearing toasts first means the later toast check can only see a toast raised by these
        // taps.
        ShadowToast.reset();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The exchange takes 300 - 200 = 100 points, and the backend then counts 7 PLUS days for
        // user 10001.
        Await.until(() -> "我的积分：100".contentEquals(integral.getText()));
        assertEquals(7, PlusApis.plusDays(10001));
        // A second exchange would need 200 points but only 100 are left, so the server refuses it
        // with a toast and the label keeps 100.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Await.until(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("我的积分：100", integral.getText().toString());

        // The server's points, read through the repository without going through the page, match
        // the label.
        Await.Result<UserIntegralVo> points = new Await.Result<>();
        new TaskViewRepository().getUserIntegral(points);
        assertEquals(100, points.result().getData().getIntegral());
    }
}
