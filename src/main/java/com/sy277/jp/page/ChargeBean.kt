package com.sy277.jp.page

/**
 * The plan a PLUS card's button buys, read by BaseJPVM.createOrder: payType 3 is card pay.
 */
class ChargeBean(var vip_level: Int? = 0, var price: Int? = 0, var payType: Int = 0)

val viewModelChargeBean = ChargeBean()
