/*
 * Builds the recommend tab's list from two requests that land independently. The search-hint
 * request writes into one shared GameSearchVo and calls notifyData, while the recommend request
 * clears the list and appends rows in a fixed order, each row class bound to its own holder in
 * createAdapter. initView and onRefresh both run getData, and the recommend request's onAfter ends
 * the refresh. Taps on the two picture plaque kinds are turned into jumps here, not in their
 * holders, and paging is off because every row comes from one response.
 */
package com.sy277.app1.core.view.main

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.R
import com.sy277.app.core.AppJumpAction
import com.sy277.app.core.data.model.game.GameSearchVo
import com.sy277.app.core.data.model.game.search.GameSearchDataVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.inner.OnNetWorkListener
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.main.holder.GameSearchItemHolder
import com.sy277.app.core.vm.main.BtGameViewModel
import com.sy277.app1.core.view.main.holder.BottomItemHolder
import com.sy277.app1.core.view.main.holder.JYItemHolder
import com.sy277.app1.core.view.main.holder.LDGameItemHolder
import com.sy277.app1.core.view.main.holder.RecommendGenreHolder
import com.sy277.app1.core.view.main.holder.RecommendTT1Holder
import com.sy277.app1.core.view.main.holder.RecommendTT2Holder
import com.sy277.app1.core.view.main.holder.RecommendTTGHolder
import com.sy277.app1.core.view.main.holder.RecommendTTHolder
import com.sy277.app1.core.view.main.holder.RecommendTypeHolder
import com.sy277.app1.model.main.recommend.BottomVo
import com.sy277.app1.model.main.recommend.CP
import com.sy277.app1.model.main.recommend.CP1
import com.sy277.app1.model.main.recommend.CP2
import com.sy277.app1.model.main.recommend.CPG
import com.sy277.app1.model.main.recommend.JYVo
import com.sy277.app1.model.main.recommend.RMFLVo
import com.sy277.app1.model.main.recommend.RecommendTypeGame
import com.sy277.app1.model.main.recommend.RecommendVo
import com.sy277.app1.model.main.recommend.TablePlaqueVo
import com.sy277.app1.model.main.recommend.YXVo

import kotlin.math.roundToInt

/**
 * The home page's recommend tab (page id 1234): the search bar, a picture carousel, game sections
 * each followed by a plaque, the genres' game pages, trade goods and the genre row. Pulled down, it loads again.
 */
class NewMainGamePageFragment : BaseListFragment<BtGameViewModel>() {
    /**
     * Kept for the fragment's whole life and re-added by every handleData, so a hint written by
     * the search callback, before or after the list is rebuilt, shows on the same row object.
     */
    private val gameSearchVo = GameSearchVo(0)

    override fun createAdapter(): BaseRecyclerAdapter<*> {
        // Each row model class maps to exactly one holder, and the built adapter is tagged with
        // this fragment under R.id.tag_fragment.
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(GameSearchVo::class.java, GameSearchItemHolder(_mActivity))
            .bind(CP::class.java, RecommendTTHolder(_mActivity))
            .bind(YXVo::class.java, LDGameItemHolder(_mActivity))
            .bind(CP1::class.java, RecommendTT1Holder(_mActivity))
            .bind(CP2::class.java, RecommendTT2Holder(_mActivity))
            .bind(CPG::class.java, RecommendTTGHolder(_mActivity))
            .bind(RecommendTypeGame::class.java, RecommendTypeHolder(_mActivity))
            .bind(JYVo::class.java, JYItemHolder(_mActivity))
            .bind(RMFLVo::class.java, RecommendGenreHolder(_mActivity))
            .bind(BottomVo::class.java, BottomItemHolder(_mActivity))
            .build().setTag(R.id.tag_fragment, this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    override fun isAddStatusBarLayout(): Boolean {
        return false
    }

    override fun getStateEventKey(): Any? {
        return null
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        // The list is complete after one recommend response, so there is no next page to load.
        setLoadingMoreEnabled(false)
        // Only CP1 and CP2 rows yield a plaque; every other row maps to null, and the tap does
        // nothing.
        mDelegateAdapter.setOnItemClickListener { _, _, data ->
            val vo = when (data) {
                is CP1 -> data.data
                is CP2 -> data.data
                else -> null
            }
            vo?.let {
                // A null param passes null into the jump bean, so the jump then rests on page_type
                // alone.
                AppJumpAction(_mActivity).jumpAction(AppBaseJumpInfoBean(it.page_type, it.param?.toJumpInfoBean()))
            }
        }
        getData()
    }

    override fun onRefresh() {
        super.onRefresh()
        // A pull-down repeats both requests, and the recommend answer replaces the whole list.
        getData()
    }

    private fun getData() {
        mViewModel?.getGameSearchData(object : OnBaseCallback<GameSearchDataVo>() {
            override fun onSuccess(data: GameSearchDataVo?) {
                // The hint changes only on an OK answer that has data; a missing title becomes an
                // empty string rather than keeping the old one.
                if (data != null && data.isStateOK && data.data != null) {
                    gameSearchVo.gameSearch = data.data?.s_best_title_show ?: ""
                    notifyData()
                }
            }
        })
        mViewModel?.getRecommendData(object : OnNetWorkListener<RecommendVo> {
            override fun onBefore() {}

            override fun onSuccess(data: RecommendVo?) {
                // A null answer is dropped silently, and a non-OK one shows the server's msg
                // without touching the current list.
                if (data == null) return
                if (data.isStateOK) {
                    handleData(data.data)
                } else {
                    ToastT.error(data.msg)
                }
            }

            override fun onFailure(msg: String?) {}

            override fun onAfter() {
                // Runs after success or failure alike, so the refresh indicator never stays on.
                refreshAndLoadMoreComplete()
            }
        })
    }

    private fun handleData(data: RecommendVo.Data?) {
        if (data == null) return
        // The list is rebuilt from scratch, so a refresh never doubles rows.
        clearData()
        addData(gameSearchVo)
        // The carousel row appears only for a non-empty slider list.
        data.slider_list?.takeIf { it.isNotEmpty() }?.let { addData(CP(it)) }
        val plaques = data.table_plaque ?: emptyList()
        // Section i is followed by plaque i. With 3 pages and 2 plaques the order is page0,
        // plaque0, page1, plaque1, page2. A page with a null list adds no section but still gets
        // its plaque.
        data.game_manage?.forEachIndexed { i, page ->
            page.list?.let { addData(YXVo(3, page.title ?: "", it, page.param)) }
            plaques.getOrNull(i)?.let { addPlaque(it) }
        }
        // These rows are added as they arrive, without wrapping.
        data.genre_games?.forEach { addData(it) }
        data.trade_list?.takeIf { it.isNotEmpty() }?.let { addData(JYVo(it)) }
        data.recommend_genre?.let { row ->
            row.list?.takeIf { it.isNotEmpty() }?.let { addData(RMFLVo(row.title ?: "", it)) }
        }
        // The end row is always last, even when every section above is missing.
        addData(BottomVo())
    }

    /** tp_type 1 and 2 are picture plaques, 3 pages its games three at a time. */
    private fun addPlaque(t: TablePlaqueVo) {
        // The type is rounded to the nearest integer first, so 2.0 matches 2. A null type or any
        // value other than 1–3 adds no row.
        when (t.tp_type?.toFloat()?.roundToInt()) {
            1 -> addData(CP1(t))
            2 -> addData(CP2(t))
            3 -> addData(CPG(t))
        }
    }
}
