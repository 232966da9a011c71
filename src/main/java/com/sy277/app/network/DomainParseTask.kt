package com.sy277.app.network

import com.blankj.utilcode.util.ThreadUtils
import com.sy277.app.network.listener.NetworkPollingListener
import java.net.InetAddress
import java.net.UnknownHostException
import kotlin.jvm.internal.Ref

/**
 * Resolves the domain on a background thread and stores its address in ipAddress. It then reports
 * success, or moves polling on to the next index.
 */
class DomainParseTask(
    private val netWorkListener: NetworkPollingListener,
    private val index: Int,
    private val domain: Ref.ObjectRef<String>,
    private val ipAddress: Ref.ObjectRef<String>
) : ThreadUtils.Task<Boolean>() {
    override fun onSuccess(result: Boolean?) {
        if (result == true) {
            netWorkListener.onSuccess()
        } else {
            NetWorkUtils.poolDomains(index + 1, netWorkListener)
        }
    }

    /**
     * A thrown error is handled like a failed lookup, so polling goes on at the next index.
     */
    override fun onFail(t: Throwable?) {
        NetWorkUtils.poolDomains(index + 1, netWorkListener)
    }

    override fun doInBackground(): Boolean {
        try {
            val byName = InetAddress.getByName(domain.element)
            // A resolved address with no host address is stored as an empty string.
            ipAddress.element = byName?.hostAddress.orEmpty()
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            return false
        }
        return true
    }

    override fun onCancel() {

    }
}
