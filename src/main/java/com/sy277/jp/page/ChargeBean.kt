package com.sy277.jp.page

/**
 * The plan a PLUS card's button orders (BaseJPVM.createOrder, paid by card); payType goes with
 * the order.
 */
class ChargeBean(var vip_level: Int? = 0, var price: Int? = 0, var payType: Int = 0)

/**
 * This is one shared instance. createOrder reads its price and payType when an order is made, so
 * they must be set before that call.
 */
val viewModelChargeBean = ChargeBean()
