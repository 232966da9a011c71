/*
 * Binds one member coupon row and forwards claim taps to the PlusCouponListFragment stored in the
 * view's tag_fragment tag. initView fetches that fragment. onBindViewHolder fills the texts,
 * styles the claim button by bean.status and records in map whether this position may be claimed.
 * The button and the whole coupon view call getCoupon(coupon_id, true) only when that flag is true
 * and the status is still 1.
 */
package com.sy277.app.core.view.coupon.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.coupon.VipCouponVo
import com.sy277.app.core.view.coupon.PlusCouponListFragment
import com.sy277.app.databinding.ItemVipCouponBinding

class VipCouponHolder(c: Context) : AbsItemHolder<VipCouponVo, VipCouponHolder.VHolder>(c) {
    /**
     * Null when the tag is missing or of another type; the click handlers then do nothing.
     */
    private var mFragment: PlusCouponListFragment? = null
    var c: Context = c
    /**
     * Adapter position to claimable flag; the status-1 branch is the only one that writes true.
     */
    private val map = sortedMapOf<Int, Boolean>()

    override fun getLayoutResId(): Int {
        return R.layout.item_vip_coupon
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    override fun initView(view: View?) {
        super.initView(view)
        val fragment = view?.getTag(R.id.tag_fragment)
        if (fragment != null && fragment is PlusCouponListFragment) {
            mFragment = fragment
        }
    }

    override fun onBindViewHolder(holder: VHolder, vo: VipCouponVo) {
        val bean = vo.vo
        holder.vb?.run {
            // Reset before the status switch so a rebound position cannot stay claimable from old
            // data.
            map[holder.layoutPosition] = false
            tvCouponTitle.text = bean.coupon_name
            tvCouponPrice.text = "" + bean.amount
            // Wraps use_cdt in parentheses, e.g. "X" becomes "(X)".
            tvCouponCondition.text = "(" + bean.use_cdt + ")"
            tvCouponInfo.text = "·" + bean.range

            when (bean.status) {
                1 -> {      //可领取
                    btnCouponGet.text = getS(R.string.lingqu)
                    btnCouponGet.setBackgroundResource(R.mipmap.ic_vip_coupon_get)
                    map[holder.layoutPosition] = true
                }
                10 -> {     //已领取
                    btnCouponGet.text = getS(R.string.yilingqu)
                    btnCouponGet.setBackgroundResource(R.mipmap.ic_coupon_unget)
                    map[holder.layoutPosition] = false
                }
                -1 -> {     //已领完
                    btnCouponGet.text = getS(R.string.yilingwan)
                    btnCouponGet.setBackgroundResource(R.mipmap.ic_coupon_unget)
                    map[holder.layoutPosition] = false
                }
                else -> {
                    map[holder.layoutPosition] = false
                }
            }
            btnCouponGet.setOnClickListener {
                // The flag is looked up by the holder's position at tap time; a missing entry
                // gives null and blocks the call.
                if (map[holder.layoutPosition] == true) {
                    if (bean.status==1){
                        // Unlike the integral row, this passes true as the second argument.
                        mFragment?.getCoupon(bean.coupon_id, true)
                    }
                }
            }
            vCoupon.setOnClickListener {
                if (map[holder.layoutPosition] == true) {
                    if (bean.status==1) {
                        mFragment?.getCoupon(bean.coupon_id, true)
                    }
                }
            }
        }
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        var vb: ItemVipCouponBinding? =
            if (itemView == null) null else ItemVipCouponBinding.bind(itemView)
    }
}
