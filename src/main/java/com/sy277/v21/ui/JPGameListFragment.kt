/*
 * Reads id and slider_id from the arguments written by newInstance, then makes one getExtendData
 * request with them. On success handleData fills the list in display order, and the item class of
 * each row selects its holder. Refresh and load-more are both off, so the list is filled once per
 * lazy init.
 */
package com.sy277.v21.ui

import android.graphics.Color
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.banner.BannerListVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.vm.main.BtGameViewModel
import com.sy277.app1.core.view.main.holder.BottomItemHolder
import com.sy277.app1.model.main.recommend.BottomVo
import com.sy277.v21.data.ExtendData
import com.sy277.v21.data.ExtendGameVo
import com.sy277.v21.data.TitleBean
import com.sy277.v21.ui.holder.JPBannerHolder
import com.sy277.v21.ui.holder.JPGameHolder

/**
 * List of extend games: a banner, then the games, then a footer row. Built through newInstance,
 * which gives its ids as arguments.
 */
class JPGameListFragment : BaseListFragment<BtGameViewModel>() {
    /**
     * Rows are matched to holders by class: BannerListVo, GameInfoVo and BottomVo each have one
     * holder. context!! throws if the fragment is detached.
     */
    override fun createAdapter(): BaseRecyclerAdapter<*> {
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(BannerListVo::class.java, JPBannerHolder(context, 0))
            .bind(GameInfoVo::class.java, JPGameHolder(context!!))
            .bind(BottomVo::class.java, BottomItemHolder(context))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(_mActivity)
    }

    override fun getStateEventKey(): Void? {
        return null
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        setLoadingMoreEnabled(false)
        setPullRefreshEnabled(false)
        mRecyclerView.setBackgroundColor(Color.parseColor("#f3f3f3"))
        val arguments = arguments
        if (arguments != null) {
            // When there are no arguments, or a key is missing, the ids stay 0 and the request is
            // still sent.
            extendId = arguments.getInt("id", 0)
            sliderId = arguments.getInt("slider_id", 0)
        }
        getData()
    }

    private fun getData() {
        mViewModel!!.getExtendData(extendId, sliderId, object : OnBaseCallback<ExtendGameVo?>() {
            override fun onSuccess(data: ExtendGameVo?) {
                // showSuccess runs only for an OK state. A failed or null response leaves the page
                // state unchanged.
                if (data?.isStateOK == true) {
                    showSuccess()
                    if (data.data != null) {
                        handleData(data.data!!)
                    }
                }
            }
        })
    }

    private fun handleData(data: ExtendData) {
        // The banner row is added before the game data is checked. notifyData runs only when a
        // game list exists, and the footer row is added only in that case too.
        addData(BannerListVo(data.slider_list, 1))
        if (data.game_data != null) {
            val list = data.game_data?.list
            if (list != null) {
                addAllData(list)
                addData(BottomVo())
                notifyData()
            }
        }
    }

    /**
     * Both ids are filled from the arguments before getData runs.
     */
    private var extendId = 0
    private var sliderId = 0
    companion object {
        fun newInstance(title: TitleBean): JPGameListFragment {
            val fragment = JPGameListFragment()
            val bundle = Bundle()
            bundle.putString("title", title.title)
            bundle.putInt("id", title.id)
            bundle.putInt("slider_id", title.sliderId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
