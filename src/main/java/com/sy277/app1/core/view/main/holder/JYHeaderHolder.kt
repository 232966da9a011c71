/*
 * Shows a JYVo as a header row holding a horizontal list of trade goods. Each bind gives the
 * RecyclerView a horizontal LinearLayoutManager and a new BaseRecyclerAdapter that maps
 * TradeGoodInfoVo items to JYItemDetailHolder, then fills it with item.data. VHolder creates the
 * binding only for a non-null view, so with a null view bd stays null and nothing is bound.
 */
package com.sy277.app1.core.view.main.holder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sy277.app.R
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.core.data.model.transaction.TradeGoodInfoVo
import com.sy277.app.databinding.RecommendHeaderJyBinding
import com.sy277.app1.model.main.recommend.JYVo

class JYHeaderHolder(c: Context) : AbsItemHolder<JYVo, JYHeaderHolder.VHolder>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.recommend_header_jy
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, item: JYVo) {
        holder.bd?.apply {
            rlv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            // Because a fresh adapter is built on each bind, no goods carry over from a previous
            // JYVo.
            val adapter = BaseRecyclerAdapter.Builder<Any>()
                .bind(TradeGoodInfoVo::class.java, JYItemDetailHolder(mContext))
                .build()
            rlv.adapter = adapter
            adapter.addAllData(item.data)
        }
    }

    class VHolder(view: View?) : AbsHolder(view) {
        val bd = if (view == null) {
            null
        } else {
            RecommendHeaderJyBinding.bind(view)
        }
    }
}
