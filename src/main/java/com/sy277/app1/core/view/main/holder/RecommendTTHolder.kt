/*
 * Binds a card whose ViewPager2 shows the item's first slide image on three identical rounded
 * pages, with an indicator linked to the pager.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.BaseItemHolder
import com.sy277.app.databinding.ItemImageTtBinding
import com.sy277.app.databinding.RecommendItemTtBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.model.main.recommend.CP
import com.sy277.app1.model.main.recommend.Slider2
import com.sy277.v21.ui.adapter.QuickAdapter

/**
 * 图片轮播 ViewPager2
 */
class RecommendTTHolder(c: Context?) : BaseItemHolder<CP, RecommendTTHolder.VHolder>(c) {

    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_tt
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, item: CP) {
        val binding = holder.bd ?: return
        binding.vp.adapter = object : QuickAdapter<CP, ItemImageTtBinding>(
            mutableListOf(item, item, item)
        ) {
            override fun getVB(parent: ViewGroup): ItemImageTtBinding {
                return ItemImageTtBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }

            override fun bindView(vb: ItemImageTtBinding, data: CP, position: Int) {
                // Every page reads data.data[0], which must be a Slider2 or the cast throws
                // ClassCastException.
                val bean = data.data[0] as Slider2
                GlideUtils.loadRoundImage(mContext, bean.pic, vb.iv, R.mipmap.img_placeholder_v_3, 10)
            }
        }

        // The indicator is linked after the adapter is set, so the pager already has its three
        // pages when attached.
        binding.indicator.setViewPager(binding.vp)
    }

    class VHolder(view: View?) : AbsHolder(view) {
        val bd = view?.let { RecommendItemTtBinding.bind(it) }
    }
}
