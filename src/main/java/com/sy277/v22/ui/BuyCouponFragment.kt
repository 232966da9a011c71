/*
 * Buys a coupon pack on the pay page that PayPageFragment provides. The pack is loaded and shown
 * first, the order asks for coupon_order with the same goods_id, and a paid order ends with a
 * toast and a pop.
 */
package com.sy277.v22.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.RechargeSlider
import com.sy277.app.core.tool.ToastT
import com.sy277.app1.core.view.plus.PayPageFragment
import com.sy277.app1.model.plus.CouponGoodsVo
import com.sy277.jp.api.JPApiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Buys the coupon pack of the top-up page's slider picture (setBean: its goods_id).
 */
class BuyCouponFragment : PayPageFragment() {
    /**
     * Read once, from the static bean, when the fragment is built, so setBean must come before the
     * fragment is created. A null bean gives an empty id.
     */
    private val goodsId = bean?.goods_id ?: ""

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(R.string.buy_coupon)
        val map = JPApiHelper.newMap()
        map["api"] = "coupon_goods"
        map["goods_id"] = goodsId
        lifecycleScope.launch {
            // The request runs on the IO dispatcher and the views are set back on the main thread.
            // A null response or null data shows the error instead.
            val goods = withContext(Dispatchers.IO) { JPApiHelper.apiCall<CouponGoodsVo>(map) }?.data ?: return@launch showError()
            b.tvPlan.text = goods.name
            b.tvPrice.text = "¥${goods.total ?: 0}"
            showPayTypes(goods.pay_sort ?: emptyList())
        }
    }

    override fun orderParams(): MutableMap<String, String> {
        val map = JPApiHelper.newMap()
        map["api"] = "coupon_order"
        map["goods_id"] = goodsId
        return map
    }

    override fun onPaid(outTradeNo: String) {
        ToastT.success(_mActivity, getS(R.string.buy_coupon_done))
        pop()
    }

    companion object {
        private var bean: RechargeSlider? = null

        fun setBean(b: RechargeSlider?) {
            bean = b
        }
    }
}
