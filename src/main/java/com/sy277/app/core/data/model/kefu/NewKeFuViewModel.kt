/*
 * A thin view model that forwards two requests to its NewKeFuRepository and delivers the results
 * through the caller's OnNetWorkListener.
 */
package com.sy277.app.core.data.model.kefu

import android.app.Application

import com.lorvinix.base.AbsViewModel
import com.sy277.app.core.data.repository.kefu.NewKeFuRepository
import com.sy277.app.core.inner.OnNetWorkListener

class NewKeFuViewModel(application: Application) :
    AbsViewModel<NewKeFuRepository>(application) {
    /**
     * If mRepository is null, the call is silently dropped and the listener is never invoked.
     */
    fun getKefuInfo(onNetWorkListener: OnNetWorkListener<NewKefuInfoDataVo>) {
        if (mRepository != null) {
            mRepository.getKefuInfo(onNetWorkListener)
        }
    }
    /**
     * The listener's type argument is a wildcard, so the result type is not checked here.
     */
    fun getVipKefuInfo(onNetWorkListener: OnNetWorkListener<*>){
        if (mRepository != null) {
            mRepository.getVipKefuInfo(onNetWorkListener)
        }
    }
}
