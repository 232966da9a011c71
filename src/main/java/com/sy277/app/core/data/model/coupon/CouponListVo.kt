package com.sy277.app.core.data.model.coupon

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/**
 * The coupon center: limited-time coupons, points-mall coupons, the member coupons of the week
 * and of the month, and a banner.
 */
class CouponListVo : BaseVo() {
    var data: CouponCenterData? = null

    class CouponCenterData {
        var coupon_list: List<DataBean>? = null
        var coupon_list_mall: List<DataBean>? = null
        var coupon_list_vip: List<DataBean>? = null
        var coupon_list_vip_m: List<DataBean>? = null
        var banner_list: CouponCenterBanner? = null
    }

    /**
     * One coupon. status: 1 can be claimed (from begintime, in seconds), 10 the user has it, -1 none
     * left. integral is the points price of a mall coupon, user_limit_count how often one user may
     * take it.
     */
    class DataBean {
        var coupon_id: String? = null
        var coupon_name: String? = null
        var amount = 0
        var use_cdt: String? = null
        var range: String? = null
        var status = 0
        /**
         * Seconds, like the other times in these answers.
         */
        var begintime = 0L
        var total_count = 0
        var get_count = 0
        var user_limit_count = 0
        var integral = 0
    }

    class CouponCenterBanner {
        /**
         * Empty rather than null when the answer omits list.
         */
        var list: List<BannerBean> = ArrayList()

        /**
         * Built with no jump. Parsing the answer fills its fields.
         */
        class BannerBean : AppBaseJumpInfoBean(null, null) {
            var pic: String? = null
        }
    }
}
