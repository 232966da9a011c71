/*
 * Binds one new-user coupon row: the amount as text, the use condition in parentheses, the coupon
 * name and the range. Null strings show as empty.
 */
package com.sy277.app.core.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.core.data.model.user.NewUserCouponVo
import com.sy277.app.databinding.ItemLayoutDlgNewUserGiftBinding
import android.view.View

class NewUserAdapter(layout: Int, data: List<NewUserCouponVo.ListDataBean>) :
    BaseQuickAdapter<NewUserCouponVo.ListDataBean, BaseViewHolder>(layout, data) {

    override fun convert(helper: BaseViewHolder, item: NewUserCouponVo.ListDataBean?) {
        // A null item returns early and leaves the recycled row's old content in place.
        if (item == null) return
        with(ItemLayoutDlgNewUserGiftBinding.bind(helper.itemView)) {

            tvNum.text = item.amount.toString()
            // A null use_cdt yields "()". For example, "满100可用" becomes "(满100可用)".
            tvCouponCondition.text = "(" + (item.use_cdt ?: "") + ")"
            tvGameName.text = item.coupon_name ?: ""
            tvDescription.text = item.range ?: ""
            // Both views are set visible on every bind, whatever the recycled row last held.
            tvGameName.visibility = View.VISIBLE
            tvDescription.visibility = View.VISIBLE

        }
    }
}
