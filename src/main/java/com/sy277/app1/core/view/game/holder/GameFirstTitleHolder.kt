/*
 * Shows a release-date heading, swapping the date for a fixed label when it matches today or
 * yesterday.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.ItemGameFirstTitleBinding
import com.sy277.app1.parseTime

class GameFirstTitleHolder(c: Context) : AbsItemHolder<String, GameFirstTitleHolder.VHolder>(c) {

    override fun onBindViewHolder(holder: VHolder, item: String) {
        holder.bd?.let { bd->
            val currentTimeMillis = System.currentTimeMillis()
            // item must equal parseTime's output exactly, in the same format, for the today or
            // yesterday label to appear; any other string is shown unchanged.
            val todayTime = parseTime(currentTimeMillis)
            // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in Int, so this steps back exactly
            // one day in milliseconds before formatting.
            val yesterdayTime = parseTime(currentTimeMillis - 24 * 60 * 60 * 1000)
            when (item) {
                todayTime -> {
                    bd.tv.text = getS(R.string.jinrishoufa)
                }
                yesterdayTime -> {
                    bd.tv.text = getS(R.string.zuorishoufa)
                }
                else -> {
                    bd.tv.text = item
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_game_first_title
    }

    override fun createViewHolder(view: View): VHolder {
        return VHolder(view)
    }

    class VHolder(view: View?) : AbsHolder(view) {
        val bd = if (null == view) null else ItemGameFirstTitleBinding.bind(view)
    }
}
