/*
 * Lists game guides page by page with pull-to-refresh and load-more, and opens
 * GameGuideInfoFragment for a tapped guide. page is the shared cursor: onRefresh sets it to 1,
 * onLoadMore increments it, and getData requests that page and rolls it back when the request
 * fails. The first page clears the list and may add a header of recommended guides; an empty page
 * switches load-more off until the next refresh.
 */
package com.sy277.app1.core.view.game

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app1.core.view.game.holder.GuideHeaderHolder
import com.sy277.app1.core.view.game.holder.GuideItemHolder
import com.sy277.app1.model.game.GameGuideItemVo
import com.sy277.app1.model.game.GameGuideVo
import com.sy277.app1.model.game.GuideHeaderVo

/**
 * 游戏攻略
 */
class GameGuideListFragment: BaseListFragment<GameViewModel>() {

    /**
     * 1-based page number sent with each request; only page 1 resets the list and adds the header.
     */
    private var page = 1

    override fun createAdapter(): BaseRecyclerAdapter<*> {
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(GuideHeaderVo::class.java, GuideHeaderHolder(_mActivity))
            .bind(GameGuideItemVo::class.java, GuideItemHolder(_mActivity))
            .bind(EmptyDataVo::class.java, EmptyItemHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment, this@GameGuideListFragment)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    override fun getStateEventKey(): Nothing? {
        return null
    }

    override fun isAddStatusBarLayout(): Boolean {
        return true
    }

    override fun getPageCount(): Int {
        return 12
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()

        initActionBackBarAndTitle(getS(R.string.youxigonglue))
        setPullRefreshEnabled(true)
        setLoadingMoreEnabled(true)
        // Starts with load-more open; getData closes it when a page comes back empty.
        setListNoMore(false)
        mRecyclerView.setLoadingListener(this)
        mRecyclerView.setBackgroundColor(Color.parseColor("#f8f8f8"))
        getData()
        setOnItemClickListener { _, _, data ->
            if (data is GameGuideItemVo) {
                // A missing news_id becomes 0, which opens a detail screen that loads nothing.
                startFragment(GameGuideInfoFragment.newInstance(data.news_id ?: 0))
            }
        }
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // Page is advanced before the request and rolled back if the call fails.
        page++
        getData()
    }

    override fun onRefresh() {
        super.onRefresh()
        // Re-enabled here because an earlier empty page may have switched load-more off.
        setLoadingMoreEnabled(true)
        setListNoMore(false)
        page = 1
        getData()
    }

    private fun getData() {
        mViewModel?.getGameGuideList(page, object : OnBaseCallback<GameGuideVo>() {
            override fun onSuccess(data: GameGuideVo?) {
                if (data != null && data.isStateOK) {
                    val vo = data.data
                    vo?.let { v ->
                        if (page == 1) {
                            // Clearing happens only after a successful page-1 response, so a
                            // failed refresh keeps the old rows on screen.
                            clearData()
                            val guideHeaderList = v.strategy_recommend
                            if (!guideHeaderList.isNullOrEmpty()) {
                                val header = GuideHeaderVo()
                                header.list = guideHeaderList
                                addData(header)
                            }
                        }
                        val guideList = v.list
                        if (!guideList.isNullOrEmpty()) {
                            addAllData(guideList)
                        } else {
                            // An empty or null list marks the end; load-more stays off until
                            // onRefresh turns it back on.
                            setListNoMore(true)
                            setLoadingMoreEnabled(false)
                        }
                    }
                } else {
                    // Undoes the increment from onLoadMore so the next attempt asks for the same
                    // page; page 1 is never decremented below 1.
                    if (page > 1) page--
                    ToastT.error(data?.msg ?: "error")
                }
            }

            override fun onFailure(msg: String?) {
                super.onFailure(msg)
                if (page > 1) page--
            }

            override fun onAfter() {
                super.onAfter()
                // Stops both the refresh and the load-more indicators, so neither spinner is left
                // running after the request.
                refreshAndLoadMoreComplete()
            }
        })
    }

}
