package com.sy277.app1.model.main.recommend

/**
 * A game's coupon: status 1 can be claimed, 10 is claimed.
 */
class CouponInfoVo : java.io.Serializable {
    var coupon_id: Int? = null
    var amount: Int? = null
    var range: String? = null
    /**
     * Null or any value other than 1 and 10 means neither state.
     */
    var status: Int? = null
}
