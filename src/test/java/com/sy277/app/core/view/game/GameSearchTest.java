/*
 * A Robolectric test of the home search page that starts the server and MainActivity itself and
 * tells suggestion rows (GameSimpleInfoVo) from result rows (GameInfoVo) by the item class rowsOf
 * filters on.
 */
package com.sy277.app.core.view.game;

import static com.sy277.app.core.view.main.HomePages.rowsOf;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sy277.app.R;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.search.GameSimpleInfoVo;
import com.sy277.app.core.view.main.HomePages;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSearchTest {
    /** From the home's search bar: typing suggests, searching lists the matches (with how many played each), none shows the empty view; an empty keyword searches the hint. */
    @Test
    public void searchesGamesByName() throws Exception {
        BackendServer.start();
        UserInfoModel.getInstance().logout();
        MainActivity main = AppStartTest.startApp();
        GameSearchFragment search = HomePages.search(main);
        EditText keyword = search.requireView().findViewById(R.id.etSearch);
        View go = search.requireView().findViewById(R.id.tvSearch);
        // The hint comes from the server and the empty-keyword search at the end relies on it, so
        // it is awaited first.
        Await.until(() -> "斗罗传说".equals(String.valueOf(keyword.getHint())));

        keyword.setText("卡牌");
        // Typing alone lists two suggestions before any search is run.
        Await.until(() -> rowsOf(search, R.id.rlv, GameSimpleInfoVo.class).size() == 2);
        go.performClick();
        Await.until(() -> rowsOf(search, R.id.rlv, GameInfoVo.class).size() == 2);
        assertEquals("幻想卡牌", rowsOf(search, R.id.rlv, GameInfoVo.class).get(0).getGamename());
        // The first result's position among all rows, needed to reach its view.
        int first = HomePages.rows(search, R.id.rlv).indexOf(rowsOf(search, R.id.rlv, GameInfoVo.class).get(0));
        TextView players = HomePages.row(search, R.id.rlv, first).findViewById(R.id.tv_game_intro);
        // In a result row, tv_game_intro holds the played count.
        assertEquals("有2.6万人玩过该游戏", players.getText().toString());

        keyword.setText("不存在的游戏");
        go.performClick();
        Await.until(() -> {
            View empty = search.requireView().findViewById(R.id.stateview_empty_text);
            return empty != null && empty.isShown();
        });
        // Object.class counts rows of any type, so the list is fully empty.
        assertEquals(0, rowsOf(search, R.id.rlv, Object.class).size());

        keyword.setText("");
        go.performClick();
        // An empty keyword searches the hint, giving that single game.
        Await.until(() -> rowsOf(search, R.id.rlv, GameInfoVo.class).size() == 1);
        assertEquals("斗罗传说", rowsOf(search, R.id.rlv, GameInfoVo.class).get(0).getGamename());
    }
}
