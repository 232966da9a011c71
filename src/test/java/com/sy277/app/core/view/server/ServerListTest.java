/*
 * Starts the backend and the app as a guest, and opens the second home tab. The tab's new-server
 * notice, in its flipper, opens the server list. The test then checks that the list has six
 * servers in order of start time, and that a server's action opens its game's detail page with
 * that game's ID.
 */
package com.sy277.app.core.view.server;

import static com.sy277.app.core.view.main.HomePages.home;
import static com.sy277.app.core.view.main.HomePages.idle;
import static com.sy277.app.core.view.main.HomePages.opened;
import static com.sy277.app.core.view.main.HomePages.row;
import static com.sy277.app.core.view.main.HomePages.rowsOf;
import static com.sy277.app.core.view.main.HomePages.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sy277.app.R;
import com.sy277.app.core.data.model.game.ServerListVo;
import com.sy277.app.core.data.model.gonggao.LunBoGongGaoListVo;
import com.sy277.app.core.view.game.GameDetailInfoFragment;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.core.view.main.MainFragment;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServerListTest {
    /** The new-server notice opens the server list, soonest first; a server's game opens its detail. */
    @Test
    public void noticeOpensTheNewServers() throws Exception {
        BackendServer.start();
        UserInfoModel.getInstance().logout();
        MainActivity main = AppStartTest.startApp();
        MainFragment home = home(main);
        // rlTab2 switches the home page to another tab; shown(home) returns the fragment now
        // displayed.
        home.requireView().findViewById(R.id.rlTab2).performClick();
        idle();
        Fragment bt = shown(home);
        // The notices load asynchronously, so clicking is only possible once rows exist; row 1
        // holds the flipper.
        Await.until(() -> !rowsOf(bt, 0, LunBoGongGaoListVo.class).isEmpty());
        ((ViewGroup) row(bt, 0, 1).findViewById(R.id.flipper)).getChildAt(0).performClick();
        // opened(main) gives the page that the notice opened.
        ServerListFragment servers = (ServerListFragment) opened(main);
        Await.until(() -> rowsOf(servers, 0, ServerListVo.DataBean.class).size() == 6);
        List<ServerListVo.DataBean> list = rowsOf(servers, 0, ServerListVo.DataBean.class);
        assertEquals("双线1服", list.get(0).getServername());
        // Each start time is at most the next one, so ties are allowed.
        for (int i = 1; i < list.size(); i++) assertTrue(list.get(i - 1).getBegintime() <= list.get(i).getBegintime());

        // The first server's action opens a detail page, which is the newest fragment on the
        // activity's stack.
        row(servers, 0, 0).findViewById(R.id.vAction).performClick();
        idle();
        List<Fragment> stack = servers.requireActivity().getSupportFragmentManager().getFragments();
        Fragment detail = stack.get(stack.size() - 1);
        assertTrue(detail instanceof GameDetailInfoFragment);
        // The detail gets the server's game, 1001, as its gameid argument.
        assertEquals(1001, detail.requireArguments().getInt("gameid"));
    }
}
