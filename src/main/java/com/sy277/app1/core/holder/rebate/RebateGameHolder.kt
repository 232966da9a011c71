/*
 * Binds one game row of the rebate list: icon, name and highest rebate rate. Its action button
 * opens ApplyRebateFragment for that game through the hosting fragment. The fragment receives the
 * game type, the whole item and a description built from the item's apply id.
 */
package com.sy277.app1.core.holder.rebate

import android.content.Context
import android.view.View

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.rebate.RebateInfoVo
import com.sy277.app.core.view.rebate.ApplyRebateFragment
import com.sy277.app.databinding.RebateItemGameBinding
import com.sy277.app.glide.GlideUtils

class RebateGameHolder(c: Context) : AbsItemHolder<RebateInfoVo, RebateGameHolder.Holder>(c) {
    override fun getLayoutResId(): Int =
        R.layout.rebate_item_game

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, item: RebateInfoVo) {
        holder.bd.apply {
            GlideUtils.loadRoundImage(mContext, item.gameicon, icon, R.mipmap.ic_placeholder)
            // A null game name shows as an empty text.
            tvName.text = item.gamename ?: ""
            action.setOnClickListener { _ ->
                val desc = if (item.apply_id > 0) item.apply_id.toString() else ""
                // With no host fragment set, the click does nothing.
                _mFragment?.startFragment(
                    ApplyRebateFragment.newInstance(
                        item.game_type,
                        item,
                        desc
                    )
                )
            }
            // The rate is shown after a localized prefix with a percent sign, e.g. max_rate 15
            // ends in "15%".
            tvInfo.text = "${getS(R.string.zuigaohuikui)}${item.max_rate}%"
        }
    }

    class Holder(v: View) : AbsHolder(v) {
        val bd = RebateItemGameBinding.bind(v)
    }
}
