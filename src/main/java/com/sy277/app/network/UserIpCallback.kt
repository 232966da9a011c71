/*
 * Saves a successful response's non-null string body into the default MMKV store under key
 * USER_IP.
 */
package com.sy277.app.network

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.mmkv.MMKV

internal class UserIpCallback : StringCallback() {
    override fun onSuccess(response: Response<String>?) {
        response?.body()?.let {
            MMKV.defaultMMKV().encode("USER_IP", it)
        }
    }
}
