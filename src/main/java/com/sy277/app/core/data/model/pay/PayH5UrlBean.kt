package com.sy277.app.core.data.model.pay

/**
 * An order paid on a web page: its number and the page.
 */
data class PayH5UrlBean(
    var out_trade_no: String? = null,
    var pay_url: String? = null
)
