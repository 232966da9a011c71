/*
 * Renders genre tabs in a list and highlights the selected one, which is held in companion fields
 * shared by every GenreAdapter. Changing sGenreId and sGenreName and then redrawing moves the
 * highlight.
 */
package com.sy277.app1.core.view.game

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.R
import com.sy277.app.core.data.model.classification.GameTabVo
import com.sy277.app.databinding.ItemCenterGenreBinding

class GenreAdapter : BaseQuickAdapter<GameTabVo, BaseViewHolder>(R.layout.item_center_genre, mutableListOf()) {

    companion object {
        var sGenreId = -99
        var sGenreName = ""
    }

    override fun convert(helper: BaseViewHolder, item: GameTabVo?) {
        val b = ItemCenterGenreBinding.bind(helper.itemView)
        // Both id and name must match; a null item never matches, so it shows as unselected with
        // the 未知分类 label.
        if (item != null && item.genre_id == sGenreId && item.genre_name == sGenreName) {
            b.tv.textSize = 16f
            b.tv.paint.isFakeBoldText = true
            b.tv.setTextColor(ContextCompat.getColor(mContext, R.color.main))
            b.v.visibility = View.VISIBLE
            b.itemRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cf3))
        } else {
            b.tv.textSize = 14f
            b.tv.setTextColor(ContextCompat.getColor(mContext, R.color.c2))
            b.tv.paint.isFakeBoldText = false
            b.v.visibility = View.INVISIBLE
            b.itemRoot.setBackgroundColor(Color.WHITE)
        }
        b.tv.text = item?.genre_name ?: "未知分类"
    }

}
