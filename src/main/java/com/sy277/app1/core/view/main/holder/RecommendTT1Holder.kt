/*
 * Binds a CP1 plaque as a single rounded picture. The holder sets no listener, because the
 * recommend page's item click turns a tap on a CP1 into the plaque's jump.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.View

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.RecommendItemTt1Binding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.model.main.recommend.CP1

/**
 * A picture plaque; the page opens its jump on a tap.
 */
class RecommendTT1Holder(c: Context?) : AbsItemHolder<CP1, RecommendTT1Holder.VHolder>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_tt1
    }

    override fun createViewHolder(view: View): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, item: CP1) {
        // A missing picture shows the img_placeholder_v_3 placeholder instead.
        GlideUtils.loadRoundImage(mContext, item.data.pic, holder.bd.iv, R.mipmap.img_placeholder_v_3, 10)
    }

    class VHolder(view: View) : AbsHolder(view) {
        val bd = RecommendItemTt1Binding.bind(view)
    }
}
