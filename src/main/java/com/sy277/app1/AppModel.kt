package com.sy277.app1

import com.sy277.app.core.data.model.coupon.CouponListVo
import com.sy277.v21.data.VideoItemBean

/**
 * Process-wide app state filled in at start-up and by the splash/config requests.
 */
object AppModel {

    /** OAID from the analytics SDK callback; empty until it arrives. */
    @Volatile
    var OAID: String = ""

    /** Google advertising id; null until looked up or when unavailable. */
    @Volatile
    var GAADID: String? = null

    /** Whether the user's IP is in mainland China; real-name checks apply only then. */
    @Volatile
    var isChinaIP: Boolean = false

    /** Whether downloading a game requires a logged-in user. */
    @Volatile
    var isDownloadNeedLogin: Boolean = false

    /** Page ids of the main tabs in display order; null or empty means the default order. */
    var frame: MutableList<Int>? = null

    /** Videos of the video tab fetched ahead; null or empty means the tab asks for page 1. */
    var videoCache: MutableList<VideoItemBean>? = null

    /** Coupons of the video tab fetched ahead; null or empty means the tab asks for them. */
    var couponCache: MutableList<CouponListVo.DataBean>? = null
}
