/*
 * Binds one integral-exchange coupon row and forwards exchange taps to the CouponListFragment
 * stored in the view's tag_fragment tag. initView picks up that fragment. onBindViewHolder fills
 * the texts, styles the button by bean.status and records in map whether this position may be
 * exchanged. The button and the whole coupon view share one rule: getCoupon(coupon_id) runs only
 * when the flag is true and status is still 1.
 */
package com.sy277.app.core.view.coupon.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.coupon.IntegralCouponVo
import com.sy277.app.core.view.coupon.CouponListFragment
import com.sy277.app.databinding.ItemIntegralCouponBinding

class IntegralCouponHolder(c: Context) : AbsItemHolder<IntegralCouponVo,
        IntegralCouponHolder.VHolder>(c) {
    /**
     * Stays null if the tag is absent or holds another type; taps then reach nothing because of
     * the ?. call.
     */
    private var mFragment: CouponListFragment? = null
    var c: Context = c
    /**
     * Maps adapter position to an exchangeable flag; only the status-1 branch stores true.
     */
    private val map = sortedMapOf<Int, Boolean>()

    override fun getLayoutResId(): Int {
        return R.layout.item_integral_coupon
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    override fun initView(view: View?) {
        super.initView(view)
        val fragment = view?.getTag(R.id.tag_fragment)
        if (fragment != null && fragment is CouponListFragment) {
            mFragment = fragment
        }
    }

    override fun onBindViewHolder(holder: VHolder, vo: IntegralCouponVo) {
        val bean = vo.vo
        holder.vb?.run {
            // Cleared first so a position never keeps true from an earlier bind unless status is 1
            // again.
            map[holder.layoutPosition] = false
            tvCouponTitle.text = bean.coupon_name
            tvCouponPrice.text = "" + bean.amount
            // For use_cdt "X" this shows "(X)".
            tvCouponCondition.text = "(" + bean.use_cdt + ")"
            tvCouponInfo.text = "·" + bean.range
            tvCouponLimit.text = "·限兑换${bean.user_limit_count}次"
            // The integral cost is shown as plain number text.
            tv.text=bean.integral.toString()

            when (bean.status) {
                1 -> {      //可兑换
                    btnCouponGet.text = getS(R.string.duihuan)
                    btnCouponGet.setBackgroundResource(R.mipmap.ic_integral_coupon_get)
                    map[holder.layoutPosition] = true
                }
                10 -> {     //已兑换
                    btnCouponGet.text = getS(R.string.yiduihuan)
                    btnCouponGet.setBackgroundResource(R.mipmap.ic_coupon_unget)
                    map[holder.layoutPosition] = false
                }
                -1 -> {     //已兑完
                    btnCouponGet.text = getS(R.string.yiduiwan)
                    btnCouponGet.setBackgroundResource(R.mipmap.ic_coupon_unget)
                    map[holder.layoutPosition] = false
                }
                else -> {
                    map[holder.layoutPosition] = false
                }
            }
            btnCouponGet.setOnClickListener {
                // The lookup uses layoutPosition at tap time; a position with no entry yields
                // null, which is not true, so nothing happens.
                if (map[holder.layoutPosition] == true) {
                    // bean.status is checked again against the bean captured at bind.
                    if (bean.status == 1){
                        mFragment?.getCoupon(bean.coupon_id)
                    }
                }
            }
            vCoupon.setOnClickListener {
                if (map[holder.layoutPosition] == true) {
                    if (bean.status == 1){
                        mFragment?.getCoupon(bean.coupon_id)
                    }
                }
            }
        }
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        var vb: ItemIntegralCouponBinding? =
            if (itemView == null) null else ItemIntegralCouponBinding.bind(itemView)
    }
}
