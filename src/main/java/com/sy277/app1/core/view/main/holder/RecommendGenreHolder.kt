/*
 * Fills a flex container with one inflated tag per genre in RMFLVo.data, in list order. Tapping a
 * tag opens GameCenterFragment for that genre's id inside FragmentHolderActivity.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.classification.GameCenterFragment
import com.sy277.app.databinding.RecommendItemGenreBinding
import com.sy277.app1.model.main.recommend.RMFLVo

/**
 * The genre row: a tap on a genre opens it in the game center.
 */
class RecommendGenreHolder(c: Context?) : AbsItemHolder<RMFLVo, RecommendGenreHolder.VHolder>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_genre
    }

    override fun createViewHolder(view: View): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, item: RMFLVo) {
        holder.bd.tvTitle.text = item.title
        // Old tags are cleared first; otherwise a recycled row would keep the previous item's tags
        // and add the new ones after them.
        holder.bd.flex.removeAllViews()
        for (genre in item.data) {
            // Inflated without attaching, so the tag takes the flex container's layout params; it
            // is added explicitly at the end of the loop.
            val tv = LayoutInflater.from(mContext).inflate(R.layout.item_genre_tag, holder.bd.flex, false) as TextView
            tv.text = genre.genre_name
            tv.setOnClickListener {
                // Each listener captures its own genre, so every tag opens the genre it shows.
                FragmentHolderActivity.startFragmentInActivity(
                    mContext,
                    GameCenterFragment.newInstance("0", genre.genre_id.toString())
                )
            }
            holder.bd.flex.addView(tv)
        }
    }

    class VHolder(view: View) : AbsHolder(view) {
        val bd = RecommendItemGenreBinding.bind(view)
    }
}
