/*
 * Binds a GameInfoVo as a guide game entry: name, rounded icon, and a click on the root view v
 * that asks the hosting fragment to open that game's detail page. The binding lives in VHolder and
 * is null without a view, in which case nothing is bound.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.databinding.ItemGuideGameBinding
import com.sy277.app.glide.GlideUtils

class GuideGameHolder(c: Context) :
    AbsItemHolder<GameInfoVo, GuideGameHolder.VHolder>(c) {

    override fun onBindViewHolder(
        holder: VHolder,
        item: GameInfoVo
    ) {
        val b = holder.b
        if (b != null) {
            b.tvName.text = item.gamename ?: ""
            GlideUtils.loadRoundImage(mContext, item.gameicon, b.iv)
            b.v.setOnClickListener {
                // If no fragment is attached to this holder the click does nothing; gameid and
                // game_type are always passed together.
                _mFragment?.apply {
                    goGameDetail(item.gameid, item.game_type)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_guide_game
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    class VHolder(itemView: View?) : AbsHolder(itemView) {
        val b: ItemGuideGameBinding? = itemView?.let { ItemGuideGameBinding.bind(it) }
    }
}
