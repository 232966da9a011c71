/*
 * Lists either new games with coupons or discounted games; the type argument picks both the row
 * holder and the title. Pages load through PromosViewModel.getNewGameList: refresh restarts at
 * page 1, load more asks for the next page, and a short page ends loading. Coupon claims need
 * login, send one request per coupon, and update the rows once every answer is in.
 */
package com.sy277.v21.ui

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.vm.promos.PromosViewModel
import com.sy277.app1.core.view.game.holder.LimitDiscountItemHolder
import com.sy277.app1.model.main.recommend.CouponInfoVo
import com.sy277.app1.model.main.recommend.LimitDiscountContainerDataGameVo
import com.sy277.v21.data.NewGameListVo
import com.sy277.v21.ui.holder.NewGameFreeHolder

/**
 * New games with their coupons (TYPE_FREE; a coupon, or all of a game's, is claimed after login)
 * or discounted games (TYPE_DISCOUNT), a page at a time.
 */
class NewGameListFragment : BaseListFragment<PromosViewModel>() {
    private var page = 1

    /**
     * The type comes from the arguments set by newInstance; with no arguments it is TYPE_FREE.
     */
    private val type get() = arguments?.getInt("type", TYPE_FREE) ?: TYPE_FREE

    override fun createAdapter(): BaseRecyclerAdapter<*> {
        // Both holders bind the same item class, and the fragment is attached to the adapter under
        // R.id.tag_fragment.
        val holder = if (type == TYPE_FREE) NewGameFreeHolder(_mActivity) else LimitDiscountItemHolder(_mActivity)
        return BaseRecyclerAdapter.Builder<Any>()
            .bind(LimitDiscountContainerDataGameVo::class.java, holder)
            .build()
            .setTag(R.id.tag_fragment, this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(_mActivity)

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        initActionBackBarAndTitle(if (type == TYPE_FREE) R.string.xinyousongquan else R.string.xianshizhekou)
        showSuccess()
        getData()
    }

    override fun onRefresh() {
        page = 1
        getData()
    }

    override fun onLoadMore() {
        page++
        getData()
    }

    private fun getData() {
        mViewModel.getNewGameList(type, page, pageCount, object : OnBaseCallback<NewGameListVo>() {
            override fun onSuccess(data: NewGameListVo?) {
                if (data?.isStateOK != true) {
                    ToastT.error(_mActivity, data?.msg)
                    return
                }
                // The list is cleared only when a page-1 answer succeeds, so a failed refresh
                // keeps the old rows. A page shorter than pageCount, for example 7 of 12, marks
                // the end.
                if (page == 1) clearData()
                val list = data.data ?: emptyList()
                addAllData(list)
                notifyData()
                setListNoMore(list.size < pageCount)
            }

            override fun onAfter() {
                // Runs after success and failure alike, so the refresh or load-more spinner stops
                // either way.
                refreshAndLoadMoreComplete()
            }
        })
    }

    fun getCoupon(coupon: CouponInfoVo, position: Int) {
        if (!checkLogin()) return
        // Status 10 is what a successful claim sets below, so a coupon that is already taken is
        // only reported, not sent again.
        if (coupon.status == 10) {
            ToastT.normal(_mActivity, getS(R.string.yilingqu))
            return
        }
        claim(listOf(coupon))
    }

    fun getAllCoupon(item: LimitDiscountContainerDataGameVo, position: Int) {
        if (!checkLogin()) return
        // Only coupons with status 1 are sent. A null coupon list returns at once, and an empty
        // filtered list sends nothing and shows no toast.
        claim(item.coupon_list?.filter { it.status == 1 } ?: return)
    }

    /** Claims the coupons one by one; after the last answer the rows show their new state. */
    private fun claim(coupons: List<CouponInfoVo>) {
        // left counts outstanding answers, and failure keeps the last error message, if any.
        var left = coupons.size
        var failure: String? = null
        coupons.forEach { c ->
            mViewModel.getCoupon(c, object : OnBaseCallback<BaseVo>() {
                override fun onSuccess(data: BaseVo?) {
                    // A success marks the coupon as 10 in place; the rows show this after
                    // notifyData.
                    if (data?.isStateOK == true) c.status = 10 else failure = data?.msg
                }

                override fun onFailure(msg: String?) {
                    failure = msg
                }

                override fun onAfter() {
                    // Each answer counts left down, and only the last one refreshes the rows and
                    // shows a single toast. For example, with three coupons where the second
                    // fails, after the third answer coupons one and three show as taken and the
                    // second's message is shown.
                    if (--left > 0) return
                    notifyData()
                    if (failure == null) ToastT.success(_mActivity, R.string.lingquchenggong) else ToastT.error(_mActivity, failure)
                }
            })
        }
    }

    companion object {
        const val TYPE_FREE = 1
        const val TYPE_DISCOUNT = 2

        fun newInstance(type: Int): NewGameListFragment {
            val fragment = NewGameListFragment()
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }
}
