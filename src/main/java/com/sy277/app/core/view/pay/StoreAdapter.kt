/*
 * Binds StoreBean entries into a grid and marks the entry at position PayDataHelper.CURRENT_ITEM
 * as selected. The selected entry is disabled and bold in one text color; all others are enabled
 * and regular weight in a second color.
 */
package com.sy277.app.core.view.pay

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.core.data.model.pay.StoreBean
import com.sy277.app.databinding.ItemGridStoreBinding
import com.sy277.v22.PayDataHelper

class StoreAdapter(
    layoutId: Int,
    data: MutableList<StoreBean>,
    val mFragment: RechargeFragment? = null
) :
    BaseQuickAdapter<StoreBean, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, bean: StoreBean?) {
        if (bean == null) {
            return
        }
        val binding = ItemGridStoreBinding.bind(helper.itemView)
        binding.qmuiTag.visibility = View.GONE

        // Both branches set every styled property because rows are recycled; skipping one would
        // leave a previous item's look on the row.
        if (helper.adapterPosition == PayDataHelper.CURRENT_ITEM) {
            binding.llBtnStore.isEnabled = false
            binding.root.isEnabled = false

            binding.tvAmount.setTextColor(Color.parseColor("#288DFF"));
            binding.tvAmount.paint.isFakeBoldText = true;
            binding.tvCurrency.setTextColor(Color.parseColor("#288DFF"));
            binding.tvCurrency.paint.isFakeBoldText = true;
        } else {
            binding.llBtnStore.isEnabled = true
            binding.root.isEnabled = true

            binding.tvAmount.setTextColor(Color.parseColor("#8A9099"));
            binding.tvAmount.paint.isFakeBoldText = false;
            binding.tvCurrency.setTextColor(Color.parseColor("#8A9099"));
            binding.tvCurrency.paint.isFakeBoldText = false;
        }

        // amountStr is read only after transformStr has been called on the same bean.
        bean.transformStr()
        binding.tvAmount.text = bean.amountStr
        binding.tvCurrency.text = bean.currency
    }
}
