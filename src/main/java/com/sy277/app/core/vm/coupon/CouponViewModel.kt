/*
 * Forwards coupon list loading, and the getCoupon request for one coupon id, to CouponRepository;
 * results arrive through the given OnNetWorkListener.
 */
package com.sy277.app.core.vm.coupon

import android.app.Application
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.coupon.CouponListVo
import com.sy277.app.core.data.repository.coupon.CouponRepository
import com.sy277.app.core.inner.OnNetWorkListener
import com.sy277.app.core.vm.BaseViewModel

class CouponViewModel(application: Application) :
    BaseViewModel<CouponRepository>(application) {



    fun getCouponData(cb: OnNetWorkListener<CouponListVo>) {
        // With a null mRepository the call is dropped and cb is never invoked.
        mRepository?.getCouponList(cb)
    }

    fun getCoupon(couponId: String, cb: OnNetWorkListener<BaseVo>) {
        mRepository?.getCoupon(couponId, cb)
    }
}
