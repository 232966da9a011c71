/*
 * Shows the coupon-center list. It fetches coupon data through CouponViewModel and flattens it
 * into typed rows: section titles, coupons, a banner, mall coupons or an empty placeholder. The
 * adapter then picks a holder for each row by its class. Pull-to-refresh reruns the same fetch and
 * load-more is switched off, so each fetch rebuilds the whole list. getCoupon claims one coupon,
 * checking VIP level first when asked, and refreshes after a successful claim.
 */
package com.sy277.app.core.view.coupon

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
import com.sy277.app.core.data.model.coupon.IntegralCouponVo
import com.sy277.app.core.data.model.nodata.EmptyDataVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.coupon.holder.CouponBannerHolder
import com.sy277.app.core.view.coupon.holder.CouponTitleHolder
import com.sy277.app.core.view.coupon.holder.IntegralCouponHolder
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder
import com.sy277.app.core.vm.coupon.CouponViewModel
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.jp.JPPlusActivity

class CouponListFragment : BaseListFragment<CouponViewModel>() {

    override fun getStateEventKey(): Nothing? {
        return null
    }

    /**
     * Rows are matched to holders by class, and each row type that getNetWorkData adds has a
     * binding here. The fragment itself is stored on the adapter under tag_fragment.
     */
    override fun createAdapter(): BaseRecyclerAdapter<*> {
        return BaseRecyclerAdapter.Builder<Any>()
                .bind(CouponTitleVo::class.java, CouponTitleHolder(_mActivity))
                .bind(IntegralCouponVo::class.java, IntegralCouponHolder(_mActivity))
                .bind(CouponListVo.DataBean::class.java, NewCouponItemHolder(_mActivity))
                .bind(EmptyDataVo::class.java,EmptyItemHolder(_mActivity))
                .bind(CouponListVo.CouponCenterBanner::class.java,CouponBannerHolder(_mActivity))
                .build()
                .setTag(R.id.tag_fragment, this)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(activity)
    }


    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        setPullRefreshEnabled(true)
        // With load-more off, the list holds only what a single fetch returns.
        setLoadingMoreEnabled(false)
        getNetWorkData()
    }

    override fun onLoadMore() {
        super.onLoadMore()
    }

    override fun onRefresh() {
        super.onRefresh()
        getNetWorkData()
    }

    private fun getNetWorkData() {
        viewModel?.getCouponData(object : OnBaseCallback<CouponListVo>() {
            override fun onSuccess(data: CouponListVo?) {
                // When the response is missing or not OK, nothing is cleared, so the old rows stay
                // on screen; the refresh is completed either way.
                if (data != null && data.isStateOK) {
                    // Any of these three fields may be absent, and each section below is skipped
                    // on its own when its field is absent.
                    val list = data.data?.coupon_list
                    val listMall = data.data?.coupon_list_mall
                    val bannerData = data.data?.banner_list

                    // Rows are rebuilt in a fixed order: title 1 with the coupons, then the
                    // banner, then title 3 with each mall entry wrapped in IntegralCouponVo. For
                    // example, two coupons, no banner and an empty mall list give three rows: one
                    // title and two coupons.
                    clearData()
                    if (!list.isNullOrEmpty()) {
                        addData(CouponTitleVo(1))
                        addAllData(list)
                    }
                    if (bannerData != null) {
                        addData(bannerData)
                    }

                    if (!listMall.isNullOrEmpty()) {
                        addData(CouponTitleVo(3))
                        for (data in listMall) {
                            addData(IntegralCouponVo(data))
                        }
                    }
                    // clearData ran first, so a size of 0 means none of the sections above added a
                    // row. A null adapter also counts as 0.
                    if ((mDelegateAdapter?.data?.size ?: 0) == 0) {
                        addData(EmptyDataVo())
                    }
                }
                refreshAndLoadMoreComplete()
            }
        })
    }

    /**
     * isVip turns on the VIP gate. A missing user or a vip_level of 0 shows the upgrade dialog and
     * returns before any request is made.
     */
    fun getCoupon(couponId: String?, isVip: Boolean = false) {
        if (isVip) {
            //判断是否是VIP玩家
            val userInfo = UserInfoModel.getInstance().userInfo
            if ((userInfo?.vip_level ?: 0) == 0) {
                //提示弹窗
                showPlusDialog()
                return
            }
        }
        // Null and empty ids both stop here, so the elvis below only satisfies the non-null
        // parameter type.
        if (TextUtils.isEmpty(couponId)) {
            ToastT.error(_mActivity, getS(R.string.youhuiquanbucunzai))
        } else {
            viewModel?.getCoupon(couponId ?: "", object : OnBaseCallback<BaseVo>() {
                override fun onSuccess(data: BaseVo?) {
                    if (data != null && data.isStateOK) {
                        ToastT.success(_mActivity, getS(R.string.lingquchenggong))
                        setRefresh()
                    } else {
                        // A failed response shows the server's msg when it has one and the generic
                        // failure string otherwise; a null response also gets the generic string.
                        ToastT.error(_mActivity, data?.msg ?: getS(R.string.lingqushibai))
                    }
                }
            })
        }
    }

    /**
     * The lambda passed to the dialog opens JPPlusActivity when the dialog invokes it.
     */
    private fun showPlusDialog() {
        val plusDialog = PlusDialogHelper()
        plusDialog.showNonPlusCouponDialog(_mActivity) {
            JPPlusActivity.jump(_mActivity)
        }
    }
}
