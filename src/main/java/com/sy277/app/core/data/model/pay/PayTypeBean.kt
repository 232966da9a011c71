/*
 * Describes one payment option; name and icon are stored as Int, not text.
 */
package com.sy277.app.core.data.model.pay

data class PayTypeBean(
    var name: Int = 0,
    var icon: Int = 0,
    var payType: Int = 0,
    var payTypeCodeId: Int = 0,
    var isNextPage: Boolean = false, // 是否需要后续操作
    var isSuccessPay: Boolean = false, // 是否支付成功
    var isNormal: Boolean = true // 是否显示在正常列表
)
