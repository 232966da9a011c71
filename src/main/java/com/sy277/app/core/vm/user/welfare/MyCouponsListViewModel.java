/*
 * Both methods hand their arguments to the repository held by BaseViewModel and return at once
 * when it is null, in which case the listener is never called.
 */
package com.sy277.app.core.vm.user.welfare;

import android.app.Application;

import com.sy277.app.core.data.repository.coupon.CouponRepository;
import com.sy277.app.core.inner.OnNetWorkListener;
import com.sy277.app.core.vm.BaseViewModel;

/**
 * The user's coupons, a page of one kind at a time, and coupons exchanged by code.
 */
public class MyCouponsListViewModel extends BaseViewModel<CouponRepository> {

    public MyCouponsListViewModel(Application application) {
        super(application);
    }

    /**
     * getMyCouponListData maps to the repository's getMyCouponList; couponListType is a string
     * passed through unchanged.
     */
    public void getMyCouponListData(int page, String couponListType, OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getMyCouponList(page, couponListType, onNetWorkListener);
    }

    public void getCouponByCode(String code, OnNetWorkListener onNetWorkListener) {
        if (mRepository == null) return;
        mRepository.getCouponByCode(code, onNetWorkListener);
    }
}
