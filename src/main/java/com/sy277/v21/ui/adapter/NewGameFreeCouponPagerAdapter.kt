/*
 * Pages a new game's free coupons two to a page, and either slot of a pair may be null. The list
 * passed to QuickAdapter is the same object that setData fills, so the base adapter counts and
 * binds the current pages.
 */
package com.sy277.v21.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.sy277.app.R
import com.sy277.app.databinding.ItemNewGameFreeCouponBinding
import com.sy277.app1.model.main.recommend.CouponInfoVo

/**
 * The coupon pages of a new game, two coupons a page; a coupon's button hands it to onGet.
 */
class NewGameFreeCouponPagerAdapter private constructor(
    private val pages: MutableList<Pair<CouponInfoVo?, CouponInfoVo?>>,
    private val onGet: (CouponInfoVo) -> Unit
) : QuickAdapter<Pair<CouponInfoVo?, CouponInfoVo?>, ItemNewGameFreeCouponBinding>(pages) {

    constructor(onGet: (CouponInfoVo) -> Unit) : this(ArrayList(), onGet)

    fun setData(list: List<Pair<CouponInfoVo?, CouponInfoVo?>>) {
        // Cleared and refilled in place rather than replaced, because the base adapter holds this
        // very list.
        pages.clear()
        pages.addAll(list)
        notifyDataSetChanged()
    }

    override fun getVB(parent: ViewGroup): ItemNewGameFreeCouponBinding =
        ItemNewGameFreeCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bindView(vb: ItemNewGameFreeCouponBinding, data: Pair<CouponInfoVo?, CouponInfoVo?>, position: Int) {
        bindCoupon(vb.tvCoupon1, vb.tvGet1, data.first)
        bindCoupon(vb.tvCoupon2, vb.tvGet2, data.second)
    }

    private fun bindCoupon(tv: TextView, get: TextView, c: CouponInfoVo?) {
        // A null coupon hides its text and button with INVISIBLE, which keeps the slot's space,
        // and returns before any text or listener is set.
        val visibility = if (c == null) View.INVISIBLE else View.VISIBLE
        tv.visibility = visibility
        get.visibility = visibility
        c ?: return
        // For example, amount 5 with range "over 50" reads "¥5 over 50"; a null amount shows 0.
        tv.text = "¥${c.amount ?: 0} ${c.range ?: ""}"
        // Status 10 shows the got label, but the button calls onGet in every status.
        get.setText(if (c.status == 10) R.string.yilingqu else R.string.lingqu)
        get.setOnClickListener { onGet(c) }
    }
}
