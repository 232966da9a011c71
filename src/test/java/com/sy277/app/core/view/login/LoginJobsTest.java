/*
 * Drives the login screen end to end against the test backend through LoginScreens: logging in by
 * account and password with the remembered-account list, the local and server checks, resetting a
 * password by phone code, and the download guard that sends a logged-out user to login. Each test
 * builds a new LoginScreens, which restarts the backend and logs out the shared UserInfoModel, so
 * no test sees another's user. Dialogs and toasts are read from Robolectric's shadows, and every
 * wait goes through Await, so work posted back to the main looper gets to run before the checks.
 */
package com.sy277.app.core.view.login;

import static com.sy277.app.core.view.login.LoginScreens.toast;
import static com.sy277.app.core.view.login.LoginScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.sy277.app.R;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.AppModel;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;
import com.sy277.v24.OneKeyDownloadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /** Logs in, fetches the user, remembers the account; the storage explanation shows only once. */
    @Test
    public void logsInWithAccountAndPassword() throws Exception {
        LoginScreens s = new LoginScreens().open();
        s.type(R.id.et_username, "player01").type(R.id.et_password, "pass1234").click(R.id.btn_login);
        // The first login raises an AlertDialog; pressing its negative button lets the flow go on,
        // so the screen can finish.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // waitClosed also pauses, stops and destroys the activity, so the second open() below
        // starts a new one.
        s.waitClosed();
        // The user name is filled in asynchronously, after the user fetch, so the test polls
        // rather than reading UserInfoModel at once.
        waitFor(() -> "player01".equals(UserInfoModel.getInstance().getUserName()));
        assertEquals("Player One", UserInfoModel.getInstance().getUserInfo().getUser_nickname());

        // Next time the account is remembered (and prefilled), and the explanation stays away.
        s.open();
        // open() on the same LoginScreens starts a new FragmentHolderActivity from the same
        // MainActivity and replaces activity and controller.
        assertEquals(View.VISIBLE, s.view(R.id.btn_history_account).getVisibility());
        s.click(R.id.btn_history_account);
        AlertDialog history = (AlertDialog) ShadowDialog.getLatestDialog();
        // The history list holds a single entry, the name used in the first login.
        assertEquals(1, history.getListView().getAdapter().getCount());
        assertEquals("player01", history.getListView().getAdapter().getItem(0));
        // clickAndWaitToast clears ShadowToast before clicking, so only a toast raised by this
        // click can end the wait.
        s.type(R.id.et_password, "pass1234").clickAndWaitToast(R.id.btn_login, "登录成功");
        s.waitClosed();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    /** An empty field warns with its hint; a wrong password shows the server's message. */
    @Test
    public void loginChecks() throws Exception {
        LoginScreens s = new LoginScreens().open();
        // Both fields are empty, so the expected toast is the username field's hint text, whatever
        // that hint is.
        s.click(R.id.btn_login);
        assertEquals(s.hint(R.id.et_username), toast());
        // With the name filled, the password field is checked next, again by its hint.
        s.type(R.id.et_username, "player01").click(R.id.btn_login);
        assertEquals(s.hint(R.id.et_password), toast());
        // The server's refusal must leave the screen open so the user can try again.
        s.type(R.id.et_password, "wrong1").clickAndWaitToast(R.id.btn_login, "用户名或密码错误");
        assertFalse(s.activity.isFinishing());
    }

    /** From the login screen: a wrong code is refused, the right one sets the new password. */
    @Test
    public void resetsPasswordThenLogsInWithTheNewOne() throws Exception {
        LoginScreens s = new LoginScreens().open();
        s.click(R.id.btn_forget_password);
        // The code request has to succeed before any reset attempt.
        s.type(R.id.et_reset_phone, "13800000001").clickAndWaitToast(R.id.tv_reset_send_code, "验证码已发送");
        // A fixed wrong code first; the next step retypes only the code, so both password fields
        // keep these values.
        s.type(R.id.et_reset_code, "000000").type(R.id.et_reset_password, "newpass1")
                .type(R.id.et_reset_password_confirm, "newpass1").clickAndWaitToast(R.id.btn_reset_password, "验证码错误");
        s.type(R.id.et_reset_code, BackendServer.sentCode("13800000001"))
                .clickAndWaitToast(R.id.btn_reset_password, "密码重置成功，请使用新密码登录");
        // view() looks on the visible top page, so et_username being found shows the reset page
        // has left the top; logging in with the new password shows the backend kept it.
        s.type(R.id.et_username, "player01").type(R.id.et_password, "newpass1").clickAndWaitToast(R.id.btn_login, "登录成功");
    }

    /** A download that needs a logged-in user opens the login screen (ClickDownloadGuard). */
    @Test
    public void downloadWithoutLoginOpensTheLoginScreen() {
        MainActivity main = AppStartTest.startApp();
        // Logged out after startApp, so the guard sees no user whatever state starting the app
        // left.
        UserInfoModel.getInstance().logout();
        AppModel.INSTANCE.setDownloadNeedLogin(true);
        // Storage write permission is granted up front, so a permission prompt is not what the
        // click runs into.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GameInfoVo game = new GameInfoVo();
        game.setGameid(7);
        // Game id 7 on both the game and the listener; the callbacks are empty because only the
        // started activity is checked.
        OneKeyDownloadHelper.INSTANCE.clickDownload(main, game, new DownloadListener(7) {
            @Override
            public void onStart(Progress progress) {
            }

            @Override
            public void onProgress(Progress progress) {
            }

            @Override
            public void onError(Progress progress) {
            }

            @Override
            public void onFinish(File file, Progress progress) {
            }

            @Override
            public void onRemove(Progress progress) {
            }
        });
        // The login screen may start from posted work, so the test polls for a started intent
        // before taking it.
        Await.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), login.getComponent().getClassName());
        // FragmentHolderActivity takes the class of the page to host from this extra.
        assertEquals(LoginFragment.class.getName(), login.getStringExtra("fragment_holder:class"));
    }
}
