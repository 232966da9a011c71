/*
 * A Robolectric test opening InviteFriendFragment through PayScreens, which hosts the page and
 * gives access to its views and clicks. The test awaits the code from the server, checks the
 * invite count and the first record row, then follows the share button to the started chooser and
 * reads the text it carries.
 */
package com.sy277.app.core.view.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.core.view.pay.PayScreens;
import com.sy277.start.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendTest {
    /** The user's code, the friends it brought (newest first), and the link with the code shared. */
    @Test
    public void showsTheCodeAndRecordAndSharesTheLink() throws Exception {
        PayScreens s = new PayScreens().open(new InviteFriendFragment());
        TextView code = s.view(R.id.tv_invite_code);
        // The code arrives from the server, so the label is awaited non-empty.
        Await.until(() -> code.getText().length() > 0);
        assertEquals("我的邀请码：7PT", code.getText().toString());
        assertEquals("已邀请 2 人", ((TextView) s.view(R.id.tv_invite_count)).getText().toString());
        RecyclerView list = s.view(R.id.rv_invite);
        // Idling lays out the list before its first child is read.
        PayScreens.idle();
        assertEquals("ga***01", ((TextView) list.getChildAt(0).findViewById(R.id.tv_desc)).getText().toString());

        s.click(R.id.btn_share);
        // Sharing starts a chooser; the shared text sits in the intent it wraps, under EXTRA_TEXT.
        Intent chooser = shadowOf(s.activity).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The text is the assertion message, so a failure shows what was shared.
        assertTrue(text, text.startsWith("277游戏盒\n") && text.endsWith("invite?code=7PT"));
    }
}
