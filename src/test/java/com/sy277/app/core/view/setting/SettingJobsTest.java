/*
 * Drives the settings page through its rows, found by their index under ll_setting_rows. The
 * close-account flow goes through three step pages: it stops at step 2 on a wrong password, and
 * with the right one it logs the user out and makes the server refuse that login. The other test
 * checks the update row, the plug-in download intent and logout. s.started() must be called after
 * a row opens a new screen, before that screen's views are read.
 */
package com.sy277.app.core.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sy277.app.R;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.core.view.pay.PayScreens;
import com.sy277.app.model.UserInfoModel;
import com.sy277.start.Await;
import com.sy277.v22.ui.Step1Fragment;
import com.sy277.v22.ui.Step2Fragment;
import com.sy277.v22.ui.Step3Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    /**
     * These indexes are the children's order under ll_setting_rows, so they must follow the
     * layout.
     */
    private static final int UPDATE = 0, PLUG_IN = 1, CLOSE_ACCOUNT = 2;

    /**
     * Clicks a row and idles, so that whatever the row opens is set up before the next step.
     */
    private static void row(PayScreens s, int index) {
        ((ViewGroup) s.view(R.id.ll_setting_rows)).getChildAt(index).performClick();
        PayScreens.idle();
    }

    /** utilcode's ToastUtils puts the text in the toast's own view. */
    @SuppressWarnings("deprecation")
    private static void waitUtilToast(String text) {
        // Until a first toast exists, getLatestToast is null. contentEquals compares the
        // CharSequence without converting it.
        Await.until(() -> ShadowToast.getLatestToast() != null && text.contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText()));
    }

    /** Step 1 wants the password, a wrong one ends at step 2; the right one closes the account, whose login is then refused. */
    @Test
    public void closesTheAccountThenItsLoginIsRefused() throws Exception {
        PayScreens s = new PayScreens().open(new SettingManagerFragment());
        // The settings page is kept so the test can return to its activity after the close-account
        // flow finishes.
        SettingManagerFragment settings = (SettingManagerFragment) s.top();
        row(s, CLOSE_ACCOUNT);
        // Moves s onto the newly started activity, so that top and view read the close-account
        // steps.
        s.started();
        assertTrue(s.top() instanceof Step1Fragment);
        ((EditText) s.view(R.id.et_verify_code)).setText("12345");
        s.click(R.id.btn_sure);
        waitUtilToast("请输入登录密码");
        ((EditText) s.view(R.id.et_verify_code)).setText("wrong99");
        s.click(R.id.btn_sure);
        assertTrue(s.top() instanceof Step2Fragment);
        s.click(R.id.btn_next_step);
        waitUtilToast("密码错误");
        assertTrue(s.activity.isFinishing());
        assertTrue(UserInfoModel.getInstance().isLogined());

        // The first flow's activity is finishing, so s is pointed back at the settings activity.
        s.activity = settings.requireActivity();
        row(s, CLOSE_ACCOUNT);
        s.started();
        ((EditText) s.view(R.id.et_verify_code)).setText("pass1234");
        s.click(R.id.btn_sure);
        s.click(R.id.btn_next_step);
        // Step 3 appears after the server has closed the account, so it is awaited.
        Await.until(() -> s.top() instanceof Step3Fragment);
        assertFalse(UserInfoModel.getInstance().isLogined());
        // Once the user is logged out, the logout button is hidden.
        assertFalse(settings.findViewById(R.id.btn_logout).isShown());

        Await.Result<UserInfoVo> login = new Await.Result<>();
        new LoginRepository().login("player01", "pass1234", login);
        // The server refuses the closed account's login with a message.
        assertEquals("该账号已注销", login.result().getMsg());
    }

    /** The app's version is the latest; the plug-in is handed to the system to download; logout leaves. */
    @Test
    public void updateCheckPlugInAndLogout() throws Exception {
        PayScreens s = new PayScreens().open(new SettingManagerFragment());
        row(s, UPDATE);
        // The update row reports that the app is already the latest version.
        PayScreens.waitToast("已是最新版本");
        row(s, PLUG_IN);
        // The plug-in row starts an activity asynchronously, so the test waits for it before
        // taking it.
        Await.until(() -> shadowOf(s.activity).peekNextStartedActivity() != null);
        Intent download = shadowOf(s.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // An ACTION_VIEW intent whose data ends in the plug-in's apk path hands the download to
        // the system.
        assertTrue(download.getDataString().endsWith("me/download/wxpay_plugin.apk"));
        s.click(R.id.btn_logout);
        assertFalse(UserInfoModel.getInstance().isLogined());
        // Logout clears the login and finishes the activity.
        assertTrue(s.activity.isFinishing());
    }
}
