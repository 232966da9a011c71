package com.sy277.app.core.data.model.pay

/**
 * The store's exchange rates: CNY for one unit of each currency (X_CNY), as rate_arr sends them.
 */
data class RateBean(
    var TWD_CNY: Double = 0.0,
    var USD_CNY: Double = 0.0,
    var MYR_CNY: Double = 0.0
)
