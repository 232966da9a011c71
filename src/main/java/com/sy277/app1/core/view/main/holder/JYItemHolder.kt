/*
 * Binds a JYVo into a section with a horizontal list of trade goods and a more link. As in
 * JYHeaderHolder, each bind sets a horizontal LinearLayoutManager, builds a new adapter that maps
 * TradeGoodInfoVo to JYItemDetailHolder and loads item.data. tvMore then opens
 * TransactionMainFragment through FragmentHolderActivity. With a null view, bd is null and binding
 * is skipped.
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
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.transaction.TransactionMainFragment
import com.sy277.app.databinding.RecommendItemJyBinding
import com.sy277.app1.model.main.recommend.JYVo

class JYItemHolder(c: Context) : AbsItemHolder<JYVo, JYItemHolder.VHolder>(c) {
    override fun getLayoutResId(): Int {
        return R.layout.recommend_item_jy
    }

    override fun createViewHolder(view: View?): VHolder {
        return VHolder(view)
    }

    override fun onBindViewHolder(holder: VHolder, item: JYVo) {
        holder.bd?.apply {
            rlv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            val adapter =
                BaseRecyclerAdapter.Builder<Any>()
                    .bind(TradeGoodInfoVo::class.java, JYItemDetailHolder(mContext))
                    .build()
            rlv.adapter = adapter
            // The adapter is new on every bind, so the row shows only this JYVo's goods.
            adapter.addAllData(item.data)
            // The listener is set again on each bind, replacing the earlier one.
            tvMore.setOnClickListener {
                FragmentHolderActivity.startFragmentInActivity(
                    mContext,
                    TransactionMainFragment()
                )
            }
        }
    }

    class VHolder(view: View?) : AbsHolder(view) {
        val bd = if (view == null) {
            null
        } else {
            RecommendItemJyBinding.bind(view)
        }
    }
}
