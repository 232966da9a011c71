/*
 * Binds a GameGuideItemVo as a guide list entry in item_guide_info: title, second title, xiaobian,
 * a rounded picture and a publish date split across two text views. Both date views are built from
 * fabutime through parseTime, one as a day and one as year and month. VHolder holds the nullable
 * binding, and with no view nothing is bound.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.ItemGuideInfoBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.convertNumber2Hans
import com.sy277.app1.model.game.GameGuideItemVo
import com.sy277.app1.parseTime

class GuideItemHolder(c: Context) :
    AbsItemHolder<GameGuideItemVo, GuideItemHolder.ViewHolder>(c) {

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: GameGuideItemVo
    ) {
        val b = holder.b
        if (b != null) {
            b.tvName.text = item.title ?: ""
            b.tvInfo.text = item.title2 ?: ""
            b.tvAuthor.text = item.xiaobian ?: ""
            GlideUtils.loadRoundImage(mContext, item.pic, b.iv, R.mipmap.img_placeholder_v_1, 5)
            // fabutime is multiplied by 1000 before formatting, so a value of 1 becomes 1000; a
            // null value falls back to 0, so both date views still get text.
            b.tvDate.text = parseTime((item.fabutime ?: 0L) * 1000, "dd")
            // The pattern puts the year and the month on separate lines, and that text goes
            // through convertNumber2Hans before display.
            b.tvYM.text = convertNumber2Hans(parseTime((item.fabutime ?: 0L) * 1000, "yyyy\nM月"))
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_guide_info
    }

    override fun createViewHolder(view: View?): ViewHolder {
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View?) : AbsHolder(itemView) {
        val b: ItemGuideInfoBinding? = itemView?.let { ItemGuideInfoBinding.bind(it) }
    }
}
