/*
 * Robolectric tests of the promotion pages that the home tabs' banners open. Before each test the
 * backend is started, the user logged out and the app launched into main. banner() switches the
 * home to a tab and waits for its banner row. It finds the banner whose jump info has the wanted
 * page type, turns the ViewPager to it, clicks the page on screen and returns the fragment that
 * opened. Each test then waits for the page's rows and checks texts taken from the backend data.
 * Most also check the login gate and one-time claims, confirmed through the app's repositories.
 */
package com.sy277.v21.ui;

import static com.sy277.app.core.view.main.HomePages.home;
import static com.sy277.app.core.view.main.HomePages.idle;
import static com.sy277.app.core.view.main.HomePages.opened;
import static com.sy277.app.core.view.main.HomePages.row;
import static com.sy277.app.core.view.main.HomePages.rows;
import static com.sy277.app.core.view.main.HomePages.rowsOf;
import static com.sy277.app.core.view.main.HomePages.settle;
import static com.sy277.app.core.view.main.HomePages.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sy277.app.R;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.banner.BannerListVo;
import com.sy277.app.core.data.model.banner.BannerVo;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.MyCardListVo;
import com.sy277.app.core.data.repository.game.GameRepository;
import com.sy277.app.core.data.repository.main.BtGameRepository;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.core.view.main.HomePages;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.model.main.recommend.BottomVo;
import com.sy277.app1.model.main.recommend.CouponInfoVo;
import com.sy277.app1.model.main.recommend.LimitDiscountContainerDataGameVo;
import com.sy277.backend.BackendServer;
import com.sy277.start.AppStartTest;
import com.sy277.start.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The promotion pages that the home's banners open. */
@RunWith(RobolectricTestRunner.class)
public class PromosJobsTest {
    /**
     * A fresh launch for each test, set in start().
     */
    private MainActivity main;

    @Before
    public void start() throws Exception {
        BackendServer.start();
        // Logging out before the launch makes each test start logged out, whatever an earlier test
        // did.
        UserInfoModel.getInstance().logout();
        main = AppStartTest.startApp();
    }

    /** The banner of the home tab that opens pageType is tapped; the page it opened. */
    private Fragment banner(int tab, String pageType) {
        home(main).requireView().findViewById(tab).performClick();
        idle();
        Fragment list = shown(home(main));
        Await.until(() -> !rowsOf(list, 0, BannerListVo.class).isEmpty());
        BannerListVo bannerRow = rowsOf(list, 0, BannerListVo.class).get(0);
        List<BannerVo> banners = bannerRow.getData();
        int i = 0;
        while (!pageType.equals(banners.get(i).toJumpInfo().getPage_type())) i++;
        ViewPager vp = row(list, 0, rows(list, 0).indexOf(bannerRow)).findViewById(R.id.vp);
        vp.setCurrentItem(i, false);
        // Lets the pager lay out after the jump, so the children's left edges match the new scroll
        // position.
        settle();
        // Pager pages sit side by side, and the one whose left edge equals scrollX is the page on
        // screen. With 1080-px pages and i = 2, scrollX is 2160 and the child at left 2160 is
        // clicked.
        for (int c = 0; c < vp.getChildCount(); c++) {
            if (vp.getChildAt(c).getLeft() == vp.getScrollX()) vp.getChildAt(c).performClick();
        }
        return opened(main);
    }

    private static int detailOf(Activity from) {
        // Reads "gameid" from the holder's args bundle of the next started activity and consumes
        // that intent. A missing key gives 0.
        return shadowOf(from).getNextStartedActivity().getBundleExtra("fragment_holder:args").getInt("gameid");
    }

    /** Tab 2's banner opens the 648 activity: its games with their cards; a card is taken after login, once. */
    @Test
    public void active648() {
        Active648Fragment page = (Active648Fragment) banner(R.id.rlTab2, "active_648");
        // Two adapter entries are what the backend gives this page.
        Await.until(() -> page.adapter.getData().size() == 2);
        RecyclerView list = page.requireView().findViewById(R.id.xRlv);
        // Without layout, findViewHolderForAdapterPosition(1) would return null.
        settle();
        View card = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("648充值卡 : 钻石x6480、SSR魂环x1", ((TextView) card.findViewById(R.id.tvContent)).getText().toString());
        card.findViewById(R.id.ivBtn).performClick();
        assertEquals(LoginFragment.class.getName(), shadowOf(page.requireActivity()).getNextStartedActivity()
                .getStringExtra("fragment_holder:class"));

        HomePages.login("player01", "pass1234");
        // The card is taken twice after login. The toast is reset before each click so that the
        // earlier toast cannot satisfy the wait.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            card.findViewById(R.id.ivBtn).performClick();
            Await.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Both takes report success, yet the player's card list holds one card. Page 1 of 12 is
        // read, and result() blocks until the answer arrives.
        Await.Result<MyCardListVo> mine = new Await.Result<>();
        new GameRepository().getMyCardList(1, 12, mine);
        assertEquals(1, mine.result().getData().size());
        assertEquals("DL-648-0001", mine.result().getData().get(0).getCard());

        card.findViewById(R.id.vAction).performClick();
        assertEquals(2001, detailOf(page.requireActivity()));
    }

    /** Tab 2's banner opens the extend games: their banner, the games, the footer; a game opens its detail; the page comes back after a restart and a rotation. */
    @Test
    public void extendGames() {
        JPGameListFragment page = (JPGameListFragment) banner(R.id.rlTab2, "extend_game");
        Await.until(() -> !rows(page, 0).isEmpty());
        // Five rows: the banner at 0, the games at 1 to 3 and the footer at 4, matching the wait
        // at the end.
        List<Object> rows = rows(page, 0);
        assertTrue(rows.get(0) instanceof BannerListVo);
        assertEquals(2001, ((GameInfoVo) rows.get(1)).getGameid());
        assertTrue(rows.get(4) instanceof BottomVo);
        View game = row(page, 0, 1);
        assertEquals("代金券", ((TextView) game.findViewById(R.id.tvTag1)).getText().toString());
        assertEquals("3.5折", ((TextView) game.findViewById(R.id.tvTag2)).getText().toString());
        game.findViewById(R.id.v).performClick();
        assertEquals(2001, detailOf(page.requireActivity()));

        // A new holder activity is built from the same intent, so it has the same fragment class
        // and args, and setup runs it to resumed. recreate then destroys and rebuilds it as a
        // rotation does, and the restored fragment must load its five rows again.
        ActivityController<FragmentHolderActivity> again =
                Robolectric.buildActivity(FragmentHolderActivity.class, page.requireActivity().getIntent()).setup();
        again.recreate();
        idle();
        Fragment back = again.get().getSupportFragmentManager().findFragmentById(R.id.fl_fragment_holder_container);
        assertTrue(back instanceof JPGameListFragment);
        Await.until(() -> rows(back, 0).size() == 5);
    }

    /** The discount tab's banner opens the new games with coupons: one coupon or all of a game's, after login, once. */
    @Test
    public void newGamesAndTheirCoupons() {
        NewGameListFragment page = (NewGameListFragment) banner(R.id.rlTab5, "new_game_free");
        Await.until(() -> rows(page, 0).size() == 4);
        // The first row is kept as an object, so the status check after the claim reads the same
        // model the page updated.
        LimitDiscountContainerDataGameVo game = (LimitDiscountContainerDataGameVo) rows(page, 0).get(0);
        assertEquals("1003", game.getGameid());
        // The row view is fetched again after each claim below, because the list may rebind its
        // views.
        View row = row(page, 0, 0);
        assertEquals("¥35", ((TextView) row.findViewById(R.id.tvSong)).getText().toString());

        row.findViewById(R.id.tvGet1).performClick();
        assertEquals(LoginFragment.class.getName(), shadowOf(page.requireActivity()).getNextStartedActivity()
                .getStringExtra("fragment_holder:class"));
        HomePages.login("player01", "pass1234");
        ShadowToast.reset();
        row.findViewById(R.id.tvGet1).performClick();
        Await.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first coupon of the row's model now has status 10.
        assertEquals(10, (int) game.getCoupon_list().get(0).getStatus());

        // After one coupon is taken, the button still offers to take all. After that claim its
        // text turns to the claimed-and-download label.
        TextView all = row(page, 0, 0).findViewById(R.id.tvGetAndDownload);
        assertEquals("一键全部领取", all.getText().toString());
        ShadowToast.reset();
        all.performClick();
        Await.until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已全部领取,去下载", ((TextView) row(page, 0, 0).findViewById(R.id.tvGetAndDownload)).getText().toString());

        // The backend refuses coupon 9006 as already claimed once the page's claims are done.
        CouponInfoVo again = new CouponInfoVo();
        again.setCoupon_id(9006);
        Await.Result<BaseVo> claim = new Await.Result<>();
        new BtGameRepository().getCoupon(again, claim);
        assertEquals("您已领取过该券", claim.result().getMsg());
    }

    /** Its other banner opens the discounted games, lowest first, a flash price before the usual one. */
    @Test
    public void discountedGames() {
        NewGameListFragment page = (NewGameListFragment) banner(R.id.rlTab5, "limit_discount");
        // Five rows. Rows 0 and 2 are checked below: one with a flash price, one without.
        Await.until(() -> rows(page, 0).size() == 5);
        View flash = row(page, 0, 0);
        assertEquals("2.8折", ((TextView) flash.findViewById(R.id.tvDiscount1)).getText().toString());
        assertEquals("3.5折", ((TextView) flash.findViewById(R.id.tvDiscount2)).getText().toString());
        // Row 2 has no flash price, so its second price view is hidden.
        assertEquals(View.GONE, row(page, 0, 2).findViewById(R.id.tvDiscount2).getVisibility());
        row(page, 0, 2).findViewById(R.id.vAction).performClick();
        assertEquals(2002, detailOf(page.requireActivity()));
        // That row, bound again to the flash game, shows its second price.
        RecyclerView.ViewHolder holder = ((RecyclerView) row(page, 0, 2).getParent()).getChildViewHolder(row(page, 0, 2));
        ((RecyclerView) holder.itemView.getParent()).getAdapter().bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tvDiscount2).getVisibility());
    }
}
