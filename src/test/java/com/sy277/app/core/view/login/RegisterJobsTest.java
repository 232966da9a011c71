/*
 * Covers registration from LoginActivity's register page: by user name on the form shown first, by
 * phone with a texted code, and the local checks, then the server's. Before each test both storage
 * permissions are granted, a new LoginScreens opens LoginActivity on a restarted backend, and the
 * register button is clicked, so every test starts on the register page. Local refusals are read
 * from the latest toast straight after a click, while server answers are waited for with
 * clickAndWaitToast.
 */
package com.sy277.app.core.view.login;

import static com.sy277.app.core.view.login.LoginScreens.toast;
import static com.sy277.app.core.view.login.LoginScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.sy277.app.R;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {
    private LoginScreens s;

    @Before
    public void openRegister() throws Exception {
        // Both storage permissions are granted before the activity starts, so opening the login
        // screen does not stop at a permission request.
        shadowOf(ApplicationProvider.<Application>getApplicationContext())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        s = new LoginScreens().openLoginActivity();
        // click idles the main looper, so the register page is already the top page when a test
        // calls view().
        s.click(R.id.btn_register);
    }

    /** Outside China the user-name form shows first. */
    @Test
    public void registersByUserName() throws Exception {
        ((CheckBox) s.view(R.id.cb_agreement)).setChecked(true);
        // The agreement box is ticked first; registerChecks shows that an unticked box stops
        // registration with a toast.
        s.type(R.id.et_register_account, "newbie_07").type(R.id.et_register_account_password, "abc12345")
                .type(R.id.et_register_account_password_confirm, "abc12345")
                .clickAndWaitToast(R.id.btn_register, "注册成功");
        // Registration closes the screen and logs the new name in, as the waits below check.
        s.waitClosed();
        waitFor(() -> "newbie_07".equals(UserInfoModel.getInstance().getUserName()));
        assertEquals("newbie_07", UserInfoModel.getInstance().getLastLoggedAccount());
        // The name must also appear in the sdk_users preferences under users_quanquan; an absent
        // key reads as the default and fails the check.
        assertTrue(ApplicationProvider.getApplicationContext().getSharedPreferences("sdk_users", Context.MODE_PRIVATE)
                .getString("users_quanquan", "").contains("newbie_07"));
    }

    @Test
    public void registersByPhone() throws Exception {
        // Switches the register page to the phone form.
        s.click(R.id.tv_register_action);
        ((CheckBox) s.view(R.id.cb_agreement)).setChecked(true);
        s.type(R.id.et_register_phone, "13900000009").clickAndWaitToast(R.id.tv_send_code, "验证码已发送");
        // The right code is taken from BackendServer.sentCode for the same number.
        s.type(R.id.et_verification_code, BackendServer.sentCode("13900000009"))
                .type(R.id.et_phone_password, "abc12345").clickAndWaitToast(R.id.btn_register, "注册成功");
        s.waitClosed();
        waitFor(() -> "13900000009".equals(UserInfoModel.getInstance().getUserName()));
    }

    /** The local checks, then the server's: a taken name and a wrong code. */
    @Test
    @SuppressWarnings("deprecation") // Toast.getView
    public void registerChecks() throws Exception {
        // Agreement not yet ticked: this is the first check, so the other fields don't matter
        // here.
        s.type(R.id.et_register_account, "player01").click(R.id.btn_register);
        // utilcode's ToastUtils puts the text in the toast's own view.
        TextView agreement = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("请先阅读并同意平台用户协议，游戏隐私协议，服务及许可协议。", agreement.getText().toString());
        ((CheckBox) s.view(R.id.cb_agreement)).setChecked(true);
        // "1abc" is refused locally, and the toast is the account field's hint.
        s.type(R.id.et_register_account, "1abc").click(R.id.btn_register);
        assertEquals(s.hint(R.id.et_register_account), toast());
        // A password with Chinese characters is refused before the confirmation is compared.
        s.type(R.id.et_register_account, "player01").type(R.id.et_register_account_password, "密码123456").click(R.id.btn_register);
        assertEquals("密码不支持中文", toast());
        // The confirmation differs from the password by one trailing character.
        s.type(R.id.et_register_account_password, "abc12345").type(R.id.et_register_account_password_confirm, "abc123456")
                .click(R.id.btn_register);
        assertEquals("两次输入的密码不一致", toast());
        // With every local check passed the request reaches the server, which refuses player01 as
        // already taken.
        s.type(R.id.et_register_account_password_confirm, "abc12345").clickAndWaitToast(R.id.btn_register, "用户名已存在");

        // Switches to the phone form; the account form's entries play no part below.
        s.click(R.id.tv_register_action);
        // With no phone number typed, sending a code is refused locally.
        s.click(R.id.tv_send_code);
        assertEquals("请输入正确的手机号码", toast());
        // Phone and password filled but no code, so the code field's hint is the toast.
        s.type(R.id.et_register_phone, "13900000009").type(R.id.et_phone_password, "abc12345").click(R.id.btn_register);
        assertEquals(s.hint(R.id.et_verification_code), toast());
        // A wrong code gets past the local checks and is refused by the server; the screen stays
        // open.
        s.type(R.id.et_verification_code, "000000").clickAndWaitToast(R.id.btn_register, "验证码错误");
        assertFalse(s.activity.isFinishing());
    }
}
