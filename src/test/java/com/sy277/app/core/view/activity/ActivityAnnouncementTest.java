/*
 * Drives ActivityAnnouncementFragment through PayScreens against the local backend. The test
 * checks paging, the tab switch to announcements, and opening a tapped announcement. The tapped
 * row's start intent is built into a BrowserActivity, whose web view must load the URL from the
 * intent. That URL is also fetched directly to check the server's page.
 */
package com.sy277.app.core.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.core.view.browser.BrowserActivity;
import com.sy277.app.core.view.pay.PayScreens;
import com.sy277.backend.BackendServer;
import com.sy277.start.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ActivityAnnouncementTest {
    /** Activities page by page, newest first; announcements on their tab; a tapped one's page loads from the server. */
    @Test
    public void listsPagesAndOpensAnAnnouncement() throws Exception {
        PayScreens s = new PayScreens().open(new ActivityAnnouncementFragment());
        ActivityAnnouncementFragment page = (ActivityAnnouncementFragment) s.top();
        RecyclerView list = s.view(R.id.rv_list);
        // The first page holds 5 items; onLoadMore brings the total to 7, so it adds 2.
        Await.until(() -> list.getAdapter().getItemCount() == 5);
        // Idles so that rows are bound before title reads their views.
        PayScreens.idle();
        assertEquals("新服开启 首充双倍", title(list, 0, R.id.tv_title));
        page.onLoadMore();
        Await.until(() -> list.getAdapter().getItemCount() == 7);

        ((RadioGroup) s.view(R.id.rg_tabs)).check(2);
        // The announcement tab lists 4 items, and the list is read after idling.
        Await.until(() -> list.getAdapter().getItemCount() == 4);
        PayScreens.idle();
        assertEquals("1001区合服公告", title(list, 1, R.id.tv_activity_name));
        // Tapping row 1 starts the browser with the announcement's URL as the url extra.
        s.clickRow(R.id.rv_list, 1);
        Intent next = shadowOf(s.activity).getNextStartedActivity();
        String url = next.getStringExtra("url");
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, next).setup().get();
        // The web view is taken as the first child of the browser's content view.
        WebView web = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(url.startsWith(System.getProperty(BackendServer.API_URL_PROPERTY)));
        // Fetches the URL directly to check that the server serves this announcement's heading.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>1001区合服公告</h3>"));
        }
    }

    private static String title(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would throw here. This is why the test idles first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
