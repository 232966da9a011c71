/*
 * Binds each PayTypeBean to a row, showing its icon resource and name through view binding on the
 * item view.
 */
package com.sy277.app.core.view.pay

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.core.data.model.pay.PayTypeBean
import com.sy277.app.databinding.DlgItemPaytypeBinding

class PayTypeAdapter(layoutId: Int, data: MutableList<PayTypeBean>) :
    BaseQuickAdapter<PayTypeBean, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, bean: PayTypeBean?) {
        // A null item returns early, so the row keeps whatever an earlier bind left in it.
        if (bean == null) {
            return
        }
        val binding= DlgItemPaytypeBinding.bind(helper.itemView)
        binding.iv.setImageResource(bean.icon)
        binding.tv.setText(bean.name)
    }
}
