/*
 * Binds the image header of a game collection page: a back button that pops the hosting fragment
 * and a header picture. The view may be null, so VHolder's binding is nullable. When it is null,
 * onBindViewHolder skips all binding through the safe call.
 */
package com.sy277.app1.core.view.collection

import android.content.Context
import android.view.View

import com.blankj.utilcode.util.ScreenUtils
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.ItemGameCollectionIamgeHeaderBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.model.game.GameCollectionImageHeaderVo

class GameCollectionImageHeaderItemHolder(c: Context) :
    AbsItemHolder<GameCollectionImageHeaderVo, GameCollectionImageHeaderItemHolder.VHolder>(c) {
    override fun getLayoutResId(): Int =
        R.layout.item_game_collection_iamge_header

    /**
     * Screen density is read once, when the holder is constructed.
     */
    val density = ScreenUtils.getScreenDensity()
    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, item: GameCollectionImageHeaderVo) {
        // When the holder was created from a null view, bd is null and this whole block is
        // skipped.
        holder.bd?.apply {
            // Back pops the host fragment; with no host attached the click is a no-op.
            iBtnBack.setOnClickListener { _ ->
                _mFragment?.pop()
            }
            // item.pic is the header image source, with a placeholder shown until it loads.
            GlideUtils.loadNormalImage(mContext, item.pic, iv, R.mipmap.img_placeholder_v_1)
        }
    }

    class VHolder(view: View?) : AbsHolder(view) {
        /**
         * The binding is built only for a non-null view; otherwise it stays null.
         */
        val bd = view?.run { ItemGameCollectionIamgeHeaderBinding.bind(this) }
    }
}
