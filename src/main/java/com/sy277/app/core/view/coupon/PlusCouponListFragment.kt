/*
 * Shows the member coupon list: it fetches coupon data through CouponViewModel, flattens it into
 * title, coupon, banner, empty and tips rows, and handles claim requests. The adapter is tagged
 * with this fragment so its holders can call back into it. Pull-to-refresh reloads the whole list
 * and load-more is turned off. getCoupon checks the user's VIP level when asked, checks the id,
 * asks the model to claim, and reloads on success.
 */
package com.sy277.app.core.view.coupon

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sy277.app.R
import com.sy277.app.base.BaseListFragment
import com.sy277.app.base.BaseRecyclerAdapter
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.coupon.CouponListVo
import com.sy277.app.core.data.model.coupon.CouponTitleVo
import com.sy277.app.core.data.model.coupon.PlusTipsVo
import com.sy277.app.core.data.model.coupon.VipCouponVo
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.coupon.holder.CouponBannerHolder
import com.sy277.app.core.view.coupon.holder.CouponTitleHolder
import com.sy277.app.core.view.coupon.holder.PlusCouponTipsHolder
import com.sy277.app.core.view.coupon.holder.VipCouponHolder
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder
import com.sy277.app.core.vm.coupon.CouponViewModel
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.jp.JPPlusActivity

/**
 * 会员卡券
 */
class PlusCouponListFragment:BaseListFragment<CouponViewModel>() {
    override fun createAdapter(): BaseRecyclerAdapter<*> {
        val adapter = BaseRecyclerAdapter.Builder<Any>()
            .bind(CouponTitleVo::class.java, CouponTitleHolder(_mActivity))
            .bind(VipCouponVo::class.java, VipCouponHolder(_mActivity))
            .bind(EmptyDataVo::class.java, EmptyItemHolder(_mActivity))
            .bind(CouponListVo.CouponCenterBanner::class.java, CouponBannerHolder(_mActivity))
            .bind(PlusTipsVo::class.java, PlusCouponTipsHolder(_mActivity))
            .build()
        // Holders read this tag in initView to find the fragment for claim and refresh calls.
        adapter.setTag(R.id.tag_fragment,this)
        return adapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(activity as Context)
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        setPullRefreshEnabled(true)
        // The whole list comes in one response, so there is no paging.
        setLoadingMoreEnabled(false)
        getNetWorkData()
    }

    override fun onLoadMore() {
        super.onLoadMore()
    }

    override fun onRefresh() {
        super.onRefresh()
        // Each pull refetches and rebuilds every row.
        getNetWorkData()
    }

    private fun getNetWorkData() {
        val model = getViewModel<CouponViewModel>()
        model?.getCouponData(object :OnBaseCallback<CouponListVo>(){
            override fun onSuccess(data: CouponListVo?) {
                // A null or failed response returns early, before clearData. The old list then
                // stays on screen, and only the refresh is completed.
                if (data == null || !data.isStateOK) {
                    refreshAndLoadMoreComplete()
                    return
                }

                val coupon_list_vip = data.data?.coupon_list_vip
                val coupon_list_vip_m = data.data?.coupon_list_vip_m
                val banner: CouponListVo.CouponCenterBanner? = data.data?.banner_list
                // Rows are cleared only after the response has passed the check, then rebuilt in
                // order: first section title and its coupons, banner, second section title and its
                // coupons.
                clearData()

                if(!coupon_list_vip.isNullOrEmpty()){
                    addData(CouponTitleVo(4))

                    coupon_list_vip.forEach {
                        addData(VipCouponVo(it))

                    }
                }
                if(banner != null){
                    addData(banner)
                }


                if(!coupon_list_vip_m.isNullOrEmpty()){
                    addData(CouponTitleVo(5))

                    coupon_list_vip_m.forEach {
                        addData(VipCouponVo(it))
                    }
                }
                // Counts the rows just added; only when no section or banner was added does the
                // empty placeholder go in.
                if((mDelegateAdapter?.data?.size ?: 0) == 0){
                    addData(EmptyDataVo())
                }
                // The tips row is appended in every successful case, so the list always has at
                // least one row.
                addData(PlusTipsVo(1))
                refreshAndLoadMoreComplete()
            }
        })
    }

    /**
     * isVip defaults to false, so the VIP gate runs only when a caller asks for it.
     */
    fun getCoupon(couponId: String?,isVip: Boolean = false) {
        if(isVip){
            // With no user info the level counts as 0, which shows the membership dialog instead
            // of claiming.
            val vipLv = UserInfoModel.getInstance().userInfo?.vip_level ?: 0
            if(vipLv == 0){
                showPlusDialog()
                return
            }
        }
        if (TextUtils.isEmpty(couponId)) {
            ToastT.error(_mActivity,getS(R.string.youhuiquanbucunzai))
            return
        }
        val model = getViewModel<CouponViewModel>()
        // The empty-id case already returned above, so the "" fallback is not used here.
        model?.getCoupon(couponId ?: "", object : OnBaseCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                if (data != null && data.isStateOK()) {
                    ToastT.success(_mActivity,getS(R.string.lingquchenggong))
                    // Reloads so the claimed coupon is shown with its new status.
                    setRefresh()
                } else {
                    // Prefers the server's message and falls back to a generic failure string.
                    ToastT.error(_mActivity,data?.msg ?: getS(R.string.lingqushibai))
                }
            }

        })
    }

    private fun showPlusDialog() {
        // The dialog's action opens JPPlusActivity.
        PlusDialogHelper().showNonPlusCouponDialog(_mActivity) {
            JPPlusActivity.jump(_mActivity)
        }
    }

    override fun getStateEventKey(): Void? {
        return null
    }

}
