/*
 * Pairs an amount and currency with display text that transformStr fills in from the amount.
 */
package com.sy277.app.core.data.model.pay

data class StoreBean(
    var currency: String = "TWD",
    var amount: Int = 0,
    var amountStr: String = ""
) {
    fun transformStr() {
        // Uses integer division, so 25000 shows as 25K while 9999 stays 9999.
        amountStr = if (amount >= 10000) {
            "${amount / 1000}K"
        } else {
            "$amount"
        }
    }
}
