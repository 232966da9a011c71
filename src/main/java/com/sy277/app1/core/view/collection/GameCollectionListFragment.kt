/*
 * The fragment fetches one collection by the id given to newInstance and builds a single, unpaged
 * list. It holds one header item, whose class depends on whether the collection has a picture,
 * then a description item, then the games. The adapter maps each item class to its holder, so the
 * class of each added item decides which row is drawn. Refresh and load-more are turned off, so
 * the list is filled once when the view is set up.
 */
package com.sy277.app1.core.view.collection

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.game.GameCollectionHeaderVo
import com.sy277.app.core.data.model.game.GameCollectionVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.game.holder.GameCollectionHeaderItemHolder
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app1.core.view.game.holder.GuideGameHolder
import com.sy277.app1.model.game.GameCollectionImageHeaderVo
import com.sy277.app1.model.game.GameCollectionNormalHeaderVo

/**
 * A game collection: its header picture, or its title when it has none (both with the back
 * button), its description, then its games.
 */
class GameCollectionListFragment : BaseListFragment<GameViewModel>() {

    override fun createAdapter(): BaseRecyclerAdapter<*> {
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(GameCollectionImageHeaderVo::class.java, GameCollectionImageHeaderItemHolder(_mActivity))
            .bind(GameCollectionNormalHeaderVo::class.java, GameCollectionNormalHeaderItemHolder(_mActivity))
            .bind(GameCollectionHeaderVo::class.java, GameCollectionHeaderItemHolder(_mActivity))
            .bind(GameInfoVo::class.java, GuideGameHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(_mActivity)

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        hideTitle()
        setPullRefreshEnabled(false)
        setLoadingMoreEnabled(false)
        // A missing argument gives id 0; no request is made while mViewModel is null.
        mViewModel?.getGameCollection(arguments?.getInt("game_list_id") ?: 0, object : OnBaseCallback<GameCollectionVo>() {
            override fun onSuccess(data: GameCollectionVo?) {
                val vo = data?.data
                // A failed state or a missing body shows the server message (or "error") and
                // leaves the list as it was.
                if (data?.isStateOK != true || vo == null) {
                    ToastT.error(data?.msg ?: "error")
                    return
                }
                // Clearing first means the list holds exactly the rows of this answer.
                clearData()
                // A null or empty pic picks the title header; e.g. pic "" with title "X" adds a
                // normal header that shows "X".
                addData(if (vo.pic.isNullOrEmpty()) GameCollectionNormalHeaderVo(vo.title) else GameCollectionImageHeaderVo(vo.pic))
                addData(GameCollectionHeaderVo(vo.description))
                // A null game list leaves only the two header rows.
                addAllData(vo.list ?: emptyList<GameInfoVo>())
                notifyData()
            }
        })
    }

    companion object {
        fun newInstance(gameListId: Int): GameCollectionListFragment {
            val fragment = GameCollectionListFragment()
            fragment.arguments = Bundle().apply { putInt("game_list_id", gameListId) }
            return fragment
        }
    }
}
