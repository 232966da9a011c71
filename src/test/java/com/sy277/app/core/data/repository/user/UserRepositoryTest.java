/*
 * Exercises UserRepository as player01 against the local backend. It also checks the
 * PageStateEvent each call posts on the default EventBus. The backend starts once for the class
 * and stops after it. Its URL is kept so that tearDown can undo a test that points the API URL
 * property elsewhere. Before each test the class waits for the request key, registers on the bus,
 * then logs in. After each test it unregisters, so a later test's instance does not receive events
 * meant for an earlier one.
 */
package com.sy277.app.core.data.repository.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sy277.app.BaseApp;
import com.sy277.app.config.Constants;
import com.sy277.app.core.data.PageStateEvent;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.user.CurrencyListVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.model.UserInfoModel;
import com.sy277.app1.model.exchange.ExchangeListVo;
import com.sy277.app1.model.me.CouponNumVo;
import com.sy277.backend.BackendServer;
import com.sy277.start.Await;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {
    /**
     * Filled by onPageState; the tests read only the last element, the state posted by the call
     * just made.
     */
    private final List<PageStateEvent> states = new ArrayList<>();
    private final UserRepository repository = new UserRepository();
    private static String url;

    /**
     * EventBus delivers to this method after register(this), picking it by its PageStateEvent
     * parameter.
     */
    @Subscribe
    public void onPageState(PageStateEvent event) {
        states.add(event);
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        url = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }

    @Before
    public void logIn() {
        // the app's own start-up (BaseApp's worker) sets the request key first
        Await.until(() -> BaseApp.instance().getAesToken() != null);
        EventBus.getDefault().register(this);
        Await.Result<UserInfoVo> login = new Await.Result<>();
        new LoginRepository().login("player01", "pass1234", login);
        UserInfoModel.getInstance().login(login.result().getData());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Points requests back at the working backend after noNetworkAndServerErrorPostTheirStates
        // sets a broken path. Without this, later tests in the class would get errors.
        System.setProperty(BackendServer.API_URL_PROPERTY, url);
    }

    @Test
    public void coinRecordsOfTheAskedTypeThenSuccessState() {
        Await.Result<CurrencyListVo> records = new Await.Result<>();
        // Asks for type 2, which yields one record of -30.00. The state's tag carries that type
        // back as the string "2".
        repository.getCurrencyListData(2, records);
        List<CurrencyListVo.DataBean> data = records.result().getData();
        assertEquals(1, data.size());
        assertEquals("-30.00", data.get(0).getAmount());
        PageStateEvent state = states.get(states.size() - 1);
        assertEquals(Constants.EVENT_KEY_USER_CURRENCY_STATE, state.getEventKey());
        assertEquals("2", state.getTag());
        assertEquals(PageStateEvent.STATE_SUCCESS, state.getState());
    }

    @Test
    public void noNetworkAndServerErrorPostTheirStates() {
        // The network info is saved first so that it can be restored before the error case.
        ConnectivityManager cm = (ConnectivityManager) BaseApp.instance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the callback gets no result and the last state is no-network.
        shadowOf(cm).setActiveNetworkInfo(null);
        Await.Result<CurrencyListVo> offline = new Await.Result<>();
        repository.getCurrencyListData(1, offline);
        assertNull(offline.result());
        assertEquals(PageStateEvent.STATE_NO_NETWORK, states.get(states.size() - 1).getState());

        shadowOf(cm).setActiveNetworkInfo(network);
        // The network is back, but the URL now has an unknown path, so the call fails on the
        // server side. The result is null and the state is STATE_ERROR.
        System.setProperty(BackendServer.API_URL_PROPERTY, url + "missing/");
        Await.Result<CurrencyListVo> broken = new Await.Result<>();
        repository.getCurrencyListData(1, broken);
        assertNull(broken.result());
        assertEquals(PageStateEvent.STATE_ERROR, states.get(states.size() - 1).getState());
    }

    @Test
    public void giftCodeIsExchangedOnceAndRecorded() {
        Await.Result<BaseVo> first = new Await.Result<>();
        // The same code succeeds the first time, and the second attempt fails with the server's
        // already-used message.
        repository.exchangeActivate("GIFT-COUPON-10", first);
        assertTrue(first.result().isStateOK());
        Await.Result<BaseVo> again = new Await.Result<>();
        repository.exchangeActivate("GIFT-COUPON-10", again);
        assertFalse(again.result().isStateOK());
        assertEquals("兑换码已被使用", again.result().getMsg());
        Await.Result<BaseVo> unknown = new Await.Result<>();
        // An unknown code gets its own not-found message.
        repository.exchangeActivate("NO-SUCH-CODE", unknown);
        assertEquals("兑换码不存在", unknown.result().getMsg());

        Await.Result<ExchangeListVo> record = new Await.Result<>();
        repository.exchangeList(record);
        // The exchanged code is the first entry of the exchange record.
        assertEquals("GIFT-COUPON-10", record.result().getData().get(0).getCode());
        Await.Result<CouponNumVo> coupons = new Await.Result<>();
        repository.getCouponCount(coupons);
        assertEquals("2", coupons.result().getData().getCount_v());
    }

    @Test
    public void nicknameAndAvatarChangeTheUser() throws Exception {
        Await.Result<BaseVo> nick = new Await.Result<>();
        repository.modifyNickName("新昵称", nick);
        assertTrue(nick.result().isStateOK());
        // A temporary file that holds only the PNG signature's first bytes is enough to upload.
        // 0x89 is 137, above byte's range of 127, so it needs the (byte) cast.
        File icon = File.createTempFile("icon", ".png");
        Files.write(icon.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Await.Result<BaseVo> upload = new Await.Result<>();
        repository.uploadUserIcon(icon, upload);
        assertTrue(upload.result().isStateOK());

        // Logs in again to read the profile as the server now stores it. The icon must be a URL
        // under the backend's uploads path.
        Await.Result<UserInfoVo> login = new Await.Result<>();
        new LoginRepository().login("player01", "pass1234", login);
        assertEquals("新昵称", login.result().getData().getUser_nickname());
        assertTrue(login.result().getData().getUser_icon().startsWith(url + "uploads/"));
    }
}
