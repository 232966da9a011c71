/*
 * Passes the account-closing request on to DestroyUserRepository.
 */
package com.sy277.v22.ui

import com.lorvinix.base.AbsViewModel
import com.sy277.app.BaseApp
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.inner.OnNetWorkListener

/** Closing the account; the steps' pages also make it themselves. */
class DestroyUserViewModel : AbsViewModel<DestroyUserRepository>(BaseApp.instance()) {

    /**
     * With no repository the call is skipped. The cast only changes the generic type, which is not
     * checked at runtime.
     */
    fun destroyUser(password: String, listener: OnNetWorkListener<BaseResponseVo<Any?>>) {
        @Suppress("UNCHECKED_CAST")
        mRepository?.destroyUser(password, listener as OnNetWorkListener<BaseResponseVo<Any>>)
    }
}
