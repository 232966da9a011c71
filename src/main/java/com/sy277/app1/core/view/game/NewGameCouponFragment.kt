/*
 * Pages of new games are fetched with page and pageCount. Each answer is flattened into the
 * adapter as a date string before each change of online_time, followed by the games, and the
 * adapter draws these with a title holder and a game holder. page holds the number of the next
 * request and becomes -1 once a short page arrives, which stops load-more. Tapping a game lists
 * its coupons in a dialog; picking one claims it through the view model and marks it claimed
 * locally on success.
 */
package com.sy277.app1.core.view.game

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.game.GameListVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.vm.game.GameViewModel
import com.sy277.app1.core.view.game.holder.GameFirstTitleHolder
import com.sy277.app1.core.view.game.holder.NewGameCouponItemHolder
import com.sy277.app1.model.main.recommend.CouponInfoVo

/**
 * New games with coupons, newest first under the day they came out (GameFirstTitleHolder); a game
 * opens its coupons, and one is claimed with a tap (login first).
 */
class NewGameCouponFragment : BaseListFragment<GameViewModel>() {

    private var page = 1
    /**
     * The online_time of the last game added. It carries across pages, so a day that spans two
     * pages gets only one title row.
     */
    private var lastDay: String? = null

    override fun createAdapter(): BaseRecyclerAdapter<*> {
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(String::class.java, GameFirstTitleHolder(_mActivity))
            .bind(GameInfoVo::class.java, NewGameCouponItemHolder(_mActivity))
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(_mActivity)

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.xinyoulingquan))
        setOnItemClickListener { _, _, data ->
            if (data is GameInfoVo) showCoupons(data)
        }
        onRefresh()
    }

    override fun onRefresh() {
        page = 1
        getData()
    }

    override fun onLoadMore() {
        // Once the last page has arrived, further load-more calls do nothing.
        if (page < 0) return
        page++
        getData()
    }

    private fun getData() {
        mViewModel?.getNewGameCouponList(page, pageCount, object : OnBaseCallback<GameListVo>() {
            override fun onAfter() {
                refreshAndLoadMoreComplete()
            }

            override fun onSuccess(data: GameListVo?) {
                if (data?.isStateOK != true) {
                    ToastT.error(data?.msg ?: "error")
                    return
                }
                // A first-page answer replaces the list and forgets the last day, so the first
                // game starts a new title row unless its online_time is null.
                if (page == 1) {
                    clearData()
                    lastDay = null
                }
                val list = data.data ?: emptyList()
                list.forEach {
                    // A title is added only where online_time differs from the previous game's;
                    // e.g. days A, A, B give title A, game, game, title B, game. A null day after
                    // a dated one gives an empty title.
                    if (it.online_time != lastDay) {
                        lastDay = it.online_time
                        addData(it.online_time ?: "")
                    }
                    addData(it)
                }
                // A page shorter than pageCount, including an empty one, is taken as the last.
                if (list.size < pageCount) {
                    page = -1
                    setListNoMore(true)
                }
            }
        })
    }

    private fun showCoupons(game: GameInfoVo) {
        // A game without a coupon list opens no dialog.
        val coupons = game.coupon_list ?: return
        val rows = coupons.map {
            // Status 10 means already claimed, both for the row text here and in claim.
            getString(if (it.status == 10) R.string.xinyou_coupon_got else R.string.xinyou_coupon, it.amount ?: 0, it.range ?: "")
        }
        AlertDialog.Builder(_mActivity)
            .setTitle(game.gamename)
            .setItems(rows.toTypedArray()) { _, i -> claim(coupons[i]) }
            .show()
    }

    private fun claim(coupon: CouponInfoVo) {
        if (!checkLogin()) return
        if (coupon.status == 10) {
            ToastT.warning(getS(R.string.xinyou_coupon_claimed))
            return
        }
        // A null coupon_id is sent as 0.
        mViewModel?.getNewGameCoupon(coupon.coupon_id ?: 0, object : OnBaseCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                if (data?.isStateOK == true) {
                    // The coupon is updated in place in the game's list, so reopening the dialog
                    // shows it as claimed without reloading.
                    coupon.status = 10
                    ToastT.success(data.msg ?: "")
                } else {
                    ToastT.error(data?.msg ?: "error")
                }
            }
        })
    }
}
