/*
 * Shows one GuideS paragraph in item_guide_text. VHolder creates the view binding from the
 * inflated view, and with no view nothing is bound.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.ItemGuideTextBinding
import com.sy277.app1.model.game.GuideS

class GuidePHolder(c: Context) :
    AbsItemHolder<GuideS, GuidePHolder.VHolder>(c) {

    override fun onBindViewHolder(
        holder: VHolder,
        item: GuideS
    ) {
        val b = holder.b
        if (b != null) {
            // Four leading spaces indent the first line of each paragraph, because the content is
            // set as plain text with no other styling.
            b.tv.text = "    " + item.content
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_guide_text
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        val b: ItemGuideTextBinding? = itemView?.let { ItemGuideTextBinding.bind(it) }
    }
}
