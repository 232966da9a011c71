/*
 * Checks that FragmentHolderActivity hosts a page opened from MainActivity under Robolectric with
 * the local backend. The recorded start intent is turned into a real holder activity. The page's
 * title and back button are then checked in it.
 */
package com.sy277.app.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sy277.app.R;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.core.view.pay.RechargeFragment;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentHolderActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    /** As MeFragment opens the recharge page: its own activity, its title, back closes it. */
    @Test
    public void opensAPageInItsOwnActivity() {
        MainActivity main = AppStartTest.startApp();
        RechargeFragment page = RechargeFragment.newInstance(true);
        // Shows nothing in main itself: it starts the holder activity, and Robolectric only
        // records that intent.
        FragmentHolderActivity.startFragmentInActivity(main, page);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentHolderActivity.class.getName(), next.getComponent().getClassName());
        // Builds the holder from the recorded intent, taking it through setup.
        FragmentHolderActivity holder = Robolectric.buildActivity(FragmentHolderActivity.class, next).setup().get();
        // Runs the main looper's pending work so the holder can attach the page before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // The holder shows the very instance passed in, not a recreated one.
        assertSame(page, holder.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_holder_container));
        TextView title = page.findViewById(R.id.tv_base_title);
        assertTrue(title.isShown());
        assertEquals("充值", title.getText().toString());

        // The back button finishes the holder; idling lets the click's work run first.
        page.findViewById(R.id.iv_base_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(holder.isFinishing());
    }
}
