/*
 * Drives the game center from the home page: a recommend section's "more" link opens the center on
 * that section's genre, and tapping another genre in the genre column reloads the game list. The
 * test starts the backend and app logged out, waits for each list to finish loading, then checks
 * what the list holds.
 */
package com.sy277.app.core.view.classification;

import static com.sy277.app.core.view.main.HomePages.home;
import static com.sy277.app.core.view.main.HomePages.opened;
import static com.sy277.app.core.view.main.HomePages.row;
import static com.sy277.app.core.view.main.HomePages.rows;
import static com.sy277.app.core.view.main.HomePages.rowsOf;
import static com.sy277.app.core.view.main.HomePages.shown;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.sy277.app.R;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.model.main.recommend.YXVo;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {
    /** A section's "more" opens its genre in the game center; another genre of the column lists its own games. */
    @Test
    public void listsTheGamesOfAGenre() throws Exception {
        // The backend must be running before the app starts, and logging out first keeps the home
        // page from depending on an earlier session.
        BackendServer.start();
        UserInfoModel.getInstance().logout();
        MainActivity main = AppStartTest.startApp();
        Fragment recommend = shown(home(main));
        Await.until(() -> !rowsOf(recommend, 0, YXVo.class).isEmpty());
        // A section's index among all rows of list 0 is the position of the first row whose item
        // is a YXVo, so the "more" link clicked below belongs to that section.
        int section = rows(recommend, 0).indexOf(rowsOf(recommend, 0, YXVo.class).get(0));
        row(recommend, 0, section).findViewById(R.id.tvMore).performClick();
        GameCenterFragment center = (GameCenterFragment) opened(main);
        // The test waits for exactly 7 games, so it reads the genre names only after the center
        // has loaded that genre.
        Await.until(() -> rowsOf(center, 0, GameInfoVo.class).size() == 7);
        for (GameInfoVo game : rowsOf(center, 0, GameInfoVo.class)) assertEquals("角色扮演", game.getGenre_str());

        // Row 3 of the genre column names a different genre; its list must shrink to 3 games, in
        // the order the server gives.
        row(center, R.id.rlvGenre, 3).performClick();
        Await.until(() -> rowsOf(center, 0, GameInfoVo.class).size() == 3);
        List<String> names = new ArrayList<>();
        for (GameInfoVo game : rowsOf(center, 0, GameInfoVo.class)) names.add(game.getGamename());
        assertEquals(Arrays.asList("开心消消乐", "水果忍者", "疯狂农场"), names);
    }
}
