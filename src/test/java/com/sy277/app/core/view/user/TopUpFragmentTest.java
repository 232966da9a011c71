/*
 * Checks the top-up page's amount checks in order (empty, below 10, zero), then submits a valid
 * amount, which ends in the cancel toast.
 */
package com.sy277.app.core.view.user;

import static com.sy277.app.core.view.pay.PayScreens.waitToast;

import android.widget.EditText;

import com.sy277.app.R;
import com.sy277.app.core.view.pay.PayScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopUpFragmentTest {
    /** The amount checks before an order; a typed amount overrides the preset and is ordered. */
    @Test
    public void checksTheAmountThenOrders() throws Exception {
        PayScreens s = new PayScreens().open(TopUpFragment.newInstance());
        EditText amount = s.view(R.id.et_ptb_count);
        // Focus is put on the field before the first empty submit.
        amount.requestFocus();
        s.click(R.id.btn_recharge);
        waitToast("请输入充值代币数量");
        amount.setText("9.5");
        s.click(R.id.btn_recharge);
        waitToast("代币数量10个起充");
        // 0 gets its own message, not the 10-minimum message that 9.5 got.
        amount.setText("0");
        s.click(R.id.btn_recharge);
        waitToast("请输入正确的代币数量");
        // 50 passes every check; an order goes out and, with no paid answer armed, is cancelled.
        amount.setText("50");
        s.click(R.id.btn_recharge);
        waitToast("支付取消");
    }
}
