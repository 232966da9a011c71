/*
 * Binds a vip-membership entry of the integral mall into the integral_mall_vip layout, showing its
 * duration, integral price and picture. createViewHolder wraps the inflated view in Holder, which
 * builds the view binding once. onBindViewHolder then sizes the image container, hides the coupon
 * views and fills the texts and image from the item.
 */
package com.sy277.app1.core.holder.integral

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.community.integral.IntegralMallListVo
import com.sy277.app.core.tool.utilcode.ScreenUtils
import com.sy277.app.databinding.IntegralMallVipBinding
import com.sy277.app.glide.GlideUtils

class IntegralMallVipItemHolder(c: Context) :AbsItemHolder<IntegralMallListVo.VipInfoVo, IntegralMallVipItemHolder.Holder>(c) {
    /**
     * Divisor for the image container height; changing it rescales every vip image this holder
     * binds.
     */
    val spanCount = 2
    override fun getLayoutResId(): Int =
        R.layout.integral_mall_vip

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, item: IntegralMallListVo.VipInfoVo) {
        holder.bd.apply {
            // Height is half the screen width minus the root's left and right padding, e.g. a 1080
            // px screen with 12 px padding on each side gives 1080 / 2 - 24 = 516 px.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenWidth(mContext) / spanCount - (llRootview.paddingLeft + llRootview.paddingRight)
            )
            flContainerImage.layoutParams = params
            // The coupon container is emptied and both coupon views hidden on every bind, so a vip
            // item never shows coupon content whatever state the view held before.
            flCouponCommon.removeAllViews()
            ivGoodImage.visibility = View.VISIBLE
            flCouponCommon.visibility = View.GONE
            flCouponTargetGame.visibility = View.GONE
            // Title is the day count followed by a localized suffix, and the price line is the
            // integral amount followed by its unit string.
            tvGoodTitle.text = "${item.days}${getS(R.string.tianplushuiyuan)}"
            tvGoodIntegral.text = "${item.integral}${getS(R.string.jifen)}"
            GlideUtils.loadNormalImage(mContext, item.goods_pic, ivGoodImage, R.mipmap.ic_placeholder_2)
        }
    }

    class Holder(v: View) : AbsHolder(v) {
        val bd=IntegralMallVipBinding.bind(v)
    }
}
