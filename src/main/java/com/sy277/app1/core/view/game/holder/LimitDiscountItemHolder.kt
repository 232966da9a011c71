/*
 * Binds one limited-discount game row: icon, name, genre, up to three label tags and the discount
 * prices, and opens the game detail page on tap. The base AbsItemHolder inflates
 * item_limit_discount from getLayoutResId, wraps the view in ViewHolder through createViewHolder,
 * then calls onBindViewHolder for each item. Binding does nothing when the view binding is null.
 */
package com.sy277.app1.core.view.game.holder

import android.content.Context
import android.graphics.Paint
import android.view.View
import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.game.GameDetailInfoFragment
import com.sy277.app.databinding.ItemLimitDiscountBinding
import com.sy277.app.glide.GlideUtils
import com.sy277.app1.model.main.recommend.LimitDiscountContainerDataGameVo

class LimitDiscountItemHolder(context: Context?) :
    AbsItemHolder<LimitDiscountContainerDataGameVo, LimitDiscountItemHolder.ViewHolder>(context) {
    override fun getLayoutResId(): Int {
        return R.layout.item_limit_discount
    }

    override fun createViewHolder(view: View?): ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        item: LimitDiscountContainerDataGameVo
    ) {
        viewHolder.vb?.let{ vb ->
            GlideUtils.loadNormalImage(mContext,item.gameicon?:"",vb.icon)
            vb.tvName.text = item.gamename ?:""
            // When is_flash is 1, tvDiscount1 shows the flash price and tvDiscount2 the regular
            // one. For example, flash_discount "3.5" and discount "5.0" give "3.5折" and "5.0折".
            // Otherwise only the regular price shows, and a missing value reads "10.0折".
            if(item.is_flash == 1){
                vb.tvDiscount1.text = (item.flash_discount ?:"10.0") + "折"
                vb.tvDiscount2.text = (item.discount ?:"10.0") + "折"
                vb.tvDiscount2.visibility = View.VISIBLE
            }else{
                vb.tvDiscount1.text = (item.discount ?:"10.0") + "折"
                vb.tvDiscount2.visibility = View.GONE
            }
            // Original price is shown struck through
            vb.tvDiscount2.paintFlags = vb.tvDiscount2.paintFlags or
                    Paint.STRIKE_THRU_TEXT_FLAG

            vb.tvGenre.text = item.genre_str?:""
            val game_labels = item.game_labels
            // Tags are hidden first so that a reused view, bound earlier to an item with more
            // labels, does not keep them. With two labels, tvTag1 and tvTag2 show and tvTag3 stays
            // gone. Labels past the third are ignored.
            vb.tvTag1.visibility = View.GONE
            vb.tvTag2.visibility = View.GONE
            vb.tvTag3.visibility = View.GONE

            if(null != game_labels && game_labels.isNotEmpty()){
                if(game_labels.size > 0){
                    vb.tvTag1.visibility = View.VISIBLE
                    vb.tvTag1.text = game_labels[0].label_name?:""
                }
                if(game_labels.size > 1){
                    vb.tvTag2.visibility = View.VISIBLE
                    vb.tvTag2.text = game_labels[1].label_name?:""
                }
                if(game_labels.size > 2){
                    vb.tvTag3.visibility = View.VISIBLE
                    vb.tvTag3.text = game_labels[2].label_name?:""
                }
            }

            vb.vAction.setOnClickListener {
                // An id or type that is missing or not an integer becomes 0, so a gameid of "abc"
                // opens the detail page with id 0.
                val gameId = item.gameid?.toIntOrNull() ?: 0
                val gameType = item.game_type?.toIntOrNull() ?: 0
                FragmentHolderActivity.startFragmentInActivity(
                    mContext,
                    GameDetailInfoFragment.newInstance(gameId, gameType)
                )
            }

        }
    }

    class ViewHolder(view: View?) : AbsHolder(view) {
        val vb: ItemLimitDiscountBinding? = if (view == null) null else ItemLimitDiscountBinding.bind(view)
    }
}
