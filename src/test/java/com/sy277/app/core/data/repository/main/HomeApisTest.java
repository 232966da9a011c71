/*
 * Checks the rules of the home page's APIs against the local backend. Before each test the backend
 * starts, the user is logged out and the request key is awaited, so every call goes out as a
 * guest.
 */
package com.sy277.app.core.data.repository.main;

import static org.junit.Assert.assertEquals;

import com.sy277.app.BaseApp;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.game.ServerListVo;
import com.sy277.app.core.data.repository.server.ServerRepository;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.model.main.recommend.CouponInfoVo;
import com.sy277.backend.BackendServer;
import com.sy277.start.Await;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the home's apis that the pages rely on. */
@RunWith(RobolectricTestRunner.class)
public class HomeApisTest {
    @Before
    public void fresh() throws Exception {
        BackendServer.start();
        UserInfoModel.getInstance().logout();
        Await.until(() -> BaseApp.instance().getAesToken() != null);
    }

    @Test
    public void claimingAGameCouponNeedsALogin() {
        // Only the coupon id is set; the claim fails on the login check anyway.
        CouponInfoVo coupon = new CouponInfoVo();
        coupon.setCoupon_id(9001);
        Await.Result<BaseVo> claim = new Await.Result<>();
        new BtGameRepository().getCoupon(coupon, claim);
        assertEquals("no_login", claim.result().getStatus());
    }

    /** Servers of one game, or by part of their name, page by page. */
    @Test
    public void serverListFiltersAndPages() {
        Await.Result<ServerListVo> ofGame = new Await.Result<>();
        // Game 2001 with an empty name, page 1 of size 12: only one server matches.
        new ServerRepository().getServerList(2001, "", 1, 12, ofGame);
        assertEquals(1, ofGame.result().getData().size());
        assertEquals("斗罗18服", ofGame.result().getData().get(0).getServername());
        Await.Result<ServerListVo> page2 = new Await.Result<>();
        // Game 0 with a name fragment matches servers of several games. Page 2 with a page size of
        // 1 holds only the second match.
        new ServerRepository().getServerList(0, "1服", 2, 1, page2);
        assertEquals(1, page2.result().getData().size());
        assertEquals("仙门1服", page2.result().getData().get(0).getServername());
    }
}
