/*
 * Exercises the home tab: its recommend page, a paged and sortable game list with a game's detail,
 * rebinding a limited-discount card, top tabs laid out from the frame setting, and the
 * returning-user dialog with the floating button. Before each test the backend restarts and the
 * shared user is logged out; after each, the frame singleton is put back to null, which restores
 * the default tab order. Lists are read through HomePages, which takes a page's adapter data and
 * lays out rows by scrolling to them, so assertions count rows by type rather than by fixed
 * position.
 */
package com.sy277.app.core.view.main;

import static com.sy277.app.core.view.main.HomePages.home;
import static com.sy277.app.core.view.main.HomePages.idle;
import static com.sy277.app.core.view.main.HomePages.opened;
import static com.sy277.app.core.view.main.HomePages.row;
import static com.sy277.app.core.view.main.HomePages.rows;
import static com.sy277.app.core.view.main.HomePages.rowsOf;
import static com.sy277.app.core.view.main.HomePages.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.sy277.app.R;
import com.sy277.app.core.data.model.banner.BannerListVo;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.GameSearchVo;
import com.sy277.app.core.data.model.gonggao.LunBoGongGaoListVo;
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo;
import com.sy277.app.core.data.model.mainpage.navigation.GameNavigationListVo;
import com.sy277.app.core.data.model.mainpage.tabgame.TabGameInfoVo;
import com.sy277.app.core.data.repository.main.BtGameRepository;
import com.sy277.app.core.view.kefu.NewKeFuCenterFragment;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.AppModel;
import com.sy277.app1.core.view.main.LDMainGamePageFragment;
import com.sy277.app1.core.view.main.NewMainGamePageFragment;
import com.sy277.app1.core.view.main.holder.LimitDiscountAdapter;
import com.sy277.app1.model.main.OldUserBackVo;
import com.sy277.app1.model.main.recommend.BottomVo;
import com.sy277.app1.model.main.recommend.CP2;
import com.sy277.app1.model.main.recommend.JYVo;
import com.sy277.app1.model.main.recommend.NewRecommendLimitDiscountVo;
import com.sy277.app1.model.main.recommend.RMFLVo;
import com.sy277.app1.model.main.recommend.RecommendTypeGame;
import com.sy277.app1.model.main.recommend.YXVo;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @Before
    public void fresh() throws Exception {
        // A fresh backend per test, so data changed by one test, such as a claimed reward, is not
        // seen by the next.
        BackendServer.start();
        UserInfoModel.getInstance().logout();
    }

    /** The frame outlives a test: the default order for the tests after. */
    @After
    public void defaultFrame() {
        // Without this reset a frame set by one test would change the tabs of every later test,
        // including the default order asserted in gameListPagesSortsAndOpensAGame.
        AppModel.INSTANCE.setFrame(null);
    }

    private static String tab(MainFragment home, int id) {
        return ((TextView) home.requireView().findViewById(id)).getText().toString();
    }

    /** Tab 1 is the home page, on its recommend list; tapping tab 1 again scrolls the list back up. */
    @Test
    public void homeIsTheFirstTabAndItsRecommendPage() {
        MainActivity main = AppStartTest.startApp();
        RadioButton tab1 = main.findViewById(R.id.tab_main_page_1);
        assertTrue(tab1.isChecked());
        MainFragment home = home(main);
        NewMainGamePageFragment recommend = (NewMainGamePageFragment) shown(home);
        // The list is treated as fully loaded only when its last row is a BottomVo; counting row
        // types earlier could catch it half-filled.
        Await.until(() -> !rows(recommend, 0).isEmpty() && rows(recommend, 0).get(rows(recommend, 0).size() - 1) instanceof BottomVo);
        assertEquals("斗罗传说", rowsOf(recommend, 0, GameSearchVo.class).get(0).getGameSearch());
        assertEquals(2, rowsOf(recommend, 0, YXVo.class).size());
        assertEquals(7, rowsOf(recommend, 0, RecommendTypeGame.class).get(0).getList().size());
        assertEquals(3, rowsOf(recommend, 0, JYVo.class).get(0).getData().size());
        assertEquals(4, rowsOf(recommend, 0, RMFLVo.class).get(0).getData().size());

        RecyclerView list = recommend.requireView().findViewById(R.id.recycler_view);
        // row() scrolls to the last row and lays it out, which moves the first visible position
        // past 0.
        row(recommend, 0, rows(recommend, 0).size() - 1);
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // Tapping the already checked tab; settle lets the scroll lay out before the position is
        // read again.
        tab1.performClick();
        HomePages.settle();
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** A game list of the home: banners, notices and sort above the games, five a page, the navigation after the last; sorting; a game's detail. */
    @Test
    public void gameListPagesSortsAndOpensAGame() {
        MainActivity main = AppStartTest.startApp();
        MainFragment home = home(main);
        // With no frame set, the five top tabs are in this default order.
        assertEquals(Arrays.asList("推荐", "福利版", "低至4折", "H5", "限时折扣"), Arrays.asList(tab(home, R.id.tvTab1),
                tab(home, R.id.tvTab2), tab(home, R.id.tvTab3), tab(home, R.id.tvTab4), tab(home, R.id.tvTab5)));
        // idle lets the tab switch finish before shown() looks for the visible page.
        home.requireView().findViewById(R.id.rlTab2).performClick();
        idle();
        MainGamePageFragment bt = (MainGamePageFragment) shown(home);
        // The first page brings five games.
        Await.until(() -> rowsOf(bt, 0, GameInfoVo.class).size() == 5);
        List<Object> rows = rows(bt, 0);
        // The banner, notice and sort rows come before the games, in this order.
        assertTrue(rows.get(0) instanceof BannerListVo);
        assertTrue(rows.get(1) instanceof LunBoGongGaoListVo);
        assertTrue(rows.get(2) instanceof BoutiqueGameListVo);
        assertEquals(1001, rowsOf(bt, 0, GameInfoVo.class).get(0).getGameid());

        // onLoadMore is called directly instead of scrolling; the second page brings the total to
        // 7.
        bt.onLoadMore();
        Await.until(() -> rowsOf(bt, 0, GameInfoVo.class).size() == 7);
        // A further load adds no games and ends the list with a BottomVo, after which the
        // navigation row appears once.
        bt.onLoadMore();
        Await.until(() -> rows(bt, 0).get(rows(bt, 0).size() - 1) instanceof BottomVo);
        assertEquals(7, rowsOf(bt, 0, GameInfoVo.class).size());
        assertEquals(1, rowsOf(bt, 0, GameNavigationListVo.class).size());

        // The sort row is located by its type, since its position depends on the header rows above
        // it.
        int sort = rows(bt, 0).indexOf(rowsOf(bt, 0, TabGameInfoVo.class).get(0));
        // The reorder is read at once, with no wait, after the tap on the newest sort.
        row(bt, 0, sort).findViewById(R.id.tvNewest).performClick();
        assertEquals(1003, rowsOf(bt, 0, GameInfoVo.class).get(0).getGameid());

        // The row right after the sort row is the first game, 1003 after sorting, and its detail
        // gets that id in the holder's argument bundle.
        row(bt, 0, sort + 1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(1003, detail.getBundleExtra("fragment_holder:args").getInt("gameid"));
    }

    /** A limited-discount card that showed a game without a flash sale shows a flash game's old discount again. */
    @Test
    public void limitDiscountCardReused() {
        MainFragment home = home(AppStartTest.startApp());
        home.requireView().findViewById(R.id.rlTab3).performClick();
        idle();
        MainGamePageFragment zk = (MainGamePageFragment) shown(home);
        Await.until(() -> !rowsOf(zk, 0, NewRecommendLimitDiscountVo.class).isEmpty());
        // The card list sits inside the first limited-discount row, which row() first scrolls into
        // view and lays out.
        RecyclerView cards = row(zk, 0, rows(zk, 0).indexOf(rowsOf(zk, 0, NewRecommendLimitDiscountVo.class).get(0)))
                .findViewById(R.id.rlv);
        LimitDiscountAdapter adapter = (LimitDiscountAdapter) cards.getAdapter();
        // The added game has a name and a discount only, and the adapter is not notified, since
        // only direct binding is used.
        adapter.getData().add(new Gson().fromJson("{\"gamename\": \"折扣游戏\", \"discount\": 5}", GameInfoVo.class));
        BaseViewHolder card = (BaseViewHolder) cards.findViewHolderForAdapterPosition(0);
        // One holder is bound to the added game and then back to position 0, as RecyclerView
        // reuses a card; whatever the first bind hides must show again on the second.
        adapter.bindViewHolder(card, adapter.getItemCount() - 1);
        adapter.bindViewHolder(card, 0);
        TextView old = card.itemView.findViewById(R.id.tvd2);
        assertEquals(View.VISIBLE, old.getVisibility());
        assertEquals("3.5折", old.getText().toString());
    }

    /** The top tabs follow the frame: a missing 5 is added last; an unknown id shows 精品福利 and opens nothing. */
    @Test
    public void frameOrderWithMissingFiveAndUnknownIds() {
        // Three frame ids give four tabs, per the doc comment above, and the fifth tab slot is
        // hidden.
        AppModel.INSTANCE.setFrame(new ArrayList<>(Arrays.asList(1, 7, 1234)));
        MainFragment home = home(AppStartTest.startApp());
        assertEquals(Arrays.asList("福利版", "精品福利", "推荐", "限时折扣"), Arrays.asList(tab(home, R.id.tvTab1),
                tab(home, R.id.tvTab2), tab(home, R.id.tvTab3), tab(home, R.id.tvTab4)));
        assertEquals(View.GONE, home.requireView().findViewById(R.id.rlTab5).getVisibility());
        Fragment first = shown(home);
        assertTrue(first instanceof MainGamePageFragment);
        home.requireView().findViewById(R.id.rlTab2).performClick();
        idle();
        // The tab for an unknown id opens nothing, so the page shown stays the same object.
        assertSame(first, shown(home));

        // 5: the limited-discount page
        home.requireView().findViewById(R.id.rlTab4).performClick();
        idle();
        LDMainGamePageFragment ld = (LDMainGamePageFragment) shown(home);
        // Like the recommend page, the limited-discount page counts as loaded only once its last
        // row is a BottomVo.
        Await.until(() -> !rows(ld, 0).isEmpty() && rows(ld, 0).get(rows(ld, 0).size() - 1) instanceof BottomVo);
        assertEquals(5, rowsOf(ld, 0, BoutiqueGameListVo.class).get(0).getGame_type());
        assertEquals(2, rowsOf(ld, 0, YXVo.class).size());
        assertEquals("开服表", rowsOf(ld, 0, CP2.class).get(0).getData().getTitle());
    }

    /**
     * A returning user gets the gift dialog once, and claims it; a new user back gets the floating
     * button, its picture drawn opaque though the home was drawn before it came.
     */
    @Test
    public void returningUsersDialogAndFloatingButton() {
        MainActivity main = AppStartTest.startApp();
        // Holds the paint alpha of the last drawBitmap(Bitmap, Rect, Rect, Paint) call; -1 means
        // that overload was never called.
        int[] iconAlpha = {-1};
        Canvas screen = new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                iconAlpha[0] = paint.getAlpha();
            }
        };
        // Drawn once before any login, so the later draw checks that state left by this earlier
        // draw does not dim the icon.
        home(main).requireView().findViewById(R.id.dragView).draw(screen);
        // Logged in through the repository, not the screen, so the home reacts to the new user on
        // its own.
        HomePages.login("player03", "back2024");
        Await.until(() -> dialog("欢迎回来") != null);
        dialog("欢迎回来").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The claim counts as done once the backend no longer returns reward data for the user.
        Await.until(() -> oldUserBack().getData() == null);

        UserInfoModel.getInstance().logout();
        // The second user's dialog is closed without claiming; the floating button is what
        // follows.
        HomePages.login("player02", "secret99");
        Await.until(() -> dialog("欢迎回来") != null);
        dialog("欢迎回来").dismiss();
        idle();
        View drag = home(main).requireView().findViewById(R.id.dragView);
        drag.draw(screen);
        // 255 is full opacity.
        assertEquals(255, iconAlpha[0]);
        // A point near the right edge, three quarters down the drag view.
        float x = drag.getWidth() - 10, y = drag.getHeight() * 3 / 4f;
        // the button answers taps once the gift check has shown it
        Await.until(() -> {
            drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        assertTrue(opened(main) instanceof NewKeFuCenterFragment);
    }

    /**
     * Scans every shown dialog for one still showing whose decor view holds a view with exactly
     * this text; returns null when none does, so Await can poll it.
     */
    private static AlertDialog dialog(String title) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing() && HomePages.find(d.getWindow().getDecorView(), title) != null) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    private static OldUserBackVo oldUserBack() {
        Await.Result<OldUserBackVo> back = new Await.Result<>();
        new BtGameRepository().getOldUserBackReward(back);
        // A request failure fails the test here instead of showing up as a null result.
        assertNull(back.failure);
        return back.result();
    }
}
