/*
 * Robolectric tests of the video tab and of its danmaku parser. openVideoTab starts the backend,
 * logs out, launches the app and selects tab 1. It looks up the VideoFragment by the tag
 * "main_tab_1" and waits for its adapter to hold five videos. The first test checks the first
 * video and its two visible danmaku, then sends a comment, which first leads to login and then
 * lands in the item's comment list. The second test fires the scroll-idle callback at the last
 * video and waits on Await.mark and quiet for exactly the requests those calls sent. The third
 * test runs the parser without the UI.
 */
package com.sy277.v21.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sy277.app.R;
import com.sy277.app.core.view.coupon.CouponPages;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;
import com.sy277.v21.data.VideoItemBean;
import com.sy277.v21.ui.danmu.DMView;
import com.sy277.v21.ui.holder.Danmu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /** The video tab pages through the videos, runs each one's comments as danmaku, sends a comment. */
    @Test
    public void videoTabDanmakuAndComment() throws Exception {
        VideoFragment video = openVideoTab();
        MainActivity main = (MainActivity) video.requireActivity();

        RecyclerView rlv = video.requireView().findViewById(R.id.rlv);
        // The list has just loaded and not scrolled, so child 0 is video 0.
        View first = rlv.getChildAt(0);
        assertEquals("龙城霸业", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        IDanmakus shown = ((DMView) first.findViewById(R.id.dmView)).getCurrentVisibleDanmakus();
        assertEquals(2, shown.size());
        assertEquals("这个技能特效好帅", shown.getItems().get(0).text.toString());

        first.findViewById(R.id.tvComment).performClick();
        // The dialog's root is found from its comment box.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.etComment).getRootView();
        ((TextView) dialog.findViewById(R.id.etComment)).setText("好看");
        dialog.findViewById(R.id.btnSend).performClick();
        assertEquals(LoginFragment.class.getName(),
                shadowOf(main).getNextStartedActivity().getStringExtra("fragment_holder:class"));

        CouponPages.login("player01", "pass1234");
        dialog.findViewById(R.id.btnSend).performClick();
        VideoItemBean item = video.getVideoAdapter().getData().get(0);
        // Waits on the adapter's item until its comment list grows to three. The new comment then
        // shows as the third line, index 2, of the dialog's comment list.
        Await.until(() -> item.getComment_list().size() == 3);
        assertEquals("Player One：好看", ((TextView) ((android.view.ViewGroup) dialog.findViewById(R.id.llComments)).getChildAt(2)).getText().toString());
    }

    /** Swiping on at the last video asks for one next page at a time, and none once the server has no more. */
    @Test
    public void pagingStopsAtTheEnd() throws Exception {
        VideoFragment video = openVideoTab();
        RecyclerView rlv = video.requireView().findViewById(R.id.rlv);
        // Position 4 is the last of the five videos. Idling finishes the scroll before the
        // callbacks fire.
        rlv.scrollToPosition(4);
        shadowOf(Looper.getMainLooper()).idle();
        // The mark is taken before the swipes, so quiet waits only for RxJava work scheduled after
        // this point and not for earlier loads.
        long swiped = Await.mark();
        // Three idle callbacks in a row, then quiet waits until every task scheduled since the
        // mark has run.
        for (int i = 0; i < 3; i++) rlv.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Await.quiet(swiped);
        // A fourth callback after the answers are in. The same mark is reused, so quiet also
        // covers any work from the earlier three.
        rlv.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Await.quiet(swiped);
        // The page counter ends at 3 and the list still holds only the first five videos.
        assertEquals(3, video.getPage());
        assertEquals(5, video.getVideoAdapter().getItemCount());
    }

    /** The parser makes one right-to-left item per Danmu with its text, and nothing without a source. */
    @Test
    public void parserMakesScrollingItems() {
        List<Danmu> list = Arrays.asList(new Danmu("一"), new Danmu("二"));
        JsonDanmuKuParser parser = new JsonDanmuKuParser(list);
        parser.setConfig(DanmakuContext.create());
        // With no data source loaded, getDanmakus returns null.
        assertNull(parser.getDanmakus());

        // The source given to load returns the two Danmu, and each becomes one item in the same
        // order.
        IDanmakus items = parser.load(() -> list).getDanmakus();
        assertEquals(2, items.size());
        BaseDanmaku second = items.getItems().get(1);
        assertEquals(BaseDanmaku.TYPE_SCROLL_RL, second.type);
        assertEquals("二", second.text);
    }

    /** The video tab of the app started logged out, once its first page of five videos is in. */
    private static VideoFragment openVideoTab() throws Exception {
        BackendServer.start();
        UserInfoModel.getInstance().logout();
        MainActivity main = AppStartTest.startApp();
        main.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        VideoFragment video = (VideoFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        Await.until(() -> video.getVideoAdapter() != null && video.getVideoAdapter().getItemCount() == 5);
        return video;
    }
}
