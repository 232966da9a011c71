/*
 * Walks the account-trade flow: from the trade list or a good's detail to the buy page, past the
 * buyer's notice, then to payment. With PayTask.payNext armed, the good ends sold. Without a paid
 * answer, or with an unpaid WeChat order, the order is cancelled, the good goes back on sale, and
 * another user can open the buy page again. A user can't buy their own good.
 */
package com.sy277.app.core.view.transaction.buy;

import static com.sy277.app.core.view.pay.PayScreens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.sy277.app.R;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.login.LoginRepository;
import com.sy277.app.core.view.pay.PayScreens;
import com.sy277.app.core.view.transaction.TransactionGoodDetailFragment;
import com.sy277.app.core.view.transaction.TransactionMainFragment;
import com.sy277.app.model.UserInfoModel;
import com.sy277.start.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TransactionBuyJobsTest {

    private static String text(PayScreens s, int id) {
        return ((TextView) s.view(id)).getText().toString();
    }

    /** From the good's detail to the buy page, past the buyer's notice. */
    private static void buy(PayScreens s) {
        // The buy button appears only once the good's detail has loaded.
        Await.until(() -> s.view(R.id.btn_buy).isShown());
        s.click(R.id.btn_buy);
        Dialog notice = ShadowDialog.getLatestDialog();
        Button gotIt = notice.findViewById(R.id.btn_got_it);
        // Got-it stays disabled until the notice's checkbox is ticked.
        assertFalse(gotIt.isEnabled());
        notice.findViewById(R.id.cb_button).performClick();
        gotIt.performClick();
        // The buy page is ready when its pay-type list has three rows.
        Await.until(() -> ((RecyclerView) s.view(R.id.rlv)).getAdapter().getItemCount() == 3);
    }

    /** Trade list, detail, buy page; with a test's paid answer the success page, and the good is sold. */
    @Test
    public void boughtThroughToSuccessWithAPaidAnswer() throws Exception {
        PayScreens s = new PayScreens().open(new TransactionMainFragment());
        s.clickRow(R.id.recycler_view, 2);
        // The ¥45 price shows that the third listed good's detail has loaded.
        Await.until(() -> "¥45".equals(text(s, R.id.tv_price)));
        buy(s);
        assertEquals("新区战士 首充已领", text(s, R.id.tv_transaction_title));
        s.clickRow(R.id.rlv, 2);
        // Selecting the third pay row shows its amount as "- 205 TWD".
        assertEquals("- 205 TWD", ((TextView) ((RecyclerView) s.view(R.id.rlv)).getChildAt(2).findViewById(R.id.tv_amount)).getText().toString());
        s.clickRow(R.id.rlv, 0);
        // Row 0 is the Alipay row; payNext makes its next payment answer paid.
        PayTask.payNext();
        s.click(R.id.btn_confirm_pay);
        Await.until(() -> s.top() instanceof TransactionSuccessFragment);
        s.click(R.id.btn_done);
        // Done returns to the detail, where the button reads sold and is disabled.
        Await.until(() -> s.top() instanceof TransactionGoodDetailFragment && "已售出".equals(text(s, R.id.btn_buy)));
        assertFalse(s.view(R.id.btn_buy).isEnabled());
    }

    /** Without a paid answer the order is cancelled and the good stays on sale; the checks before it. */
    @Test
    public void leftUnpaidWithoutAPaidAnswer() throws Exception {
        PayScreens s = new PayScreens().open(TransactionGoodDetailFragment.newInstance("9001", "1001", ""));
        buy(s);
        s.click(R.id.btn_confirm_pay);
        // Confirming with no pay type chosen is refused.
        waitToast("请选择正确的支付方式");
        s.clickRow(R.id.rlv, 0);
        s.click(R.id.btn_confirm_pay);
        waitToast("支付取消");
        Await.until(() -> s.top() instanceof TransactionGoodDetailFragment);
        // After the cancelled order, the good is on sale again: the button reads buy-now and is
        // enabled.
        Await.until(() -> "立即购买".equals(text(s, R.id.btn_buy)) && s.view(R.id.btn_buy).isEnabled());

        // Good 9003 belongs to the logged-in user, so the order is refused and the buy page stays
        // on top.
        s.open(TransactionGoodDetailFragment.newInstance("9003", "1002", ""));
        buy(s);
        s.clickRow(R.id.rlv, 0);
        s.click(R.id.btn_confirm_pay);
        waitToast("不能购买自己的商品");
        assertTrue(s.top() instanceof TransactionBuyFragment);
    }

    /** A WeChat payment left unpaid cancels its order too, so another user can then buy the good. */
    @Test
    public void anUnpaidWeChatOrderIsCancelled() throws Exception {
        PayScreens s = new PayScreens().open(TransactionGoodDetailFragment.newInstance("9001", "1001", ""));
        buy(s);
        // Row 1 is the WeChat row; with no paid answer armed, it ends in the cancel toast.
        s.clickRow(R.id.rlv, 1);
        s.click(R.id.btn_confirm_pay);
        waitToast("支付取消");
        Await.until(() -> s.top() instanceof TransactionGoodDetailFragment);

        Await.Result<UserInfoVo> login = new Await.Result<>();
        new LoginRepository().login("player03", "back2024", login);
        // Logs in player03 through the repository and puts that user's data into the model, so the
        // next order is that user's.
        UserInfoModel.getInstance().login(login.result().getData());
        // The same good opens for buying again, which shows that the WeChat order was cancelled.
        s.open(TransactionGoodDetailFragment.newInstance("9001", "1001", ""));
        buy(s);
        s.clickRow(R.id.rlv, 0);
        s.click(R.id.btn_confirm_pay);
        waitToast("支付取消");
    }
}
