/*
 * Buys a PLUS plan through PayPageFragment, reading its level, price, days, pay types and
 * promotion goods from PlusDialogHelper's shared fields once, when the fragment is created.
 * Ordering sends vip_order with those values. After the pay channel reports payment, the page asks
 * vip_order_info for the member's new level and days, then shows the pay success dialog with that
 * answer's ad.
 */
package com.sy277.app1.core.view.plus

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.sy277.app.R
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.model.plus.PlusOrderInfoVo
import com.sy277.jp.api.JPApiHelper
import com.sy277.v24.PaySuccessDlg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Buys the PLUS plan that PlusDialogHelper holds (level, price, days), or the promotion's goods
 * it names, with a pay type of its pay_sort; once paid, the member's days and the pay success
 * dialog.
 */
class PlusPurchaseFragment : PayPageFragment() {
    private val type = PlusDialogHelper.type
    private val rmb = PlusDialogHelper.rmb
    /**
     * The shared goodsId is reset to 0 as soon as it is read, so a later purchase page doesn't
     * reuse the promotion; this copy keeps the value for this page.
     */
    private val goodsId = PlusDialogHelper.goodsId.also { PlusDialogHelper.goodsId = 0 }

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(R.string.plus_purchase)
        b.tvPlan.text = getString(R.string.plus_purchase_plan, type, PlusDialogHelper.day)
        // The promotion label replaces the price when there are goods; otherwise rmb 30 shows
        // "¥30".
        b.tvPrice.text = if (goodsId > 0) getS(R.string.plus_promotion) else "¥$rmb"
        showPayTypes(PlusDialogHelper.pay_sort)
    }

    override fun orderParams(): MutableMap<String, String> {
        val map = JPApiHelper.newMap()
        map["api"] = "vip_order"
        map["vip_level"] = type.toString()
        map["amount"] = rmb.toString()
        // goods_id is sent only for a promotion; a plain plan goes by level and amount.
        if (goodsId > 0) map["goods_id"] = goodsId.toString()
        return map
    }

    override fun onPaid(outTradeNo: String) {
        val map = JPApiHelper.newMap()
        map["api"] = "vip_order_info"
        map["out_trade_no"] = outTradeNo
        lifecycleScope.launch {
            // A failed call, or an answer without data, leaves the page unchanged and shows no
            // dialog.
            val info = withContext(Dispatchers.IO) { JPApiHelper.apiCall<PlusOrderInfoVo>(map) }?.data ?: return@launch
            b.tvPlan.text = getString(R.string.plus_state, info.vip_level ?: 0, info.vip_days ?: 0)
            PaySuccessDlg(_mActivity, 2, 0, null, null, info.pay_ad?.url, info.pay_ad?.pic, null).show()
        }
    }
}
