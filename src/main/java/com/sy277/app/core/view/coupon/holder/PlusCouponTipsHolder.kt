/*
 * Binds the plus-coupon tips row. Binding reads nothing from the PlusTipsVo, so the row shows only
 * what the item_plus_coupon_tips layout itself defines.
 */
package com.sy277.app.core.view.coupon.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.coupon.PlusTipsVo
import com.sy277.app.databinding.ItemPlusCouponTipsBinding

class PlusCouponTipsHolder(c: Context) : AbsItemHolder<PlusTipsVo, PlusCouponTipsHolder.VHolder>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.item_plus_coupon_tips
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, item: PlusTipsVo) {
        holder.vb?.run {

        }
    }

    class VHolder(itemView: View?): AbsHolder(itemView) {
        /**
         * A null itemView yields a null binding, which the ?.run in onBindViewHolder skips.
         */
        var vb: ItemPlusCouponTipsBinding? = if (itemView == null) null else ItemPlusCouponTipsBinding.bind(itemView)

    }

}
