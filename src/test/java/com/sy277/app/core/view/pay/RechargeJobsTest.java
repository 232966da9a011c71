/*
 * Drives the recharge page and the recharge repository against the test backend. openRecharge
 * builds the page and waits until the store's amounts are in. rows and text read a list's adapter
 * data or a text view. Each test clicks through currencies, amounts and pay types, then checks
 * toasts and the balance. PayTask.payNext or WXAPIFactory.payNext is called before a pay click to
 * get a paid answer; without it the payment ends in the cancel toast. order() calls payDo directly
 * and blocks until its callback answers.
 */
package com.sy277.app.core.view.pay;

import static com.sy277.app.core.view.pay.PayScreens.idle;
import static com.sy277.app.core.view.pay.PayScreens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.sy277.app.R;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.pay.PayTypeBean;
import com.sy277.app.core.data.model.pay.StoreBean;
import com.sy277.app.core.data.repository.pay.RechargeRepository;
import com.sy277.app.core.inner.OnPayCallback;
import com.sy277.app.core.view.browser.BrowserFragment;
import com.sy277.app.core.view.browser.NewJavaScriptInterface;
import com.sy277.app.model.UserInfoModel;
import com.sy277.backend.BackendServer;
import com.sy277.start.Await;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {

    /**
     * The amount list fills from the backend after the page opens. Waiting for a first row and
     * then idling lets the currency, coin and pay-type views bind before any test reads them.
     */
    private static PayScreens openRecharge() throws Exception {
        PayScreens s = new PayScreens().open(RechargeFragment.newInstance(true));
        Await.until(() -> ((RecyclerView) s.view(R.id.rv_amount)).getAdapter().getItemCount() > 0);
        idle();
        return s;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(PayScreens s, int id) {
        // The cast is unchecked: the list's adapter must be a BaseQuickAdapter, and the caller's T
        // only fails when an element is used as that type.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<T, ?>) ((RecyclerView) s.view(id)).getAdapter()).getData();
    }

    private static String text(PayScreens s, int id) {
        return ((TextView) s.view(id)).getText().toString();
    }

    /** The store's amounts and pay types per currency; an Alipay order the SDK cancels stays unpaid. */
    @Test
    public void listsTheStoreAndAnOrderStaysUnpaid() throws Exception {
        PayScreens s = openRecharge();
        // The page opens in CNY; the default amount is worth 30.00 coins, and the first pay type
        // is the Alipay entry.
        assertEquals("CNY", text(s, R.id.tv_currency));
        assertEquals(6, rows(s, R.id.rv_amount).size());
        assertEquals("可得 30.00 平台币", text(s, R.id.tv_coins));
        assertEquals(R.string.zhifubaozhifu, ((PayTypeBean) rows(s, R.id.rv_pay_type).get(0)).getName());
        assertEquals(View.GONE, s.view(R.id.tv_more_pay_type).getVisibility());

        s.click(R.id.tv_currency);
        // The currency picker is the latest dialog, and its list is found by R.id.rv.
        RecyclerView currencies = ShadowDialog.getLatestDialog().findViewById(R.id.rv);
        idle();
        // While CNY is selected, its row at position 0 is disabled, so it can't be picked again.
        assertFalse(currencies.findViewHolderForAdapterPosition(0).itemView.isEnabled());
        currencies.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals("TWD", text(s, R.id.tv_currency));
        // Picking TWD replaces the amounts; the first TWD amount is 30, one direct pay type
        // remains and the more-pay-types link shows.
        assertEquals(30, ((StoreBean) rows(s, R.id.rv_amount).get(0)).getAmount());
        assertEquals(1, rows(s, R.id.rv_pay_type).size());
        assertEquals(View.VISIBLE, s.view(R.id.tv_more_pay_type).getVisibility());
        s.clickRow(R.id.rv_amount, 2);
        // Selecting the third TWD amount changes the coin text to 66.00.
        assertEquals("可得 66.00 平台币", text(s, R.id.tv_coins));

        s.click(R.id.tv_currency);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Position 0 switches back to CNY; idle lets both lists rebind before pay types are
        // clicked.
        idle();
        // No paid answer is armed, so both pay types end in the cancel toast.
        s.clickRow(R.id.rv_pay_type, 0);
        waitToast("支付取消");
        s.clickRow(R.id.rv_pay_type, 1);
        waitToast("支付取消");
        // The backend balance is still 120.00 after the two cancelled orders.
        assertEquals("120.00", PayScreens.login().getPingtaibi());
    }

    /** With a test's paid answer the backend's balance rises and the page shows it. */
    @Test
    public void paidAnswersRaiseTheBalance() throws Exception {
        PayScreens s = openRecharge();
        // Arms the next Alipay call to answer paid.
        PayTask.payNext();
        s.clickRow(R.id.rv_pay_type, 0);
        waitToast("支付成功");
        // The balance text updates asynchronously: 120.00 plus the default amount's 30 coins gives
        // 150.00.
        Await.until(() -> "150.00".equals(text(s, R.id.tv_balance)));

        WXAPIFactory.payNext();
        // The first amount is worth 6 coins, so the WeChat payment takes 150.00 to 156.00, in the
        // cached user info and on the server alike.
        s.clickRow(R.id.rv_amount, 0);
        s.clickRow(R.id.rv_pay_type, 1);
        waitToast("支付成功");
        Await.until(() -> "156.00".equals(UserInfoModel.getInstance().getUserInfo().getPingtaibi()));
        assertEquals("156.00", PayScreens.login().getPingtaibi());
    }

    /** A web channel (PayPal) opens its pay page in the browser page, loaded once; the page's cancel leaves it unpaid. */
    @Test
    public void aWebChannelPaysOnItsPage() throws Exception {
        PayScreens s = openRecharge();
        s.click(R.id.tv_currency);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv)).findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals(0, rows(s, R.id.rv_pay_type).size());
        s.click(R.id.tv_more_pay_type);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The web channel starts the browser page, which is the top of the started screen.
        BrowserFragment browser = (BrowserFragment) s.started().top();
        ShadowWebView web = shadowOf(browser.vb.webView);
        // the page is loaded once, not again when the browser page resumes
        assertEquals(0, web.getReloadInvocations());
        String url = web.getLastLoadedUrl();
        // The loaded URL is the backend's pay page, carrying the order number as out_trade_no.
        assertTrue(url, url.startsWith(System.getProperty(BackendServer.API_URL_PROPERTY) + "pay/page?out_trade_no="));
        // Fetches that page from the backend to check that its script reports back through
        // android.payResult with 0.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("android.payResult(0"));
        }
        ((NewJavaScriptInterface) web.getJavascriptInterface("android")).payResult(0, "已取消");
        // Runs the main-thread work that the JavaScript call posted before waiting for its toast.
        idle();
        waitToast("支付取消");
        // The cancel also finishes the activity that hosts the browser page.
        assertTrue(s.activity.isFinishing());
        assertEquals("120.00", PayScreens.login().getPingtaibi());
    }

    /** The server orders only an amount of the store in a currency its pay type is offered for. */
    @Test
    public void ordersOnlyWhatTheStoreOffers() throws Exception {
        // PayScreens is built but not kept; order() needs only what its constructor sets up.
        new PayScreens();
        // 31 is not a CNY store amount. 150 is a TWD amount, but pay type 2 is not offered in TWD,
        // while pay type 4 is.
        assertEquals("充值金额不正确", order("31", "CNY", 2));
        assertEquals("该币种不支持此支付方式", order("150", "TWD", 2));
        assertEquals("ok", order("150", "TWD", 4));
    }

    /**
     * Returns "ok" when the server accepts the order, otherwise the server's message.
     */
    private static String order(String amount, String currency, int payType) {
        // The anonymous callback can't assign a local, so it writes its answer into a one-element
        // array.
        BaseVo[] answer = new BaseVo[1];
        new RechargeRepository().payDo("sdk", "sdk", payType, 0, amount, currency, new OnPayCallback() {
            @Override
            public void onSuccess(BaseVo data) {
                answer[0] = data;
            }

            // onPaySuccess is left empty because only the answer delivered to onSuccess is
            // checked.
            @Override
            public void onPaySuccess() {
            }
        });
        Await.until(() -> answer[0] != null);
        // isStateOK decides between "ok" and the message.
        return answer[0].isStateOK() ? "ok" : answer[0].getMsg();
    }
}
