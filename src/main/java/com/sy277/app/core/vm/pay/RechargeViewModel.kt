/*
 * Forwards the recharge screen's requests to RechargeRepository: loading store data, placing a
 * payment and a getPaymentDaysPtb query. Each answers through the callback it is given.
 */
package com.sy277.app.core.vm.pay

import android.app.Application
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.pay.StoreDataVo
import com.sy277.app.core.data.repository.pay.RechargeRepository
import com.sy277.app.core.inner.OnNetWorkListener
import com.sy277.app.core.inner.OnPayCallback
import com.sy277.app.core.vm.BaseViewModel

class RechargeViewModel(application: Application) :
    BaseViewModel<RechargeRepository>(application) {


    fun getPayData(listener: OnNetWorkListener<StoreDataVo>) {
        mRepository?.getPayData(listener)
    }

    fun payDo(
        wx: String, ali: String, payType: Int, paytypeCodeId: Int,
        amount: String, mCurrency: String,
        callback: OnPayCallback
    ) {
        // All seven arguments pass through unchanged and in order; with a null mRepository nothing
        // runs and callback is never called.
        mRepository?.payDo(wx, ali, payType, paytypeCodeId, amount, mCurrency, callback)
    }

    fun getPaymentDaysPtb(callback: OnNetWorkListener<BaseVo>) {
        mRepository?.getPaymentDaysPtb(callback)
    }
}
