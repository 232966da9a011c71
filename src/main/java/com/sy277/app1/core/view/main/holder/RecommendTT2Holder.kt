/*
 * Binds a CP2 plaque: a rounded picture, a title and a second title in an optional colour. As with
 * CP1, the recommend page's item click handles the tap.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.graphics.Color
import android.view.View

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.RecommendItemTt2Binding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.model.main.recommend.CP2

/**
 * A plaque with a picture, a title and a coloured subtitle; the page opens its jump on a tap.
 */
class RecommendTT2Holder(c: Context?) : AbsItemHolder<CP2, RecommendTT2Holder.VHolder>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_tt2
    }

    override fun createViewHolder(view: View): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, item: CP2) {
        val vo = item.data
        GlideUtils.loadRoundImage(mContext, vo.pic, holder.bd.iv, R.mipmap.img_placeholder_v_1)
        holder.bd.tvTitle.text = vo.title
        holder.bd.tvTitle2.text = vo.title2
        // The colour is applied only when given. Color.parseColor accepts strings such as
        // "#FF5500" and throws IllegalArgumentException on a string it cannot parse.
        vo.title2_color?.let { holder.bd.tvTitle2.setTextColor(Color.parseColor(it)) }
    }

    class VHolder(view: View) : AbsHolder(view) {
        val bd = RecommendItemTt2Binding.bind(view)
    }
}
