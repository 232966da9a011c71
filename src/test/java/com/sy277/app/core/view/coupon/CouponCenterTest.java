/*
 * Tests the coupon center's two tabs, the member coupons and the other coupons, for logged-out,
 * ordinary and member users. openList() opens a fresh CouponFragment in its own holder activity,
 * switches the pager, and waits for a row to appear; holder keeps that activity so that later
 * starts from it can be read. Claims go through the row buttons and the toast they raise, and some
 * results are checked again through CouponRepository.
 */
package com.sy277.app.core.view.coupon;

import static com.sy277.app.core.view.coupon.CouponPages.clickAndWaitToast;
import static com.sy277.app.core.view.coupon.CouponPages.row;
import static com.sy277.app.core.view.coupon.CouponPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.sy277.app.R;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.welfare.MyCouponsListVo;
import com.sy277.app.core.data.repository.coupon.CouponRepository;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.core.view.user.welfare.MyCouponsListFragment;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.BackendServer;
import com.sy277.jp.JPPlusActivity;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The coupon center as FullScreenTabDialog opens it (CouponFragment()), tall enough for every row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class CouponCenterTest {
    /**
     * holder is set by openList() and is the activity whose recorded starts the tests read.
     */
    private MainActivity main;
    private FragmentHolderActivity holder;

    /**
     * Each test starts logged out, and logs in only where it needs to.
     */
    @Before
    public void startApp() throws Exception {
        BackendServer.start();
        UserInfoModel.getInstance().logout();
        main = AppStartTest.startApp();
    }

    /** The list of a tab (0 member coupons, 1 the others) once it shows the row with text. */
    private View openList(Class<? extends Fragment> tab, String text) {
        CouponFragment page = new CouponFragment();
        holder = CouponPages.open(main, page);
        // The pager is switched before the child fragments are searched, so that the chosen tab's
        // list exists.
        page.vb.vp.setCurrentItem(tab == CouponListFragment.class ? 1 : 0);
        // Only a child fragment of the requested class is used; the wait ends once that tab's list
        // holds a row with the text.
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                View list = f.requireView().findViewById(R.id.recycler_view);
                Await.until(() -> row(list, text) != null);
                return list;
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private static void clickGet(View list, String coupon, String toast) {
        // Ordinary coupon rows use btnCouponGet, while points and member rows use btn_coupon_get.
        clickAndWaitToast(row(list, coupon).findViewById(R.id.btnCouponGet), toast);
    }

    /** Claimed once, the coupon shows as the user's, is in the user's coupons and leads to them. */
    @Test
    public void claimThenClaimed() {
        CouponPages.login("player01", "pass1234");
        View list = openList(CouponListFragment.class, "全场通用5元券");
        clickGet(list, "全场通用5元券", "领取成功");
        // A claimed coupon's button turns into a link to the user's coupons.
        Await.until(() -> "我的礼券".equals(text(row(list, "全场通用5元券"), R.id.btnCouponGet)));

        Await.Result<MyCouponsListVo> mine = new Await.Result<>();
        // The unused coupons on page 1 begin with the coupon just claimed.
        new CouponRepository().getMyCouponList(1, "unused", mine);
        assertEquals("全场通用5元券", mine.result().getData().get(0).getCoupon_name());

        // With the coupon claimed, the same button opens MyCouponsListFragment.
        row(list, "全场通用5元券").findViewById(R.id.btnCouponGet).performClick();
        Intent next = shadowOf(holder).getNextStartedActivity();
        assertEquals(MyCouponsListFragment.class.getName(), next.getStringExtra("fragment_holder:class"));
    }

    /** A mall coupon takes its points from the user; with too few points it is refused. */
    @Test
    public void integralExchangeTakesThePoints() {
        CouponPages.login("player01", "pass1234");
        View list = openList(CouponListFragment.class, "积分兑8元券");
        clickAndWaitToast(row(list, "积分兑8元券").findViewById(R.id.btn_coupon_get), "领取成功");
        // The 8 yuan coupon is exchanged and its button reads as exchanged.
        Await.until(() -> "已兑换".equals(text(row(list, "积分兑8元券"), R.id.btn_coupon_get)));
        // Only 100 points are left after that exchange, which is not enough for the 15 yuan
        // coupon.
        clickAndWaitToast(row(list, "积分兑15元券").findViewById(R.id.btn_coupon_get), "积分不足");

        UserInfoModel user = UserInfoModel.getInstance();
        // The user info is fetched again so that the model's points reflect the exchange: 300 -
        // 200 = 100.
        new LoginRepository().getUserInfo(user.getUserInfo().getUid(), user.getUserInfo().getToken(), user.getUserName());
        Await.until(() -> user.getUserInfo().getIntegral() == 300 - 200);
    }

    /** Member coupons: a member claims one; a user who is not gets the PLUS offer instead. */
    @Test
    public void memberCouponsAreForMembers() {
        // player02 can claim from the member tab.
        CouponPages.login("player02", "secret99");
        View list = openList(PlusCouponListFragment.class, "PLUS月券");
        clickAndWaitToast(row(list, "PLUS月券").findViewById(R.id.btn_coupon_get), "领取成功");
        Await.until(() -> "已领取".equals(text(row(list, "PLUS月券"), R.id.btn_coupon_get)));

        // The user changes to player01 while the same list stays open, so the next tap is judged
        // for a user who is not a member.
        CouponPages.login("player01", "pass1234");
        View weekly = row(list, "(满30元可用)");
        weekly.findViewById(R.id.btn_coupon_get).performClick();
        // Instead of a claim, an AlertDialog offers PLUS; its positive button, once the looper
        // runs, starts JPPlusActivity from the holder.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JPPlusActivity.class.getName(), shadowOf(holder).getNextStartedActivity().getComponent().getClassName());
    }

    /** The states the rows show, and claims the server refuses. */
    @Test
    public void rowStatesAndRefusedClaims() {
        // The coupon rows are logged out here.
        View list = openList(CouponListFragment.class, "整点20元券");
        // A coupon whose time has not come shows a countdown in place of its button.
        View later = row(list, "整点20元券");
        assertEquals(View.VISIBLE, later.findViewById(R.id.tvCountDownTime).getVisibility());
        assertEquals(View.GONE, later.findViewById(R.id.btnCouponGet).getVisibility());
        // A sold-out coupon shows its "over" image, and a points coupon with none left reads as
        // exhausted.
        assertEquals(View.VISIBLE, row(list, "限时10元券").findViewById(R.id.ivCouponOver).getVisibility());
        assertEquals("已兑完", text(row(list, "积分兑30元券"), R.id.btn_coupon_get));
        // Logged out, a claim is refused with a request to log in.
        clickGet(list, "全场通用5元券", "请先登录");

        CouponPages.login("player01", "pass1234");
        CouponRepository repository = new CouponRepository();
        Await.Result<BaseVo> first = new Await.Result<>();
        // Coupon 101 can be claimed once only; coupon 103 is refused because its time has not
        // come.
        repository.getCoupon("101", first);
        assertTrue(first.result().isStateOK());
        Await.Result<BaseVo> again = new Await.Result<>();
        repository.getCoupon("101", again);
        assertEquals("您已领取过该优惠券", again.result().getMsg());
        Await.Result<BaseVo> early = new Await.Result<>();
        repository.getCoupon("103", early);
        assertEquals("还未到领取时间", early.result().getMsg());
    }
}
