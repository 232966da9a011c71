/*
 * Shows a coupon-centre banner row. It loads the image of the first entry in the item's list and,
 * on tap, hands that entry to AppJumpAction for navigation.
 */
package com.sy277.app.core.view.coupon.holder

import android.app.Activity
import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.AppJumpAction
import com.sy277.app.core.data.model.coupon.CouponListVo
import com.sy277.app.databinding.ItemCouponBannerBinding
import com.sy277.app.glide.GlideApp

class CouponBannerHolder(c: Context):AbsItemHolder<CouponListVo.CouponCenterBanner,CouponBannerHolder.VHolder>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.item_coupon_banner
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, item: CouponListVo.CouponCenterBanner) {
        holder.vb?.run {
            // The jump needs an Activity, and list[0] would throw on an empty list. If either
            // check fails, no image or listener is set on this bind.
            if(mContext is Activity && item.list.isNotEmpty()){
                // bean is captured by the click lambda, so a tap always jumps with the entry bound
                // here.
                val bean=item.list[0]
                ivBanner.setOnClickListener{
                    AppJumpAction(mContext as Activity).jumpAction(bean)
                }
                GlideApp.with(mContext).load(bean.pic).into(ivBanner)
            }
        }
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        /**
         * A null itemView gives a null binding, and the ?.run in onBindViewHolder then skips all
         * binding.
         */
        var vb: ItemCouponBannerBinding? = if (itemView == null) null else ItemCouponBannerBinding.bind(itemView)
    }
}
