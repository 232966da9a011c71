/*
 * Tests the game booking page opened in a holder activity. A logged-in player books a game, finds
 * it under "my bookings", cancels it there, and the server's list ends up empty. Logged out,
 * booking leads to login. A bound row also must not keep labels from an earlier binding.
 * openBookings() sets page and holder, and both are used later: page for its top fragment, holder
 * for the login start.
 */
package com.sy277.app.core.view.game;

import static com.sy277.app.core.view.coupon.CouponPages.row;
import static com.sy277.app.core.view.coupon.CouponPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.core.data.model.game.GameAppointmentListVo;
import com.sy277.app.core.data.repository.game.GameRepository;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.coupon.CouponPages;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.core.view.game.GameBookFragment;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The booking page as the task center opens it (GameBookFragment.newInstance(0)). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BookingJobsTest {
    /**
     * page and holder are set by openBookings().
     */
    private MainActivity main;
    private GameBookFragment page;
    private FragmentHolderActivity holder;

    @Before
    public void startApp() throws Exception {
        BackendServer.start();
        UserInfoModel.getInstance().logout();
        main = AppStartTest.startApp();
    }

    /**
     * The list is inside the child fragment held in fl_book. The wait ends once the 神域觉醒 row is
     * laid out.
     */
    private View openBookings() {
        page = GameBookFragment.newInstance(0);
        holder = CouponPages.open(main, page);
        View list = page.getChildFragmentManager().findFragmentById(R.id.fl_book).requireView().findViewById(R.id.recycler_view);
        Await.until(() -> row(list, "神域觉醒") != null);
        return list;
    }

    /**
     * Idling first lets a dialog the page posted actually show before it is read.
     */
    private static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Booked from the list (with its coupon), listed in my bookings, cancelled there. */
    @Test
    public void bookListCancel() {
        CouponPages.login("player01", "pass1234");
        View list = openBookings();
        assertEquals("12月20日上线", ((TextView) list.findViewById(R.id.tv)).getText().toString());
        assertEquals("预约领券", text(row(list, "神域觉醒"), R.id.btnBook));
        // Booking shows an AlertDialog whose message names the game's 10 yuan booking coupon.
        row(list, "神域觉醒").findViewById(R.id.btnBook).performClick();
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        String msg = ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(msg, msg.contains("神域觉醒预约10元券"));
        assertEquals("已预约", text(row(list, "神域觉醒"), R.id.btnBook));
        // The booking count rises by one, from 1530 to 1531.
        assertEquals("1531", text(row(list, "神域觉醒"), R.id.tvBookNum));

        // The mark is taken before "my bookings" opens, so that quiet() can wait out both of its
        // loads.
        long opened = Await.mark();
        page.requireView().findViewById(R.id.tv_my_book).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyGameAppointmentListFragment mine = (MyGameAppointmentListFragment) page.getTopFragment();
        View myList = mine.requireView().findViewById(R.id.recycler_view);
        Await.quiet(opened); // the page loads its list twice (on its start and on showing)
        assertEquals("已预约", text(row(myList, "神域觉醒"), R.id.btnBook));
        // Cancelling asks for confirmation; after the positive button, the row's button returns to
        // booking.
        row(myList, "神域觉醒").findViewById(R.id.btnBook).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> "预约领券".equals(text(row(myList, "神域觉醒"), R.id.btnBook)));
        // Refreshed, the now empty list drops the cancelled row.
        mine.onRefresh();
        Await.until(() -> row(myList, "神域觉醒") == null);

        Await.Result<GameAppointmentListVo> left = new Await.Result<>();
        // The server's booking list, first page of 12, is empty after the cancel.
        new GameRepository().getAppointmentGameList(true, 1, 12, left);
        assertTrue(left.result().getData().isEmpty());
    }

    /** A row bound again, or to another game, shows only that game's labels and pictures. */
    @Test
    public void reboundRowShowsOnlyItsOwnGame() {
        RecyclerView list = (RecyclerView) openBookings();
        RecyclerView.ViewHolder vh = list.getChildViewHolder(row(list, "神域觉醒"));
        int other = list.getChildAdapterPosition(row(list, "幻想三国"));
        // Binding the holder again at its own position must leave tvTag3 hidden. Binding it to
        // 幻想三国's position must hide iv1, so no label or picture from 神域觉醒 is left behind.
        list.getAdapter().bindViewHolder(vh, list.getChildAdapterPosition(vh.itemView));
        assertEquals(View.GONE, vh.itemView.findViewById(R.id.tvTag3).getVisibility());
        list.getAdapter().bindViewHolder(vh, other);
        assertEquals(View.GONE, vh.itemView.findViewById(R.id.iv1).getVisibility());
    }

    /** Without a login, booking opens the login page and books nothing. */
    @Test
    public void bookingNeedsLogin() {
        View list = openBookings();
        // Logged out, the tap starts the login page from the holder, and the row keeps its button
        // text and its 1530 count.
        row(list, "神域觉醒").findViewById(R.id.btnBook).performClick();
        assertEquals(LoginFragment.class.getName(),
                shadowOf(holder).getNextStartedActivity().getStringExtra("fragment_holder:class"));
        assertEquals("预约领券", text(row(list, "神域觉醒"), R.id.btnBook));
        assertEquals("1530", text(row(list, "神域觉醒"), R.id.tvBookNum));
    }
}
