/*
 * Logs in player02, starts the app and opens the welfare page on tab 0. It reads the favourites
 * list from the child fragment in fl_favourite. A long press on a game asks for confirmation, and
 * confirming takes the game out until the list shows its empty view.
 */
package com.sy277.app.core.view.user.welfare;

import static com.sy277.app.core.view.coupon.CouponPages.row;
import static com.sy277.app.core.view.coupon.CouponPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sy277.app.R;
import com.sy277.app.core.view.coupon.CouponPages;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavouritesJobsTest {

    /** The favourites tab (as the task center opens it) lists the user's games; a long press takes one out. */
    @Test
    public void favouritesListedAndTakenOut() throws Exception {
        BackendServer.start();
        UserInfoModel.getInstance().logout();
        // The login comes before the page opens, so the favourites load for player02.
        CouponPages.login("player02", "secret99");
        GameWelfareFragment page = GameWelfareFragment.newInstance(0);
        CouponPages.open(AppStartTest.startApp(), page);
        // The list lives in the child fragment placed in fl_favourite, not in the page itself.
        View list = page.getChildFragmentManager().findFragmentById(R.id.fl_favourite)
                .requireView().findViewById(R.id.recycler_view);
        // Rows are found by game title once the list has loaded.
        Await.until(() -> row(list, "斗罗传说") != null);
        assertEquals("有6.1万人玩过该游戏", text(row(list, "斗罗传说"), R.id.tv_game_intro));

        // The long press is consumed, so its release does not also open the game.
        assertTrue(row(list, "斗罗传说").performLongClick());
        // Idling shows the confirmation dialog that the long press posted.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // When its row goes, the empty view's icon shows, so this was the only favourite.
        Await.until(() -> row(list, "斗罗传说") == null && list.findViewById(R.id.iv_error_icon) != null);
    }
}
