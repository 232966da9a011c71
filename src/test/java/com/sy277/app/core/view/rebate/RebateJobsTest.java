/*
 * Starts the backend and the app as a guest, logs in player01, and opens the rebate page through
 * the third tab's dialog. It then checks the auto-rebate list before and after expanding, submits
 * an application, first empty and then filled in, and finally calls the repository as a guest.
 * Each step depends on the one before: the login comes before the tab, the list is loaded before
 * expanding, and the empty submit comes before the fields are filled.
 */
package com.sy277.app.core.view.rebate;

import static com.sy277.app.core.view.main.HomePages.idle;
import static com.sy277.app.core.view.main.HomePages.login;
import static com.sy277.app.core.view.main.HomePages.opened;
import static com.sy277.app.core.view.main.HomePages.row;
import static com.sy277.app.core.view.main.HomePages.rows;
import static com.sy277.app.core.view.main.HomePages.rowsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.sy277.app.R;
import com.sy277.app.core.data.model.rebate.RebateInfoVo;
import com.sy277.app.core.data.model.rebate.RebateListVo;
import com.sy277.app.core.data.repository.promos.PromosRepository;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.core.view.rebate.AutoRebateFragment;
import com.sy277.app1.model.rebate.RebateExpandVo;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RebateJobsTest {
    /** The welfare button's rebates: player01's games, three until expanded; an application needs its fields, login first. */
    @Test
    public void rebateGamesAndApplying() throws Exception {
        BackendServer.start();
        // Logging out first makes the app start as a guest, whatever earlier tests left behind.
        UserInfoModel.getInstance().logout();
        MainActivity main = AppStartTest.startApp();
        login("player01", "pass1234");
        main.findViewById(R.id.tab_main_page_3).performClick();
        // The third tab shows a dialog, and its tv_reply button opens the rebate page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_reply).performClick();
        RebateMainFragment page = (RebateMainFragment) opened(main);
        // The first child fragment of the rebate page is the auto-rebate list.
        AutoRebateFragment list = (AutoRebateFragment) page.getChildFragmentManager().getFragments().get(0);
        // Four rows before expanding: three games and, at index 3, the expand row, whose flag
        // starts false.
        Await.until(() -> rows(list, 0).size() == 4);
        assertFalse(rowsOf(list, 0, RebateExpandVo.class).get(0).getExpand());
        row(list, 0, 3).findViewById(R.id.tvExpand).performClick();
        // Expanding adds a row, and the fourth game row is game 2004.
        assertEquals(5, rows(list, 0).size());
        assertEquals(2004, rowsOf(list, 0, RebateInfoVo.class).get(3).getGameid());

        // The first row's action opens ApplyRebateFragment, found by its class-name tag.
        row(list, 0, 0).findViewById(R.id.action).performClick();
        idle();
        Fragment apply = page.getParentFragmentManager().findFragmentByTag(ApplyRebateFragment.class.getName());
        // Resetting the toasts makes the wait below see only this submit's answer.
        ShadowToast.reset();
        apply.requireView().findViewById(R.id.tvSubmit).performClick();
        // An empty form is refused until the server, role name and role ID are filled.
        Await.until(() -> "请填写区服、角色名和角色ID".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) apply.requireView().findViewById(R.id.etServer)).setText("双线1服");
        ((EditText) apply.requireView().findViewById(R.id.etRoleName)).setText("战神");
        ((EditText) apply.requireView().findViewById(R.id.etRoleId)).setText("88001");
        apply.requireView().findViewById(R.id.tvSubmit).performClick();
        Await.until(() -> "申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // After the application is accepted, the list reloads and the first row carries apply_id
        // 1.
        Await.until(() -> rowsOf(list, 0, RebateInfoVo.class).get(0).getApply_id() == 1);

        // Logged out, the repository's rebate call answers with status no_login.
        UserInfoModel.getInstance().logout();
        Await.Result<RebateListVo> guest = new Await.Result<>();
        new PromosRepository().getRebateGames(guest);
        assertEquals("no_login", guest.result().getStatus());
    }
}
