/*
 * Covers the guide pages and the new-game coupon page against the local backend, as a guest on a
 * freshly started app. The top helper finds the page a click pushed, and clickItem picks an entry
 * of whatever list dialog was shown last. The coupon test alternates row clicks and dialog picks,
 * logging in between, so the same pick first leads to the login page and then claims the coupon.
 */
package com.sy277.app1.core.view.game;

import static com.sy277.app.core.view.coupon.CouponPages.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.sy277.app.R;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.coupon.CouponPages;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.model.game.GuideA;
import com.sy277.app1.model.game.GuideP;
import com.sy277.app1.model.game.GuideS;
import com.sy277.app1.model.game.GuideT;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GuideJobsTest {
    private MainActivity main;

    @Before
    public void startApp() throws Exception {
        BackendServer.start();
        UserInfoModel.getInstance().logout();
        main = AppStartTest.startApp();
    }

    /**
     * Idles the main looper so pending fragment transactions commit, then scans from the end so
     * the most recently added fragment of the type wins; fails the test when none matches.
     */
    private static <T extends Fragment> T top(FragmentHolderActivity holder, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> all = holder.getSupportFragmentManager().getFragments();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list shows the recommended entries and the guides; a guide opens with all its parts. */
    @Test
    public void guideListOpensAGuide() {
        GameGuideListFragment list = new GameGuideListFragment();
        FragmentHolderActivity holder = CouponPages.open(main, list);
        View rv = list.requireView().findViewById(R.id.recycler_view);
        Await.until(() -> row(rv, "龙城霸业新手入门") != null);
        // The header's third image must be present alongside the guide rows.
        assertNotNull(rv.findViewById(R.id.iv3));

        row(rv, "龙城霸业新手入门").performClick();
        GameGuideInfoFragment info = top(holder, GameGuideInfoFragment.class);
        Await.until(() -> "龙城霸业".contentEquals(info.b.tvName.getText()));
        // The guide's parts in display order: its title, a code, a text, a picture and a second
        // text, five in all.
        List<Object> parts = info.mAdapter.getData();
        assertEquals("龙城霸业新手入门", ((GuideT) parts.get(0)).getTitle());
        assertEquals("LCBY-2026-NEW", ((GuideA) parts.get(1)).getCode());
        assertEquals("第一天先做主线任务，等级到三十级再去副本。", ((GuideS) parts.get(2)).getContent());
        assertEquals("http://127.0.0.1:1/guide/1-1.png", ((GuideP) parts.get(3)).getUrl());
        assertEquals("每天记得领取签到奖励活跃宝箱。", ((GuideS) parts.get(4)).getContent());
        assertEquals(5, parts.size());
        Await.until(() -> row(info.b.xRlv, "LCBY-2026-NEW") != null);
        // The text row is rendered with four leading spaces, so it is matched with them.
        assertNotNull(row(info.b.xRlv, "    第一天先做主线任务，等级到三十级再去副本。"));
    }

    /** A new game's coupon is claimed after a login, once. */
    @Test
    public void newGameCouponClaimedAfterLogin() {
        NewGameCouponFragment page = new NewGameCouponFragment();
        FragmentHolderActivity holder = CouponPages.open(main, page);
        View rv = page.requireView().findViewById(R.id.recycler_view);
        Await.until(() -> row(rv, "剑影江湖") != null);
        assertNotNull(row(rv, "今日首发"));
        assertNotNull(row(rv, "昨日首发"));

        row(rv, "剑影江湖").performClick();
        // Still a guest, so picking the coupon starts the login page instead of claiming it; the
        // holder's intent names that page in its extra.
        clickItem(0);
        assertEquals(LoginFragment.class.getName(),
                shadowOf(holder).getNextStartedActivity().getStringExtra("fragment_holder:class"));

        CouponPages.login("player01", "pass1234");
        row(rv, "剑影江湖").performClick();
        // Cleared so the wait below cannot match an older toast.
        ShadowToast.reset();
        clickItem(0);
        Await.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        row(rv, "剑影江湖").performClick();
        // Reopened, the dialog's first entry carries the claimed mark.
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("10元券 · 仅限剑影江湖（已领取）", again.getListView().getAdapter().getItem(0));
    }

    /**
     * Clicks the entry at index in the latest dialog's list, passing the index as its id too, then
     * idles so whatever the click posted to the main thread runs.
     */
    private static void clickItem(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
