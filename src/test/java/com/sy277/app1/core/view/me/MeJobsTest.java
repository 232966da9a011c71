/*
 * Exercises the fifth main tab, MeFragment, hosted by the main activity of a fresh PayScreens.
 * Each test calls openMe first. opened reports which page an entry's click started, while open
 * shows that page through PayScreens so the test can inspect it via s. The helpers wait on toasts,
 * dialogs and list counts because the answers arrive asynchronously, and push feeds messages
 * straight into the push service.
 */
package com.sy277.app1.core.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.igexin.sdk.message.GTTransmitMessage;
import com.sy277.app.R;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.core.view.pay.PayScreens;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app.push.PushIntentService;
import com.sy277.start.Await;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** The app's last tab, with player01 logged in, and the pages its entries open. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * Recreated by each openMe, so every test works on its own screens.
     */
    private PayScreens s;
    private MeFragment me;

    private void openMe() throws Exception {
        s = new PayScreens();
        s.main.findViewById(R.id.tab_main_page_5).performClick();
        PayScreens.idle();
        // The tab's fragment is looked up by its tag once the click's transaction has run.
        me = (MeFragment) s.main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
    }

    private String text(int id) {
        return ((TextView) me.findViewById(id)).getText().toString();
    }

    /** The page (or activity) an entry opened. */
    private String opened(int id) {
        me.findViewById(id).performClick();
        Intent next = shadowOf(s.main).getNextStartedActivity();
        String page = next.getStringExtra("fragment_holder:class");
        // Uses the holder's fragment class when the intent carries one, otherwise the started
        // activity; the regex keeps what follows the last dot, so
        // com.sy277.app.core.view.login.LoginFragment gives LoginFragment.
        return (page != null ? page : next.getComponent().getClassName()).replaceAll(".*\\.", "");
    }

    /** The entry's page, shown. */
    private void open(int id) {
        me.findViewById(id).performClick();
        // The entry was clicked on main, so s.activity is set to it before started is called.
        s.activity = s.main;
        s.started();
    }

    /** Logged in: the user card, coupon count and banner; each entry opens its page. Logged out: the guest card, and login first. */
    @Test
    public void userCardAndEntries() throws Exception {
        openMe();
        // The coupon count and the banner are awaited together before the card is read.
        Await.until(() -> "1".equals(text(R.id.tv_coupon_count)) && me.findViewById(R.id.iv_ad).isShown());
        // Joined into one string so a single assertion checks nickname, username, tv_daibi and
        // tv_integral.
        assertEquals("Player One 用户名：player01 120.00 300", text(R.id.tv_nickname) + " " + text(R.id.tv_username)
                + " " + text(R.id.tv_daibi) + " " + text(R.id.tv_integral));
        assertTrue(me.findViewById(R.id.tv_plus_t2).isShown());
        // Clicked in this order; the expected names below follow it one to one, each followed by a
        // space.
        int[] ids = {R.id.v_recharge, R.id.v_integral, R.id.tv_message, R.id.iv_kefu, R.id.tv_game_card, R.id.tv_task,
                R.id.tv_tip, R.id.tv_record, R.id.iv_setting, R.id.tv_download, R.id.v_plus, R.id.v_user_action,
                R.id.tv_coupon, R.id.tv_share, R.id.tv_guide, R.id.tv_real, R.id.tv_plus_active};
        StringBuilder pages = new StringBuilder();
        for (int id : ids) pages.append(opened(id)).append(' ');
        assertEquals("RechargeFragment CommunityIntegralMallFragment MessageMainFragment NewKeFuCenterFragment "
                + "GameWelfareFragment NewTaskCenterFragment ActivityAnnouncementFragment CurrencyMainFragment "
                + "SettingManagerFragment GameDownloadManagerFragment JPPlusActivity CommunityUserFragment "
                + "MyCouponsListFragment InviteFriendFragment GameGuideListFragment CertificationFragment PlusActiveFragment ",
                pages.toString());

        UserInfoModel.getInstance().logout();
        PayScreens.idle();
        // The same fragment is read again after the logout, and tv_share serves as an entry that
        // needs an account.
        assertEquals("请点击登录或注册 0.00", text(R.id.tv_nickname) + " " + text(R.id.tv_daibi));
        assertEquals(View.GONE, me.findViewById(R.id.tv_coupon_count).getVisibility());
        assertEquals("LoginFragment", opened(R.id.tv_share));
    }

    /** A valid code's rewards, the same code again and an unknown one refused, an empty field not sent; the record lists the used codes. */
    @Test
    public void giftCodes() throws Exception {
        openMe();
        me.findViewById(R.id.tv_exchange).performClick();
        // With the field empty only the toast appears, so exchange, which waits for a dialog, is
        // not used here.
        assertEquals("请填写激活码", ShadowToast.getTextOfLatestToast());
        assertEquals("100积分已到账", exchange("GIFT-INTEGRAL-100"));
        assertEquals("兑换码无效或已被使用", exchange("GIFT-INTEGRAL-100"));
        assertEquals("兑换码无效或已被使用", exchange("NO-SUCH-CODE"));
        assertEquals("50积分\n5元代金券", exchange("GIFT-BUNDLE"));
        // 450 points: the 300 shown on the card, plus 100 from the first code and 50 from the
        // bundle; the refused codes add nothing.
        assertEquals(300 + 100 + 50, PayScreens.login().getIntegral());

        open(R.id.tv_exchange_record);
        assertTrue(s.top() instanceof ExchangeRecordFragment);
        // Two records, one for each accepted code.
        assertEquals(2, ((RecyclerView) s.view(R.id.rv_list)).getAdapter().getItemCount());
    }

    /**
     * Remembers the dialog shown before, so the wait ends only on a new one, then dismisses it and
     * returns its message: the server's answer, or each reward on its own line.
     */
    private String exchange(String code) {
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) me.findViewById(R.id.et_exchange)).setText(code);
        me.findViewById(R.id.tv_exchange).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The user's coin records, all of them, then each type on its tab. */
    @Test
    public void coinRecordsByType() throws Exception {
        openMe();
        open(R.id.tv_record);
        RecyclerView list = s.view(R.id.rv_list);
        // All three records load first; checking the tab button with id 3 leaves one record, and
        // id 2 leaves two.
        Await.until(() -> list.getAdapter().getItemCount() == 3);
        ((RadioGroup) s.view(R.id.rg_tabs)).check(3);
        // The child count is awaited too, so the row is laid out before its amount is read.
        Await.until(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("-30.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
        ((RadioGroup) s.view(R.id.rg_tabs)).check(2);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
    }

    /** A pushed message marks the message entry and is listed unread; opened, it stays read (another user's is not listed). The language switch stores the other script. */
    @Test
    public void messagesAndLanguage() throws Exception {
        openMe();
        push("{\"message_title\":\"充值到账\",\"message_content\":\"100平台币已到账\"}");
        // Addressed to uid 10002 rather than the logged-in user, so it must not be listed; the
        // first message carries no uid.
        push("{\"uid\":10002,\"message_title\":\"别人的消息\"}");
        Await.until(() -> tipIs(R.drawable.me_message_new));
        open(R.id.tv_message);
        RecyclerView list = s.view(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_unread).getVisibility());
        // Opening the row shows its content in a dialog and marks it read, which brings back the
        // plain icon.
        s.clickRow(R.id.rv_list, 0);
        assertEquals("100平台币已到账", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        Await.until(() -> tipIs(R.drawable.me_message));
        open(R.id.tv_message);
        assertEquals(View.INVISIBLE, ((RecyclerView) s.view(R.id.rv_list)).getChildAt(0).findViewById(R.id.tv_unread).getVisibility());

        me.findViewById(R.id.tv_lang).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(find(dialog, "是否切换为繁体中文？") != null);
        find(dialog, "是").performClick();
        PayScreens.idle();
        // The choice is stored in MMKV's default instance under the LANGUAGE key.
        assertEquals("hant", MMKV.defaultMMKV().decodeString("LANGUAGE", ""));
        // The recreated MainActivity's 我的 tab is in traditional characters.
        MainActivity recreated = null;
        // The recreated activity is the resumed MainActivity that is not s.main.
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (a instanceof MainActivity && a != s.main) recreated = (MainActivity) a;
        }
        recreated.findViewById(R.id.tab_main_page_5).performClick();
        PayScreens.idle();
        MeFragment hant = (MeFragment) recreated.getSupportFragmentManager().findFragmentByTag("main_tab_4");
        assertEquals("簡繁切換", ((TextView) hant.findViewById(R.id.tv_lang)).getText().toString());
    }

    /**
     * Calls the push service's handler directly, with no context and a transmit message whose
     * payload is the JSON as UTF-8 bytes.
     */
    private static void push(String json) {
        new PushIntentService().onReceiveMessageData(null, new GTTransmitMessage("m", "t", json.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Index 1 of getCompoundDrawables is the top drawable; its shadow tells which resource it was
     * created from.
     */
    private boolean tipIs(int drawable) {
        return shadowOf(((TextView) me.findViewById(R.id.tv_message)).getCompoundDrawables()[1]).getCreatedFromResId() == drawable;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text, or null
     * when none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
