/*
 * Checks the new-user coupon pop-ups that MainActivity's start brings up, against the local
 * backend. Before each test the backend starts, and then the user logs out and logs in through
 * CouponPages. startShowsOffer starts the app and returns the offer dialog. The tests then claim
 * it, or tick its don't-show box and close it, and check both the UI and the server's coupon
 * state.
 */
package com.sy277.app.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.user.NewUserCouponVo;
import com.sy277.app.core.data.model.welfare.MyCouponsListVo;
import com.sy277.app.core.data.repository.coupon.CouponRepository;
import com.sy277.app.core.view.coupon.CouponPages;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The new-user pop-ups that the home page shows at its start (MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class NewUserCouponPopupTest {
    @Before
    public void logIn() throws Exception {
        BackendServer.start();
        UserInfoModel.getInstance().logout();
        CouponPages.login("player01", "pass1234");
    }

    private static Dialog startShowsOffer() {
        AppStartTest.startApp();
        // Polls until the offer dialog is the latest dialog, since it does not appear as soon as
        // the app starts.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof FullScreenNewUserCouponDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** The offer lists the coupons; claiming shows their total and gives them to the user, once. */
    @Test
    public void newUserPopUpClaims() {
        Dialog offer = startShowsOffer();
        // Shows one row for each of the three offered coupons.
        assertEquals(3, ((RecyclerView) offer.findViewById(R.id.x_rlv)).getAdapter().getItemCount());
        // Claiming closes the offer and then opens the coupon dialog with the total of 35.
        offer.findViewById(R.id.iv_btn_get).performClick();
        assertFalse(offer.isShowing());
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof FullScreenCouponDialog);
        assertEquals("35", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_amount)).getText().toString());

        CouponRepository repository = new CouponRepository();
        Await.Result<MyCouponsListVo> mine = new Await.Result<>();
        repository.getMyCouponList(1, "unused", mine);
        // One unused coupon the user already had, plus the three just claimed.
        assertEquals(1 + 3, mine.result().getData().size());
        Await.Result<NewUserCouponVo> offered = new Await.Result<>();
        repository.getNewUserCouponList(offered);
        // After the claim nothing more is offered, and a second claim gets the server's
        // already-claimed message.
        assertTrue(offered.result().getData().getList().isEmpty());
        Await.Result<BaseVo> again = new Await.Result<>();
        repository.getNewUserCoupon(again);
        assertEquals("新人礼包已领取", again.result().getMsg());
    }

    /** "Don't show again" keeps the offer away at the next start. */
    @Test
    public void notShownAgainWhenTicked() {
        Dialog offer = startShowsOffer();
        ((CheckBox) offer.findViewById(R.id.cb_no_show)).setChecked(true);
        offer.findViewById(R.id.i_btn_close).performClick();
        // A second start of MainActivity; setup runs it through create, start and resume.
        Robolectric.buildActivity(MainActivity.class).setup();
        // an answer the page would have had by now
        Await.Result<NewUserCouponVo> offered = new Await.Result<>();
        // The server still offers three coupons, so only the ticked box keeps the offer away. The
        // latest dialog remaining the old one shows that no new offer appeared.
        new CouponRepository().getNewUserCouponList(offered);
        assertEquals(3, offered.result().getData().getList().size());
        assertSame(offer, ShadowDialog.getLatestDialog());
    }
}
