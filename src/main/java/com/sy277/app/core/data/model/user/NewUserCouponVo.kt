package com.sy277.app.core.data.model.user

import com.sy277.app.core.data.model.BaseVo

/**
 * The new-user coupons: those on offer, or those just claimed with their total amount.
 */
class NewUserCouponVo : BaseVo() {
    var data: DataBean? = null

    /**
     * amount totals the coupons just claimed; list holds the coupons on offer or those claimed.
     */
    class DataBean {
        var amount = 0
        var list: List<ListDataBean>? = null
    }

    class ListDataBean {
        var amount = 0
        var coupon_name: String? = null
        var use_cdt: String? = null
        var range: String? = null
    }
}
