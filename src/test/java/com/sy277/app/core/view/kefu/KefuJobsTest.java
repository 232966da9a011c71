/*
 * Robolectric tests drive the service centre against the local BackendServer. openCenter starts
 * NewKeFuCenterFragment in a FragmentHolderActivity, click taps one child of a container on the
 * top page and returns whatever page is on top afterwards, and login signs a user in through
 * LoginRepository. The holder field is shared state: click and top read whichever holder was last
 * built, so openCenter (or another holder build) must come before them. Rows are picked by index,
 * the constants naming the order of the centre's service list.
 */
package com.sy277.app.core.view.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qk.plugin.customservice.CustomServiceActivity;
import com.qk.plugin.customservice.CustomServiceBean;
import com.sy277.app.BaseApp;
import com.sy277.app.R;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The service centre as MeFragment, MainFragment's float and ProblemHolder open it. */
@RunWith(RobolectricTestRunner.class)
public class KefuJobsTest {
    /** Rows of the centre's service list. */
    private static final int ONLINE = 0, MANUAL = 1, VIP = 2, FEEDBACK = 3;

    /**
     * Started fresh for each test; every holder is built from an intent it fires.
     */
    private MainActivity main;
    /**
     * The holder activity built most recently; top reads its fragments.
     */
    private FragmentHolderActivity holder;

    @Before
    public void startApp() throws Exception {
        // A fresh server and a logout each time, so no earlier login remains.
        BackendServer.start();
        UserInfoModel.getInstance().logout();
        main = AppStartTest.startApp();
    }

    @Test
    public void contactsOpenWhatTheirCodeBuildsOrSayTheAppIsMissing() {
        NewKeFuCenterFragment center = openCenter();
        ViewGroup contacts = center.findViewById(R.id.ll_kefu_contact);
        // The contacts load from the server; three are expected before the first is tapped.
        Await.until(() -> contacts.getChildCount() == 3);
        contacts.getChildAt(0).performClick();
        assertEquals("https://m.me/gamebox.service", shadowOf(holder).getNextStartedActivity().getDataString());

        KefuCenterFragment page = click(R.id.ll_kefu_service, MANUAL);
        TextView group = page.findViewById(R.id.tv_kefu_text_2);
        // The group number is loaded before the join button is used.
        Await.until(() -> "612770277".contentEquals(group.getText()));
        page.findViewById(R.id.btn_kefu_text_2).performClick();
        String join = shadowOf(holder).getNextStartedActivity().getDataString();
        // Checked only at its start and end: the QQ scheme prefix and the encoded key.
        assertTrue(join, join.startsWith("mqqopensdkapi://bizAgent/qm/qr?url=") && join.endsWith("k%3DXk27pQm9wLr3TzA0vB5cHd8eFj1gNs6u"));

        // Without an app for the link: the QQ group and Messenger say so.
        shadowOf(holder.getApplication()).checkActivities(true);
        page.findViewById(R.id.btn_kefu_text_2).performClick();
        assertEquals("未安装手机QQ或安装的版本不支持", ShadowToast.getTextOfLatestToast());
        contacts.getChildAt(0).performClick();
        assertEquals("未安装能打开此链接的应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuestionOpensItsTopic() {
        openCenter();
        // Index 2 of the question list opens the account topic.
        KefuItemFragment page = click(R.id.ll_kefu_question, 2);
        assertEquals("账号问题", ((TextView) page.findViewById(R.id.tv_base_title)).getText().toString());
        RecyclerView list = page.findViewById(R.id.rlv);
        Await.until(() -> list.getChildCount() == 3);
        // Child 1 is the second of the three loaded rows.
        assertEquals("一个手机号能绑定几个账号？", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aRatingIsSentWithItsScore() {
        login("player01", "pass1234");
        openCenter();
        KefuCenterFragment page = click(R.id.ll_kefu_service, MANUAL);
        RecyclerView people = page.findViewById(R.id.recyclerView);
        // Four service people are listed; the second is rated satisfied.
        Await.until(() -> people.getChildCount() == 4);
        people.getChildAt(1).performClick();
        // The latest dialog is the rating dialog the click just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_grade_satisfaction).performClick();
        waitToast("感谢您对我们工作的肯定");

        // Not satisfied: a reason is asked for, and an empty one refused.
        Await.until(() -> people.getChildCount() == 4);
        people.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_grade_not_satisfaction).performClick();
        // The root view of the reason dialog holds its confirm button.
        View reason = ShadowDialog.getLatestDialog().findViewById(R.id.et_answer_commit).getRootView();
        reason.findViewById(R.id.tv_btn_confirm).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.et_answer_commit)).setText("回复太慢");
        reason.findViewById(R.id.tv_btn_confirm).performClick();
        waitToast("我们将努力做得更好");
    }

    /** Logged out: the login page; below VIP 1: what it takes; VIP 1: that level's WeChat, its picture loaded. */
    @Test
    public void vipContactOfTheUsersLevel() {
        NewKeFuCenterFragment center = openCenter();
        Await.until(() -> ((ViewGroup) center.findViewById(R.id.ll_kefu_contact)).getChildCount() == 3);
        click(R.id.ll_kefu_service, VIP);
        // Logged out, the VIP row starts LoginFragment's holder.
        assertEquals(LoginFragment.class.getName(), shadowOf(holder).getNextStartedActivity().getStringExtra("fragment_holder:class"));

        login("player01", "pass1234");
        click(R.id.ll_kefu_service, VIP);
        waitToast("VIP用户专属，累计充值满500元即可成为VIP");

        // player02's level is VIP 1, which opens the WeChat page.
        login("player02", "secret99");
        click(R.id.ll_kefu_service, VIP);
        Await.until(() -> top() instanceof VIPWechatFragment);
        // The VIP picture is kept in MMKV under VIP_SERVICE as a PNG data URL.
        assertTrue(MMKV.defaultMMKV().decodeString("VIP_SERVICE", "").startsWith("data:image/png;base64,"));
        VIPWechatFragment vip = top();
        // The page's local path is awaited non-empty, showing the picture was loaded.
        Await.until(() -> !vip.getLocalPath().isEmpty());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        login("player01", "pass1234");
        openCenter();
        FeedBackFragment page = click(R.id.ll_kefu_service, FEEDBACK);
        TextView count = page.findViewById(R.id.tv_feedback_count);
        // The count comes from the server: none before the first submit.
        Await.until(() -> "您已提交0条反馈".contentEquals(count.getText()));
        page.findViewById(R.id.btn_feedback_commit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_feedback_content)).setText("下载速度太慢");
        ((EditText) page.findViewById(R.id.et_feedback_contact)).setText("13800000001");
        page.findViewById(R.id.btn_feedback_commit).performClick();
        waitToast("提交成功，感谢您的反馈");
        Await.until(() -> "您已提交1条反馈".contentEquals(count.getText()));
    }

    /** The plug-in's page shows EmotionAdapter's pages, 20 emotions each; from login, the forgotten-password identity. */
    @Test
    public void onlineServiceOpensThePlugin() {
        login("player01", "pass1234");
        openCenter();
        // Granted before the click, so the plug-in's opening doesn't wait on a permission request.
        shadowOf(holder.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(R.id.ll_kefu_service, ONLINE);
        Intent next = shadowOf(holder).getNextStartedActivity();
        // The plug-in bean carries the user's name with a figure in brackets as its username.
        assertEquals("player01(120.0)", ((CustomServiceBean) next.getSerializableExtra(CustomServiceActivity.EXTRA_BEAN)).username);
        CustomServiceActivity chat = Robolectric.buildActivity(CustomServiceActivity.class, next).setup().get();
        ViewPager pager = chat.findViewById(android.R.id.list);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        idle();
        // Page p holds emotions 20p to 20p+19, so emotion 40 is the first of page 2, code point
        // 0x1F600 plus 40.
        String emotion40 = new String(Character.toChars(0x1F600 + 40));
        boolean shown = false;
        // The pager keeps neighbouring pages as children too, so each child's first view is
        // checked for that emotion.
        for (int i = 0; i < pager.getChildCount(); i++) {
            shown |= emotion40.contentEquals(((TextView) ((ViewGroup) pager.getChildAt(i)).getChildAt(0)).getText());
        }
        assertTrue(shown);

        UserInfoModel.getInstance().logout();
        FragmentHolderActivity.startFragmentInActivity(main, LoginFragment.newInstance());
        // The login page opens in a new holder, which later calls to top read.
        holder = Robolectric.buildActivity(FragmentHolderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        top().requireView().findViewById(R.id.btn_forget_password).performClick();
        idle();
        top().requireView().findViewById(R.id.tv_reset_kefu).performClick();
        next = shadowOf(holder).getNextStartedActivity();
        // From the forgotten-password screen the bean names 忘记密码 as the user.
        assertEquals("忘记密码", ((CustomServiceBean) next.getSerializableExtra(CustomServiceActivity.EXTRA_BEAN)).username);
    }

    private void login(String username, String password) {
        // Waits for the app's AES token before calling login, then stores the returned user in
        // UserInfoModel.
        Await.until(() -> BaseApp.instance().getAesToken() != null);
        Await.Result<UserInfoVo> result = new Await.Result<>();
        new LoginRepository().login(username, password, result);
        UserInfoModel.getInstance().login(result.result().getData());
    }

    private NewKeFuCenterFragment openCenter() {
        NewKeFuCenterFragment center = new NewKeFuCenterFragment();
        FragmentHolderActivity.startFragmentInActivity(main, center);
        // Builds the holder from the intent main just fired and makes it the one top reads.
        holder = Robolectric.buildActivity(FragmentHolderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return center;
    }

    /** Clicks row index of the top page's list container, then returns the top page. */
    private <F extends Fragment> F click(int container, int index) {
        ((ViewGroup) top().requireView().findViewById(container)).getChildAt(index).performClick();
        // Idling lets the page transaction the click posted land before top is read.
        idle();
        return top();
    }

    @SuppressWarnings("unchecked")
    private <F extends Fragment> F top() {
        List<Fragment> pages = holder.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list, shown or not, cast unchecked to the caller's
        // type; a wrong type fails at the caller.
        return (F) pages.get(pages.size() - 1);
    }

    private static void waitToast(String text) {
        // The latest toast is polled until it matches, as it appears after the server answers.
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void idle() {
        // Runs everything posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
