/*
 * Shows one GuideP as a single rounded image in item_guide_image, loading item.url into iv with
 * the img_placeholder_v_2 placeholder. VHolder creates the view binding, which is null when no
 * view was given.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.ItemGuideImageBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.model.game.GuideP

class GuideImageHolder(c: Context) :
    AbsItemHolder<GuideP, GuideImageHolder.VHolder>(c) {

    override fun onBindViewHolder(
        holder: VHolder,
        item: GuideP
    ) {
        val b = holder.b
        if (b != null) {
            // No text or click handling is set here, and a null binding leaves the row unchanged.
            GlideUtils.loadRoundImage(mContext, item.url, b.iv, R.mipmap.img_placeholder_v_2)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_guide_image
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        val b: ItemGuideImageBinding? = itemView?.let { ItemGuideImageBinding.bind(it) }
    }
}
