/*
 * Adapts an RxSubscriber for a request built from the given TreeMap parameters, forwarding every
 * success response and failure message unchanged to the supplied OnNetWorkListener.
 */
package com.sy277.v22.ui

import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.inner.OnNetWorkListener
import com.sy277.app.network.rx.RxSubscriber
import java.util.TreeMap

class DestroyUserSubscriber(
    param: TreeMap<String, String>,
    private val onNetWorkListener: OnNetWorkListener<BaseResponseVo<Any>>
) :
    RxSubscriber<BaseResponseVo<Any>>(param) {

    override fun onSuccess(baseResponseVo: BaseResponseVo<Any>) {
        onNetWorkListener.onSuccess(baseResponseVo)
    }

    override fun onFailure(msg: String) {
        onNetWorkListener.onFailure(msg)
    }
}
