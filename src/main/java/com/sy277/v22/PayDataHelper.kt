/*
 * Holds the store data for the top-up screens and carries an order through its pay channel.
 * Setting storeData also sets WxControlConfig.wxControl. currencies, amounts, rate and payTypes
 * read storeData on each call, so they give empty lists or zero until it is set. pay() picks
 * Alipay's SDK, a pay page or WeChat's SDK. The last two need a PayWatcher registered on EventBus
 * because their answer comes back as an event. Every route ends in answer(), which shows a toast
 * and calls the callback.
 */
package com.sy277.v22

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sy277.app.R
import com.sy277.app.config.WxControlConfig
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.h5pay.H5PayMessage
import com.sy277.app.core.data.model.pay.PayCNVo
import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.core.data.model.pay.PayUrlVo
import com.sy277.app.core.data.model.pay.StoreBean
import com.sy277.app.core.data.model.pay.StoreDataBean
import com.sy277.app.core.data.repository.pay.RechargeRepository
import com.sy277.app.core.inner.AbsAliPayCallback
import com.sy277.app.core.inner.OnPayCallback
import com.sy277.app.core.pay.alipay.AliPayInstance
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.ui.dialog.CustomDialog
import com.sy277.app.core.ui.eventbus.EventCenter
import com.sy277.app.core.ui.eventbus.WxPayCallBack
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.browser.BrowserFragment
import com.sy277.app.core.view.pay.CurrencyTypeAdapter
import com.sy277.app.core.view.pay.PayTypeAdapter
import com.sy277.app.databinding.DlgPayListBinding
import com.sy277.app.receiver.WxPayReceiver
import com.sy277.app.utils.pay.WeChatPayInstance
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The top-up store (amounts per currency, the pay types offered for each, rates) and the pay
 * channel: pay() hands an order to Alipay, WeChat or a pay page in BrowserFragment and tells its
 * OnPayCallback the answer. CURRENT_ITEM is the chosen amount's position, CURRENT_CURRENCY_POSITION
 * the chosen currency's in currencies().
 */
class PayDataHelper private constructor() {

    var storeData: StoreDataBean? = null
        set(value) {
            field = value
            // A non-empty wx_pay_type turns it on; null store data or an empty list turns it off.
            WxControlConfig.wxControl = !value?.wx_pay_type.isNullOrEmpty()
        }

    private var watcher: PayWatcher? = null

    /** The currencies that have amounts and a pay type. */
    fun currencies(): MutableList<String> =
        listOf("CNY", "TWD", "USD", "MYR").filter { c ->
            amountList(c).isNotEmpty() && storeData?.payRecommendArr?.any { it.currencyCode == c } == true
        }.toMutableList()

    /**
     * The stored position indexes the filtered list, and an out-of-range position gives null. For
     * example, with no TWD amounts currencies() is CNY, USD, MYR, so position 1 means USD.
     */
    fun currentCurrency(): String? = currencies().getOrNull(CURRENT_CURRENCY_POSITION)

    fun amounts(currency: String): MutableList<StoreBean> =
        amountList(currency).map { StoreBean(currency, it) }.toMutableList()

    /**
     * An unknown code and a missing list both give an empty list, so such a currency never appears
     * in currencies().
     */
    private fun amountList(currency: String): List<Int> = when (currency) {
        "CNY" -> storeData?.cny
        "TWD" -> storeData?.twd
        "USD" -> storeData?.usd
        "MYR" -> storeData?.myr
        else -> null
    } ?: emptyList()

    /** CNY for one unit of currency, 0 when the store gives no rate. */
    fun rate(currency: String): Double {
        // Without a rate table every currency gives 0, CNY included.
        val r = storeData?.rateArr ?: return 0.0
        return when (currency) {
            "CNY" -> 1.0
            "TWD" -> r.TWD_CNY
            "USD" -> r.USD_CNY
            "MYR" -> r.MYR_CNY
            else -> 0.0
        }
    }

    /**
     * The pay types offered for currency, in pay_sort's order; those missing from pay_sort come
     * last and are not normal (shown under "more").
     */
    fun payTypes(currency: String): MutableList<PayTypeBean> {
        // A type ranks by its index in paySort, and types absent from it rank last; sortedBy is
        // stable, so those keep the store's order. A null or unknown paytype has name 0 and is
        // dropped first. For example, paySort [3, 2] with offered types 2, 5, 3 gives 3, 2, 5, and
        // 5 is not normal.
        val sort = storeData?.paySort ?: mutableListOf()
        return (storeData?.payRecommendArr ?: mutableListOf())
            .filter { it.currencyCode == currency && payTypeName(it.paytype ?: 0) != 0 }
            .sortedBy { sort.indexOf(it.paytype).let { i -> if (i < 0) Int.MAX_VALUE else i } }
            .map {
                val type = it.paytype ?: 0
                PayTypeBean(
                    payTypeName(type), payTypeIcon(type), type, it.paytypeCodeId ?: 0,
                    isSuccessPay = it.isSuccessPay == 1, isNormal = sort.contains(type)
                )
            }.toMutableList()
    }

    /** The store's recommend_text, a line each. */
    fun setRecommendText(c: Activity, ll: LinearLayout) {
        ll.removeAllViews()
        // A missing recommend_text leaves the layout empty, since its views were removed first.
        // Blank lines are skipped.
        storeData?.recommend_text?.split("\n")?.filter { it.isNotBlank() }?.forEach {
            ll.addView(TextView(c).apply { text = it })
        }
    }

    fun showCurrencyDialog(c: Activity, onChoose: (Int) -> Unit) {
        // The chosen index is a position in currencies(), the same list that
        // CURRENT_CURRENCY_POSITION indexes.
        val adapter = CurrencyTypeAdapter(R.layout.dlg_item_currency, currencies())
        showList(c, R.string.qingxuanzehuobizhonglei, adapter) { onChoose(it) }
    }

    fun showPayTypeDialog(c: Activity, types: MutableList<PayTypeBean>, onChoose: (PayTypeBean) -> Unit) {
        showList(c, R.string.gengduozhifufangshi, PayTypeAdapter(R.layout.dlg_item_paytype, types)) { onChoose(types[it]) }
    }

    private fun showList(c: Activity, title: Int, adapter: BaseQuickAdapter<*, *>, onChoose: (Int) -> Unit) {
        val binding = DlgPayListBinding.inflate(LayoutInflater.from(c))
        val dialog = CustomDialog(c, binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        binding.tvTitle.setText(title)
        binding.rv.layoutManager = LinearLayoutManager(c)
        binding.rv.adapter = adapter
        // The dialog closes before onChoose runs.
        adapter.setOnItemClickListener { _, _, position ->
            dialog.dismiss()
            onChoose(position)
        }
        dialog.show()
    }

    /**
     * Pays order (PayCNVo for Alipay and WeChat, PayUrlVo for a pay page) with the channel of
     * payType; a refused order shows the server's message.
     */
    fun pay(c: Activity, payType: Int, order: BaseVo?, callback: OnPayCallback) {
        // A null order ends here with no toast and no callback. A refused order gets a toast but
        // still no callback.
        if (order == null) return
        if (!order.isStateOK) {
            ToastT.error(c, order.msg)
            return
        }
        when (order) {
            is PayCNVo -> {
                val bean = order.data ?: return
                // Only PT_ALIPAY goes to Alipay. Any other payType takes the WeChat route: a pay
                // page when wx_url is set, otherwise the WeChat SDK.
                when {
                    payType == PT_ALIPAY -> AliPayInstance.getInstance().payV2(c, bean.pay_str, object : AbsAliPayCallback() {
                        override fun onAliPaySuccess() = answer(c, "SUCCESS", callback)
                        override fun onCancel() = answer(c, "CANCEL", callback)
                        override fun onFailure(reason: String?) = answer(c, "FAIL", callback)
                    })
                    !bean.wx_url.isNullOrEmpty() -> openPayPage(c, bean.wx_url!!, callback)
                    else -> {
                        // Registered before the SDK starts, so it is already listening when the
                        // answer event comes.
                        watch(c, callback)
                        WeChatPayInstance.getInstance().startPay(c, bean.pay_str)
                    }
                }
            }
            is PayUrlVo -> order.data?.pay_url?.let { openPayPage(c, it, callback) }
        }
    }

    private fun openPayPage(c: Activity, url: String, callback: OnPayCallback) {
        // The watcher is set first, as for the WeChat SDK. The URL and a flag go to the default
        // MMKV store under fixed keys, since BrowserFragment is created with no arguments.
        watch(c, callback)
        MMKV.defaultMMKV().encode("BROWSER_URL", url)
        MMKV.defaultMMKV().encode("BROWSER_STORE", true)
        FragmentHolderActivity.startFragmentInActivity(c, BrowserFragment())
    }

    /** Waits for the answer of WeChat (WxPayReceiver) or of a pay page (H5PayMessage). */
    private fun watch(c: Activity, callback: OnPayCallback) {
        // Only one watcher lives at a time: the previous order's watcher is unregistered, so its
        // callback never hears a later answer.
        watcher?.let { EventBus.getDefault().unregister(it) }
        watcher = PayWatcher(c, callback).also { EventBus.getDefault().register(it) }
    }

    inner class PayWatcher(private val c: Activity, private val callback: OnPayCallback) {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onEvent(event: EventCenter<*>) {
            // Events with other codes are ignored and the watcher stays registered. WeChat's
            // return_code goes straight to answer(), so any code but SUCCESS or CANCEL counts as a
            // failure.
            if (event.eventCode == WxPayReceiver.WXPAY_EVENT_CODE) {
                done((event.data as WxPayCallBack).return_code)
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onH5PayResult(message: H5PayMessage) {
            // A pay page that reports no success is treated as a cancel, never as FAIL.
            done(if (message.isPaySuccess) "SUCCESS" else "CANCEL")
        }

        private fun done(code: String) {
            // Unregistering first keeps a second event from answering the same order again. The
            // field is cleared only when no newer watcher has taken its place.
            EventBus.getDefault().unregister(this)
            if (watcher === this) watcher = null
            answer(c, code, callback)
        }
    }

    /** After a paid answer the user (balance, PLUS level) is fetched again. */
    private fun answer(c: Activity, code: String, callback: OnPayCallback) {
        // For example, Alipay's onFailure passes FAIL, which lands in the else branch: a failure
        // toast and onPayFailure, the same callback a cancel gets.
        when (code) {
            "SUCCESS" -> {
                ToastT.success(c, c.getString(R.string.zhifuchenggong))
                RechargeRepository().refreshUserData()
                callback.onPaySuccess()
            }
            "CANCEL" -> {
                ToastT.normal(c, c.getString(R.string.zhifuquxiao))
                callback.onPayFailure()
            }
            else -> {
                ToastT.normal(c, c.getString(R.string.zhifushibai))
                callback.onPayFailure()
            }
        }
    }

    companion object {
        const val PT_ALIPAY = 2
        const val PT_WECHAT = 3

        @JvmField
        var CURRENT_ITEM = 0

        @JvmField
        var CURRENT_CURRENCY_POSITION = 0

        private val INSTANCE = PayDataHelper()

        @JvmStatic
        fun getInstance() = INSTANCE

        /** The name of a pay type code (as the trade area numbers them), 0 for one unknown. */
        @JvmStatic
        fun payTypeName(type: Int): Int = when (type) {
            PT_ALIPAY -> R.string.zhifubaozhifu
            // Codes 3 and 8 share WeChat's name and icon. Codes 6 and 301 share an icon but have
            // their own names.
            PT_WECHAT, 8 -> R.string.weixinzhifu
            4 -> R.string.mycardzhifu
            5 -> R.string.paypalzhifu
            6 -> R.string.gash
            7 -> R.string.razergold
            51 -> R.string.unipin
            301 -> R.string.gash_dianxinzhifu
            else -> 0
        }

        @JvmStatic
        fun payTypeIcon(type: Int): Int = when (type) {
            PT_ALIPAY -> R.mipmap.ic_alipay
            PT_WECHAT, 8 -> R.mipmap.ic_wechat
            4 -> R.mipmap.ic_store_dlg_mycard
            5 -> R.mipmap.ic_store_dlg_paypal
            6, 301 -> R.mipmap.ic_store_dlg_gash
            7 -> R.mipmap.ic_store_dlg_mol
            51 -> R.mipmap.ic_store_dlg_unipin
            else -> 0
        }
    }
}
