/*
 * Drives two list pages of the running app against the local test backend. Each page is opened in
 * a FragmentHolderActivity on top of MainActivity and checked by the text of its rows once the
 * server's data has arrived. Before each test the backend is restarted and the user logged out, so
 * both pages are seen by a guest on a freshly started app.
 */
package com.sy277.app1.core.view.collection;

import static com.sy277.app.core.view.coupon.CouponPages.row;
import static com.sy277.app.core.view.coupon.CouponPages.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sy277.app.R;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.community.user.CommunityUserFragment;
import com.sy277.app.core.view.coupon.CouponPages;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.core.view.game.GameGuideListFragment;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.yokeyword.fragmentation.SupportFragment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class GameListsJobsTest {
    private MainActivity main;

    @Before
    public void startApp() throws Exception {
        BackendServer.start();
        UserInfoModel.getInstance().logout();
        main = AppStartTest.startApp();
    }

    /** The guide list's first entry opens its collection: title, description, games. */
    @Test
    public void collectionFromTheGuideList() {
        GameGuideListFragment guides = new GameGuideListFragment();
        FragmentHolderActivity holder = CouponPages.open(main, guides);
        // The header image exists only once the list has loaded, so the click waits for it.
        Await.until(() -> guides.requireView().findViewById(R.id.iv1) != null);
        guides.requireView().findViewById(R.id.iv1).performClick();
        // Robolectric only records the started intent, so the collection's activity is built from
        // it by hand; the idle then lets its fragment attach before the first fragment is read.
        FragmentHolderActivity opened = Robolectric.buildActivity(FragmentHolderActivity.class,
                shadowOf(holder).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SupportFragment page = (SupportFragment) opened.getSupportFragmentManager().getFragments().get(0);
        View list = page.requireView().findViewById(R.id.recycler_view);
        Await.until(() -> row(list, "热血精选") != null);
        assertNotNull(row(list, "几款口碑热血手游合集。"));
        assertNotNull(row(list, "斗罗传说"));
        assertNotNull(row(list, "剑影江湖"));
    }

    /** A user's home page lists the games the user played; one taken off the store says so. */
    @Test
    public void footprintsOfAUser() {
        // User 10001's page loads its footprints itself, so the list is read once the first game
        // row appears.
        CommunityUserFragment page = CommunityUserFragment.newInstance(10001);
        CouponPages.open(main, page);
        View list = page.requireView().findViewById(R.id.recycler_view);
        Await.until(() -> row(list, "远古战歌") != null);
        // The delisted game shows the shelf notice in place of a player count, while the other
        // rows show their count and discount tag.
        assertEquals("已下架", text(row(list, "远古战歌"), R.id.tv_game_intro));
        assertEquals("有8.6万人玩过该游戏", text(row(list, "龙城霸业"), R.id.tv_game_intro));
        assertEquals("5.5折", text(row(list, "斗罗传说"), R.id.tv_tag));
    }
}
