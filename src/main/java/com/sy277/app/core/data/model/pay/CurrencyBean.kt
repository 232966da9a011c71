/*
 * Plain currency id/name pair, defaulting to zero and an empty string.
 */
package com.sy277.app.core.data.model.pay

data class CurrencyBean(
    var id: Int = 0,
    var name: String = ""
)
