/*
 * Binds each currency string to a list row. The row whose adapter position equals
 * PayDataHelper.CURRENT_CURRENCY_POSITION is drawn disabled.
 */
package com.sy277.app.core.view.pay

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.databinding.DlgItemCurrencyBinding
import com.sy277.v22.PayDataHelper

class CurrencyTypeAdapter(layoutId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, currency: String?) {
        if (currency == null) {
            return
        }
        val binding = DlgItemCurrencyBinding.bind(helper.itemView)
        binding.tv.text = currency

        // Selected row gets false and every other row true, so recycled rows never keep a stale
        // state.
        binding.tv.isEnabled = PayDataHelper.CURRENT_CURRENCY_POSITION != helper.adapterPosition
        binding.root.isEnabled = PayDataHelper.CURRENT_CURRENCY_POSITION != helper.adapterPosition
    }
}
