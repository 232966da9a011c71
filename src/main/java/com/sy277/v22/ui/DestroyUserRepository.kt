/*
 * Sends the account-closing request, with the login password, through the shared API service.
 */
package com.sy277.v22.ui

import com.lorvinix.http.rx.RxSchedulers
import com.sy277.app.config.URL
import com.sy277.app.core.data.BaseRepository
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.inner.OnNetWorkListener
import java.util.TreeMap

class DestroyUserRepository : BaseRepository() {
    //注销账号, 需登录密码
    fun destroyUser(password: String, listener: OnNetWorkListener<BaseResponseVo<Any>>) {
        // One sorted map feeds the request URL, the post body and the subscriber.
        val treeMap = TreeMap<String, String>()
        treeMap["api"] = "destroy_user"
        treeMap["password"] = password
        addDisposable(
            iApiService.postClaimData(URL.getHttpRequestApi(treeMap), createPostData(treeMap), aesKeyToken)
                .compose(RxSchedulers.io_main())
                .subscribeWith(DestroyUserSubscriber(treeMap, listener))
        )
    }
}
