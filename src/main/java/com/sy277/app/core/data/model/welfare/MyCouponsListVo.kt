package com.sy277.app.core.data.model.welfare

import com.sy277.app.core.data.model.BaseVo

/**
 * One page of the user's coupons of one kind (unused, used or expired).
 */
class MyCouponsListVo : BaseVo() {
    var data: List<DataBean>? = null

    class DataBean {
        var coupon_name: String? = null
        /**
         * A float, so a coupon may be worth a fraction, e.g. 5.5; it stays 0f when not sent.
         */
        var amount = 0f
        var use_cdt: String? = null
        var range: String? = null
        var expiry: String? = null
        /** The game the coupon is for, 0 for any game. */
        var gameid = 0
        var game_type = 0
        /** 0 unused, 1 used, 2 expired. */
        var status = 0
    }
}
