package com.sy277.app.core.data.model.coupon

/**
 * The tips row at the end of the member coupon list.
 */
class PlusTipsVo(val type: Int)
