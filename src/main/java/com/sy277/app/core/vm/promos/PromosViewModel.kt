/*
 * Each promotion request goes unchanged to the repository held by BaseViewModel. When that
 * repository is null, the call does nothing and the listener is never called back. Results arrive
 * only through the OnNetWorkListener passed in, so no method here returns data or keeps state.
 */
package com.sy277.app.core.vm.promos

import android.app.Application

import com.sy277.app.core.data.repository.promos.PromosRepository
import com.sy277.app.core.inner.OnNetWorkListener
import com.sy277.app.core.vm.BaseViewModel
import com.sy277.app1.model.main.recommend.CouponInfoVo

/**
 * The promotion pages' view model; each call forwards to PromosRepository.
 */
class PromosViewModel(application: Application) : BaseViewModel<PromosRepository>(application) {

    fun getNewGameList(type: Int, page: Int, pagecount: Int, cb: OnNetWorkListener<*>) {
        mRepository?.getNewGameList(type, page, pagecount, cb)
    }

    fun getCoupon(coupon: CouponInfoVo, cb: OnNetWorkListener<*>) {
        mRepository?.getCoupon(coupon, cb)
    }

    fun getRebateGames(cb: OnNetWorkListener<*>) {
        mRepository?.getRebateGames(cb)
    }

    /**
     * Every argument passes through as given; no check is made on server, role name, role id or
     * remark.
     */
    fun applyRebate(gameid: Int, gameType: Int, server: String, roleName: String, roleId: String, remark: String,
                    cb: OnNetWorkListener<*>) {
        mRepository?.applyRebate(gameid, gameType, server, roleName, roleId, remark, cb)
    }

    fun getIntegralMall(cb: OnNetWorkListener<*>) {
        mRepository?.getIntegralMall(cb)
    }

    fun exchangeGoods(goodsId: Int, cb: OnNetWorkListener<*>) {
        mRepository?.exchangeGoods(goodsId, cb)
    }
}
