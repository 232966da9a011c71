/*
 * Shows a time heading string exactly as given in item_game_book_title, drawn in fake bold through
 * the TextView's paint.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.view.View

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.ItemGameBookTitleBinding

class GameBookTimeItemHolder(c: Context) : AbsItemHolder<String, GameBookTimeItemHolder.VHolder>(c) {

    override fun onBindViewHolder(holder: VHolder, item: String) {
        holder.bd?.let { bd->
            bd.tv.text = item
            // The flag stays on the paint, so rebinding keeps the text bold; it changes how the
            // glyphs are drawn, not the font weight.
            bd.tv.paint.isFakeBoldText = true
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_game_book_title
    }

    override fun createViewHolder(view: View): VHolder {
        return VHolder(view)
    }

    class VHolder(view: View?) : AbsHolder(view) {
        val bd:ItemGameBookTitleBinding ?= if(null == view) null else ItemGameBookTitleBinding.bind(view)
    }
}
