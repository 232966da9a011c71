/*
 * Binds the plain-text header of a game collection page: a back button that pops the hosting
 * fragment and the collection title. Like the image header, it tolerates a null view by keeping a
 * nullable binding. Binding then does nothing.
 */
package com.sy277.app1.core.view.collection

import android.content.Context
import android.view.View

import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.ItemGameCollectionNormalHeaderBinding
import com.sy277.app1.model.game.GameCollectionNormalHeaderVo

class GameCollectionNormalHeaderItemHolder(c: Context) :
    AbsItemHolder<GameCollectionNormalHeaderVo, GameCollectionNormalHeaderItemHolder.VHolder>(
        c
    ) {
    override fun getLayoutResId(): Int =
        R.layout.item_game_collection_normal_header

    val density = ScreenUtils.getScreenDensity()
    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, item: GameCollectionNormalHeaderVo) {
        holder.bd?.apply {
            // Back pops the host fragment, or does nothing when no fragment is set.
            iBtnBack.setOnClickListener { _ ->
                _mFragment?.pop()
            }
            // The title comes straight from the item with no fallback text.
            tvTitle.text = item.title
        }
    }

    class VHolder(view: View?) : AbsHolder(view) {
        /**
         * Binding is created only when a view was supplied, so bd is null for a null view.
         */
        val bd = view?.run { ItemGameCollectionNormalHeaderBinding.bind(this) }
    }
}
