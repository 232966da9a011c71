package com.sy277.app.core.view.user.welfare;

import static com.sy277.app.core.view.coupon.CouponPages.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sy277.app.R;
import com.sy277.app.core.view.coupon.CouponPages;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My coupons as MeFragment opens them (MyCouponsListFragment()). */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsListTest {
    /** Each tab lists the user's coupons in that state (used ones stamped); a tab with none shows the empty view. */
    @Test
    public void couponsByStateThenEmpty() throws Exception {
        MyCouponsListFragment page = openAsPlayer01();
        View list = page.findViewById(R.id.recycler_view);
        // the answer took the loading view away
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.fl_list_container)).getChildCount());
        // Coupons on the first tab carry no used stamp.
        assertEquals(View.GONE, row(list, "5元代金券").findViewById(R.id.iv_funny_coupon_status).getVisibility());

        page.findViewById(R.id.tab_coupon_2).performClick();
        Await.until(() -> row(list, "8元代金券") != null);
        // Switching tabs replaces the rows rather than adding to them.
        assertNull(row(list, "5元代金券"));
        assertEquals(View.VISIBLE, row(list, "8元代金券").findViewById(R.id.iv_funny_coupon_status).getVisibility());

        page.findViewById(R.id.tab_coupon_3).performClick();
        Await.until(() -> row(list, "8元代金券") == null);
        // Idle so the empty view is added before its visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_error_icon).getVisibility());
    }

    /** A tab's first page answered after a load-more was asked on it still replaces the rows of the tab before. */
    @Test
    public void aTabsFirstPageReplacesTheOldRows() throws Exception {
        MyCouponsListFragment page = openAsPlayer01();
        View list = page.findViewById(R.id.recycler_view);

        page.findViewById(R.id.tab_coupon_2).performClick();
        // Load-more is asked before the tab's first page arrives. That first page must still
        // replace the first tab's rows.
        page.onLoadMore();
        Await.until(() -> row(list, "8元代金券") != null && row(list, "5元代金券") == null);
    }

    /** My coupons of player01, once the first tab's coupons are in. */
    private static MyCouponsListFragment openAsPlayer01() throws Exception {
        // A fresh backend and player01's login before opening, then a wait for the first tab's
        // rows.
        BackendServer.start();
        UserInfoModel.getInstance().logout();
        CouponPages.login("player01", "pass1234");
        MyCouponsListFragment page = new MyCouponsListFragment();
        CouponPages.open(AppStartTest.startApp(), page);
        Await.until(() -> row(page.findViewById(R.id.recycler_view), "5元代金券") != null);
        return page;
    }
}
