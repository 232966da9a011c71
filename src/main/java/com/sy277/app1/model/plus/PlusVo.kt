package com.sy277.app1.model.plus

import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.data.model.pay.RateBean

/**
 * One PLUS plan; amount_arr lists them by vip level (index 0 is the plain user).
 */
class PlusAmountVo(
    var vip_level: Int? = null,
    var name: String? = null,
    var total: Int? = null,
    var expiry_time: Int? = null,
    var save_money: String? = null,
)

/**
 * user_vip_center_v2: the plans, the user's PLUS state and whether the member coupon is taken
 * (get_ptb 1).
 */
class PlusPageDataVo(
    var vip_level: Int? = null,
    var vip_days: Int? = null,
    var get_ptb: Int? = null,
    var pay_sort: ArrayList<Int>? = null,
    var rate_arr: RateBean? = null,
    var amount_arr: List<PlusAmountVo?>? = null,
)

/**
 * VipActivity/init: vip_day 1 on a member day, is_vip 1 for a member, total the day's reward
 * still to take.
 */
class PlusDayBean(
    var vip_day: Int? = null,
    var is_vip: Int? = null,
    var total: String? = null,
    var amount_arr: List<PlusAmountVo?>? = null,
)

/**
 * A named subclass keeps PlusDayBean in its generic supertype, so the data type can be read from
 * the class alone without a type token.
 */
class PlusDayDataVo : BaseResponseVo<PlusDayBean>()

/**
 * A purchase record: addtime in seconds, expiry_time the days it gave, remarks the plan.
 */
class PlusRecordDataVo(
    var addtime: Long? = null,
    var expiry_time: String? = null,
    var remarks: String? = null,
)

/** vip_order_info: whether the order is paid, the member's level and days, the ad to show then. */
class PlusOrderInfoVo(
    var paid: Int? = null,
    var vip_level: Int? = null,
    var vip_days: Int? = null,
    var pay_ad: PayAdVo? = null,
)

/**
 * The ad of PlusOrderInfoVo: pic is the picture and url is its link. Either can be null.
 */
class PayAdVo(var pic: String? = null, var url: String? = null)

/** coupon_goods: a coupon pack on sale and the pay types for it. */
class CouponGoodsVo(var name: String? = null, var total: Int? = null, var pay_sort: List<Int>? = null)
