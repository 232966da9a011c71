package com.sy277.app.core.data.model.coupon

/**
 * A member coupon row of the member coupon list.
 */
class VipCouponVo(val vo: CouponListVo.DataBean)
