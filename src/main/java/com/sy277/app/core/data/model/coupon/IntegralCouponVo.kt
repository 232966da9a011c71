package com.sy277.app.core.data.model.coupon

/**
 * A points-mall coupon row of the coupon center.
 */
class IntegralCouponVo(val vo: CouponListVo.DataBean)
