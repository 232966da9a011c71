/*
 * Gives the jp view models one way to run server calls: on the IO dispatcher inside
 * viewModelScope, so they are cancelled when the view model is cleared, with a fresh parameter map
 * for each call. createOrder posts the plan held in viewModelChargeBean and hands the resulting
 * order to the card pay page through BankCardVM.order. The remaining helpers show toasts or the
 * purchase-record dialog.
 */
package com.sy277.jp.vm

import android.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.sy277.app.R
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app1.core.adapter.plus.PlusRecordAdapter
import com.sy277.app1.model.plus.PlusRecordDataVo
import com.sy277.jp.JPPayActivity
import com.sy277.jp.JPPlusActivity
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.api.isOk
import com.sy277.jp.page.viewModelChargeBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base of the jp view models: calls run off the main thread; the tips and dialogs show on the
 * open PLUS page.
 */
abstract class BaseJPVM : ViewModel() {

    fun launch(block: suspend CoroutineScope.() -> Unit) =
        viewModelScope.launch(Dispatchers.IO, block = block)

    fun newMap(): MutableMap<String, String> = JPApiHelper.newMap()

    /** Orders the plan in viewModelChargeBean and opens the card pay page with the order. */
    fun createOrder(vipLevel: Int) {
        launch {
            val map = newMap()
            map["api"] = "vip_order"
            map["vip_level"] = vipLevel.toString()
            map["amount"] = viewModelChargeBean.price.toString()
            map["pay_type"] = viewModelChargeBean.payType.toString()
            val rr = JPApiHelper.apiCall<JPOrder>(map)
            withContext(Dispatchers.Main) {
                // The order is stored before the pay page starts, so BankCardVM.pay can find it
                // there. A failed answer only shows its message.
                if (isOk(rr)) {
                    BankCardVM.order = rr?.data
                    JPPayActivity.launch(JPPlusActivity.activity)
                } else {
                    ToastUtils.showShort(rr?.msg ?: "")
                }
            }
        }
    }

    fun showRecord(list: List<Any>) {
        // Without an open PLUS activity there is nowhere to show the dialog, so the call returns.
        val activity = JPPlusActivity.activity ?: return
        val gson = JPApiHelper.gson
        // The records arrive as List<Any>, so they are written back to JSON and read again as
        // PlusRecordDataVo items for the adapter.
        val records: List<PlusRecordDataVo> =
            gson.fromJson(gson.toJson(list), object : TypeToken<List<PlusRecordDataVo>>() {}.type)
        val rv = RecyclerView(activity)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = PlusRecordAdapter(records)
        AlertDialog.Builder(activity).setTitle(R.string.plus_record).setView(rv)
            .setPositiveButton(R.string.plus_close, null).show()
    }

    fun notTodayTips() = ToastUtils.showShort(R.string.plus_not_vip_day)

    fun notVipTips() = ToastUtils.showShort(R.string.plus_not_vip)

    fun rewardSuccessTips() = ToastUtils.showShort(R.string.plus_reward_ok)

    fun rewardFailTips(bean: BaseVo) = ToastUtils.showShort(bean.msg ?: "")
}

/** An order to pay: out_trade_no, its amount in yuan and what it buys. */
class JPOrder(var out_trade_no: String? = null, var amount: String? = null, var title: String? = null)
