package com.sy277.app.core.data.model.coupon

/**
 * A section header of the coupon lists: 1 limited-time, 2 member offers, 3 points exchange, 4
 * weekly and 5 monthly member coupons.
 */
class CouponTitleVo(val type: Int)
