/*
 * Adapts a list of GameInfoVo into limit-discount cards with an icon, a name and discount labels,
 * binding the layout afresh from itemView on each convert.
 */
package com.sy277.app1.core.view.main.holder

import android.graphics.Paint
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.databinding.RecommendLimitDiscountItemBinding
import com.sy277.app.glide.GlideUtils

class LimitDiscountAdapter(d: List<GameInfoVo>) :
    BaseQuickAdapter<GameInfoVo, BaseViewHolder>(R.layout.recommend_limit_discount_item, d) {
    override fun convert(helper: BaseViewHolder, item: GameInfoVo?) {
        val bd = RecommendLimitDiscountItemBinding.bind(helper.itemView)
        GlideUtils.loadNormalImage(mContext, item?.gameicon ?: "", bd.iv)
        bd.tvName.text = item?.gamename ?: ""
        // Flash items show the flash discount in tvd1 and the normal discount in tvd2; other items
        // show only the discount, or 10.0 when the item is null.
        if (item?.is_flash == 1) {
            bd.tvd1.text = "${item.flash_discount}折"
            bd.tvd2.text = "${item.discount}折"
            bd.tvd2.visibility = View.VISIBLE
        } else {
            bd.tvd1.text = "${item?.discount ?: 10.0}折"
            bd.tvd2.visibility = View.GONE
        }
        // ORing the flag keeps the strike-through set only once across repeated binds.
        bd.tvd2.paintFlags = bd.tvd2.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
