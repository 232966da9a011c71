/*
 * Binds PayTypeBean entries into a grid with icon and name. A tap on a row calls the owning
 * RechargeFragment's onPayTypeChoose with that row's bean.
 */
package com.sy277.app.core.view.pay

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.databinding.ItemGridStoreTypeBinding

class StoreTypeAdapter(
    layoutId: Int,
    data: MutableList<PayTypeBean>,
    var mFragment: RechargeFragment?
) : BaseQuickAdapter<PayTypeBean, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, bean: PayTypeBean?) {
        if (bean == null) {
            return
        }
        val binding = ItemGridStoreTypeBinding.bind(helper.itemView)
        binding.ivIcon.setImageResource(bean.icon)
        binding.tvName.setText(bean.name)
        // Setting the listener on every bind keeps a recycled row tied to its current bean. A null
        // mFragment makes taps do nothing.
        binding.root.setOnClickListener {
            mFragment?.onPayTypeChoose(bean)
        }
    }
}
