/*
 * Describes one payment option: its amount, the amount as text, currency and whether a currency
 * must be chosen.
 */
package com.sy277.app.core.data.model.pay

data class TransactionPayTypeBean(
    var name: Int = 0,
    var icon: Int = 0,
    var payType: Int = 0,
    var amount: Float = 0f,
    var amountString: String = "",
    var currency: String = "",
    var needChooseCurrency: Boolean = false,
)
