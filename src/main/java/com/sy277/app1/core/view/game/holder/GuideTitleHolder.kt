/*
 * Binds a GuideT as a guide's heading in item_guide_title: author, title, date and view count. The
 * nullable binding comes from VHolder, and a null binding leaves the row unfilled.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.ItemGuideTitleBinding
import com.sy277.app1.model.game.GuideT
import com.sy277.app1.parseTime

class GuideTitleHolder(c: Context) :
    AbsItemHolder<GuideT, GuideTitleHolder.VHolder>(c) {

    override fun onBindViewHolder(
        holder: VHolder,
        item: GuideT
    ) {
        val b = holder.b
        if (b != null) {
            b.tvAuthor.text = item.author ?: ""
            b.tvTitle.text = item.title ?: ""
            // time is multiplied by 1000 before being formatted as month and day; a null time
            // falls back to 0.
            b.tvDate.text = parseTime((item.time ?: 0L) * 1000, "MM-dd")
            // The count is followed directly by the ciliulan string, with no separator between
            // them.
            b.tvSee.text = item.see.toString() + getS(R.string.ciliulan)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_guide_title
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        val b: ItemGuideTitleBinding? = itemView?.let { ItemGuideTitleBinding.bind(it) }
    }
}
