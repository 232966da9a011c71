package com.sy277.app.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.ImageButton;

import com.sy277.app.R;
import com.sy277.app.config.MmkvKeys;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.community.task.NewTaskCenterFragment;
import com.sy277.app.core.view.coupon.CouponFragment;
import com.sy277.app.core.view.coupon.CouponPages;
import com.sy277.app.core.view.login.LoginActivity;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FullScreenTabDialogTest {
    /**
     * MainActivity's welfare button, for player02 (signed in today): the sign button shows it as
     * the server says; its tabs open the new task center and the coupon center, or the login
     * screen once logged out.
     */
    @Test
    public void tabsOpenTheTaskAndCouponCenters() throws Exception {
        BackendServer.start();
        CouponPages.login("player02", "secret99");
        MainActivity main = AppStartTest.startApp();

        ImageButton sign = open(main).findViewById(R.id.i_btn_sign);
        // Waits for the server's answer to switch the sign button to its signed image.
        Await.until(() -> shadowOf(sign.getDrawable()).getCreatedFromResId() == R.mipmap.ic_dlg_signed);
        sign.performClick();
        // The fragment_holder:class extra names the fragment the holder activity shows.
        assertEquals(NewTaskCenterFragment.class.getName(), nextPage(main).getStringExtra("fragment_holder:class"));

        Dialog dialog = open(main);
        dialog.findViewById(R.id.tv_coupon).performClick();
        // A tab click also dismisses the dialog.
        assertFalse(dialog.isShowing());
        assertEquals(CouponFragment.class.getName(), nextPage(main).getStringExtra("fragment_holder:class"));

        UserInfoModel.getInstance().logout();
        open(main).findViewById(R.id.tv_coupon).performClick();
        // Logged out, the coupon tab opens the login screen instead of a page.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opened at 01:00 UTC+8 by a user who signed in at 20:00 UTC+8 the evening before (and whom
     * the server has not yet answered for), the sign button asks to sign. The dialog is
     * instrumented, so that its clock is Robolectric's, which the test sets.
     */
    @Test
    @Config(instrumentedPackages = "com.sy277.app.core.dialog.FullScreenTabDialog")
    public void aSignInOfTheEveningBeforeIsNotToday() throws Exception {
        BackendServer.start();
        CouponPages.login("player01", "pass1234");
        MainActivity main = AppStartTest.startApp();

        long hour = 3_600_000L, day = 24 * hour;
        // Rounded up to a whole UTC day past the uptime, so the clock only moves forward, plus 17
        // h: 17:00 UTC is 01:00 UTC+8. Uptime 1 000 ms gives 86 400 000 + 61 200 000 = 147 600
        // 000.
        long now = (SystemClock.uptimeMillis() / day + 1) * day + 17 * hour;
        SystemClock.setCurrentTimeMillis(now);
        // Five hours earlier: 12:00 UTC, 20:00 UTC+8 of the day before.
        MMKV.defaultMMKV().encode(MmkvKeys.SIGNLASTDATE + UserInfoModel.getInstance().getUserInfo().getUid(), now - 5 * hour);
        // Clears the signed flag, so only the stored date decides.
        MMKV.defaultMMKV().encode(MmkvKeys.TODAY_SIGNED, false);
        ImageButton sign = open(main).findViewById(R.id.i_btn_sign);
        // Checked at once, before the server can answer and change the image.
        assertEquals(R.mipmap.ic_dlg_go_sign, shadowOf(sign.getDrawable()).getCreatedFromResId());
    }

    private static Dialog open(MainActivity main) {
        main.findViewById(R.id.tab_main_page_3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(FullScreenTabDialog.class, dialog.getClass());
        return dialog;
    }

    private static Intent nextPage(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
