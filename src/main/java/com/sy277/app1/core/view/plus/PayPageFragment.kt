package com.sy277.app1.core.view.plus

import android.os.Bundle
import android.widget.RadioButton
import androidx.lifecycle.lifecycleScope
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.pay.PayCNVo
import com.sy277.app.core.inner.OnPayCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.databinding.FragmentPlusPurchaseBinding
import com.sy277.jp.api.JPApiHelper
import com.sy277.v22.PayDataHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A page that buys one thing: what it is and its price, the pay types to choose from; paying
 * orders it on the server and hands the order to PayDataHelper's pay channel.
 */
abstract class PayPageFragment : BaseFragment<AbsViewModel<*>>() {
    /**
     * Set in initView. A subclass must call super.initView before touching b.
     */
    lateinit var b: FragmentPlusPurchaseBinding

    override fun getLayoutResId() = R.layout.fragment_plus_purchase

    override fun getContentResId() = R.id.ll_content_layout

    override fun getStateEventKey(): Any? = null

    /** The order's params: its api and what it buys. */
    abstract fun orderParams(): MutableMap<String, String>

    /** The channel answered paid for the order out_trade_no. */
    abstract fun onPaid(outTradeNo: String)

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        b = FragmentPlusPurchaseBinding.bind(rootView)
        b.btnPay.setOnClickListener {
            // Nothing happens unless the user is logged in and a pay type is checked. RadioGroup
            // gives -1 when none is checked.
            if (checkLogin() && b.rgPay.checkedRadioButtonId > 0) pay(b.rgPay.checkedRadioButtonId)
        }
    }

    /** The pay types (PayDataHelper's codes) in their order, the first one chosen. */
    fun showPayTypes(types: List<Int>) {
        b.rgPay.removeAllViews()
        // Pay codes with no name (payTypeName 0) get no button. Each button's id is its pay code,
        // so the checked id is the code that pay() sends.
        types.filter { PayDataHelper.payTypeName(it) != 0 }.forEach {
            b.rgPay.addView(RadioButton(_mActivity).apply { id = it; setText(PayDataHelper.payTypeName(it)) })
        }
        // The first shown type is checked by default. With no types shown, the pay button does
        // nothing.
        if (b.rgPay.childCount > 0) b.rgPay.check(b.rgPay.getChildAt(0).id)
    }

    private fun pay(payType: Int) {
        val params = orderParams()
        params["pay_type"] = payType.toString()
        lifecycleScope.launch {
            // The post runs on IO and the rest runs on the main thread, in the fragment's
            // lifecycle scope, so leaving the page cancels it.
            val order = withContext(Dispatchers.IO) { JPApiHelper.post(params) }
                ?.let { JPApiHelper.gson.fromJson(it, PayCNVo::class.java) }
            // A null answer from post ends here, with a toast and no payment.
            if (order == null) return@launch ToastT.error(_mActivity, getS(R.string.plus_order_failed))
            PayDataHelper.getInstance().pay(_mActivity, payType, order, object : OnPayCallback() {
                // Only onPaySuccess leads on. This answer is ignored.
                override fun onSuccess(data: BaseVo?) {
                }

                override fun onPaySuccess() {
                    // An empty out_trade_no when the order carries none.
                    onPaid(order.data?.out_trade_no ?: "")
                }
            })
        }
    }
}
