/*
 * Shows a NewRecommendLimitDiscountVo as a title above a horizontal RecyclerView of its games. A
 * new LimitDiscountAdapter is built on every bind, and a tap looks up the game by position in that
 * same list, then asks the owning fragment to open its detail.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.RecommendItemLimitDiscountBinding
import com.sy277.app1.model.main.recommend.NewRecommendLimitDiscountVo

/**
 * The limited-discount row of a game list: its games side by side; a tap opens a game's detail.
 */
class LimitDiscountHolder(c: Context?) : AbsItemHolder<NewRecommendLimitDiscountVo, LimitDiscountHolder.VHolder>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_limit_discount
    }

    override fun createViewHolder(view: View): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, item: NewRecommendLimitDiscountVo) {
        holder.bd.tvTitle.text = item.data.title
        // A null list becomes an empty one, so the row shows its title with no games.
        val games = item.data.list ?: mutableListOf()
        val adapter = LimitDiscountAdapter(games)
        adapter.setOnItemClickListener { _, _, position ->
            val game = games[position]
            // With no owning fragment the tap does nothing.
            _mFragment?.goGameDetail(game.gameid, game.game_type)
        }
        // Both the layout manager and the adapter are set again on each bind, so a recycled row
        // shows the new item's games.
        holder.bd.rlv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        holder.bd.rlv.adapter = adapter
    }

    class VHolder(view: View) : AbsHolder(view) {
        val bd = RecommendItemLimitDiscountBinding.bind(view)
    }
}
