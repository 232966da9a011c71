/*
 * Robolectric tests of the discount page reached from the recommend page's plaque. discountPage
 * starts the backend and logs out, launches the app, waits for a CP1 row on the recommend list and
 * clicks it. It then waits until the NewDiscountFragment that opened holds three adapter entries.
 * The first test walks a section's coupon through the login gate, a successful claim whose dialog
 * leads to the coupon list, and a refused second claim. The refusal is checked in the UI and again
 * through the repository. The second test appends a single-game section and a video entry and
 * checks the rows they render.
 */
package com.sy277.v21.ui;

import static com.sy277.app.core.view.main.HomePages.find;
import static com.sy277.app.core.view.main.HomePages.home;
import static com.sy277.app.core.view.main.HomePages.opened;
import static com.sy277.app.core.view.main.HomePages.row;
import static com.sy277.app.core.view.main.HomePages.rows;
import static com.sy277.app.core.view.main.HomePages.rowsOf;
import static com.sy277.app.core.view.main.HomePages.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.sy277.app.R;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.repository.main.BtGameRepository;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.core.view.main.HomePages;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.model.main.recommend.CP1;
import com.sy277.app1.model.main.recommend.CouponInfoVo;
import com.sy277.app1.model.main.recommend.YXVo;
import com.sy277.app1.model.test.PlayerUrlVo;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NewDiscountTest {
    /** The discount plaque opens the discount page; a game's coupon asks for a login, then is claimed once. */
    @Test
    public void discountGamesAndTheirCoupons() throws Exception {
        NewDiscountFragment page = discountPage();
        // the list's header picture comes before the rows
        View section = row(page, R.id.xRlv, 1 + page.adapter.getData().indexOf(rowsOfPage(page)));
        View coupon = find(section, "领5元券");
        assertNotNull(coupon);

        coupon.performClick();
        // getNextStartedActivity consumes the intent, so the check further down sees only the
        // activity started after the claim.
        assertEquals(LoginFragment.class.getName(), shadowOf(page.requireActivity()).getNextStartedActivity()
                .getStringExtra("fragment_holder:class"));
        // Once logged in, the same click sends the claim. until runs the main looper until an
        // AlertDialog showing the success text is the latest dialog.
        HomePages.login("player01", "pass1234");
        coupon.performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "领取成功") != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the dialog button run before the started activity is read.
        HomePages.idle();
        assertEquals(MyCouponsListFragment.class.getName(), shadowOf(page.requireActivity()).getNextStartedActivity()
                .getStringExtra("fragment_holder:class"));

        // A third click on the same coupon shows the already-claimed text. It is checked without
        // waiting.
        coupon.performClick();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已领取过该券"));
        // A claim of coupon 9001 sent straight through the repository is refused with the same
        // message, so the refusal comes from the backend and not only from the page. result()
        // blocks until onAfter.
        CouponInfoVo claimed = new CouponInfoVo();
        claimed.setCoupon_id(9001);
        Await.Result<BaseVo> again = new Await.Result<>();
        new BtGameRepository().getCoupon(claimed, again);
        assertEquals("您已领取过该券", again.result().getMsg());
    }

    /** A section of a single game shows it on its page; a plaque of type 4 (a video) shows its player. */
    @Test
    public void singleGameSectionAndVideoPlaque() throws Exception {
        NewDiscountFragment page = discountPage();
        GameInfoVo game = rowsOfPage(page).getData().get(0);
        // as the page adds a section and a plaque of type 4
        page.adapter.addData(new YXVo(3, "单款", new ArrayList<>(Collections.singletonList(game)), null));
        page.adapter.addData(new PlayerUrlVo(""));
        // Makes the list rebind so that the two appended entries get rows.
        page.notifyData();
        assertNotNull(find(row(page, R.id.xRlv, 1 + 3), game.getGamename()));
        assertNotNull(row(page, R.id.xRlv, 1 + 4).findViewById(R.id.player));
    }

    /** The discount page, opened from the recommend page's plaque, with its sections and plaque. */
    private static NewDiscountFragment discountPage() throws Exception {
        BackendServer.start();
        UserInfoModel.getInstance().logout();
        MainActivity main = AppStartTest.startApp();
        Fragment recommend = shown(home(main));
        Await.until(() -> !rowsOf(recommend, 0, CP1.class).isEmpty());
        // The plaque's row index is the position of the first CP1 within list 0's data.
        row(recommend, 0, rows(recommend, 0).indexOf(rowsOf(recommend, 0, CP1.class).get(0))).performClick();
        NewDiscountFragment page = (NewDiscountFragment) opened(main);
        // Three entries is the full load from the backend's data for this page.
        Await.until(() -> page.adapter.getData().size() == 3);
        return page;
    }

    /**
     * Returns the first YXVo in adapter order and fails the test if there is none.
     */
    private static YXVo rowsOfPage(NewDiscountFragment page) {
        for (Object row : page.adapter.getData()) {
            if (row instanceof YXVo) return (YXVo) row;
        }
        throw new AssertionError("no section");
    }
}
