/*
 * Binds PlayerUrlVo rows to the item_player layout. The view holder creates the layout's binding
 * once, and each bind passes the row's url to the player's setUp.
 */
package com.sy277.app1.model.test

import android.content.Context
import android.view.View

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.ItemPlayerBinding

/**
 * A video row: a player set up with the row's url.
 */
class PlayerHolder(c: Context?) : AbsItemHolder<PlayerUrlVo, PlayerHolder.VHolder>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.item_player
    }

    override fun createViewHolder(view: View): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, item: PlayerUrlVo) {
        // This runs on every bind, so a recycled row is set up again with the new url; the second
        // argument is an empty string.
        holder.bd.player.setUp(item.url, "")
    }

    class VHolder(view: View) : AbsHolder(view) {
        val bd = ItemPlayerBinding.bind(view)
    }
}
