/*
 * Binds a toggle row that switches between an expand label and a wrap label, and reports the
 * choice to an AutoRebateFragment host. The item's expand flag decides which label shows when the
 * row is bound. Clicks call the host's onExpand and flip both labels at once, so the row changes
 * before any rebind.
 */
package com.sy277.app1.core.holder.rebate

import android.content.Context
import android.view.View

import com.sy277.app.R
import com.sy277.app.base.holder.AbsHolder
import com.sy277.app.base.holder.AbsItemHolder
import com.sy277.app.databinding.RebateItemExpandBinding
import com.sy277.app1.core.view.rebate.AutoRebateFragment
import com.sy277.app1.model.rebate.RebateExpandVo

class RebateExpandHolder(c: Context):
    AbsItemHolder<RebateExpandVo, RebateExpandHolder.Holder>(c) {
    override fun getLayoutResId(): Int =
        R.layout.rebate_item_expand

    override fun createViewHolder(view: View): Holder {
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, item: RebateExpandVo) {
        holder.bd.apply {
            // Exactly one of the two labels is visible: expand=true shows tvWrap, false shows
            // tvExpand.
            if (item.expand) {
                tvExpand.visibility = View.GONE
                tvWrap.visibility = View.VISIBLE
            } else {
                tvExpand.visibility = View.VISIBLE
                tvWrap.visibility = View.GONE
            }
            // Click listeners are only attached when the host fragment is an AutoRebateFragment;
            // with any other host, or none, this bind leaves the labels without new listeners.
            when(val fragment=_mFragment){
                is AutoRebateFragment-> {
                    // Each click passes the new state to the fragment, true for expanding and
                    // false for wrapping, and swaps the labels locally.
                    tvExpand.setOnClickListener {
                        fragment.onExpand(true)
                        tvExpand.visibility = View.GONE
                        tvWrap.visibility = View.VISIBLE
                    }
                    tvWrap.setOnClickListener {
                        fragment.onExpand(false)
                        tvExpand.visibility = View.VISIBLE
                        tvWrap.visibility = View.GONE
                    }
                }
            }
        }
    }

    class Holder(v: View) : AbsHolder(v) {
        val bd=RebateItemExpandBinding.bind(v)
    }
}
