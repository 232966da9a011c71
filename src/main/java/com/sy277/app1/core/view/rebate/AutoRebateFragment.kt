/*
 * Shows the user's rebate games, fetched again through PromosViewModel each time the page becomes
 * visible or is pulled to refresh. getData stores the answer in games, and show rebuilds every row
 * from games and the expand flag. onExpand changes only the flag and redraws from the cached
 * games, with no new fetch.
 */
package com.sy277.app1.core.view.rebate

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.rebate.RebateInfoVo
import com.sy277.app.core.data.model.rebate.RebateListVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.vm.promos.PromosViewModel
import com.sy277.app1.core.holder.rebate.RebateExpandHolder
import com.sy277.app1.core.holder.rebate.RebateGameHolder
import com.sy277.app1.model.rebate.RebateExpandVo

/**
 * The user's rebate games, loaded each time the page shows: the first FOLDED_COUNT of them, or all
 * once expanded; a game's button opens its application.
 */
class AutoRebateFragment : BaseListFragment<PromosViewModel>() {
    private var games: List<RebateInfoVo> = emptyList()
    private var expand = false

    override fun createAdapter(): BaseRecyclerAdapter<*> {
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(RebateInfoVo::class.java, RebateGameHolder(_mActivity))
            .bind(RebateExpandVo::class.java, RebateExpandHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(_mActivity)

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        // getData asks for no page, so loading more is turned off.
        setLoadingMoreEnabled(false)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        getData()
    }

    override fun onRefresh() {
        getData()
    }

    private fun getData() {
        mViewModel.getRebateGames(object : OnBaseCallback<RebateListVo>() {
            override fun onSuccess(data: RebateListVo?) {
                // A null answer or a failed state only shows the message, so the previous games
                // and rows stay on screen.
                if (data?.isStateOK != true) {
                    ToastT.error(_mActivity, data?.msg)
                    return
                }
                // Null data becomes an empty list, so show and the size check never see null.
                games = data.data ?: emptyList()
                if (games.isEmpty()) showEmptyData() else showSuccess()
                show()
            }

            // Stops the refresh indicator once the call has finished.
            override fun onAfter() {
                refreshAndLoadMoreComplete()
            }
        })
    }

    fun onExpand(expand: Boolean) {
        this.expand = expand
        show()
    }

    private fun show() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        mDelegateAdapter.clear()
        addAllData(if (expand) games else games.take(FOLDED_COUNT))
        // With 5 games, folded shows 3 games and then the expand row; with 3 or fewer games no
        // expand row is added, so expand changes nothing.
        if (games.size > FOLDED_COUNT) addData(RebateExpandVo(expand))
        notifyData()
    }

    companion object {
        const val FOLDED_COUNT = 3
    }
}
