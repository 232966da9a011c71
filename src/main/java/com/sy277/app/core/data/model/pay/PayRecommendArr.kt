/*
 * One recommended payment choice read from snake_case JSON keys.
 */
package com.sy277.app.core.data.model.pay

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys keep them; paytype_child_id fills paytypeCodeId.
 */
data class PayRecommendArr(
    @SerializedName("currency_code")
    var currencyCode: String? = "0",

    @SerializedName("paytype")
    var paytype: Int? = 0,

    @SerializedName("is_success_pay")
    var isSuccessPay: Int? = 0,

    @SerializedName("paytype_child_id")
    var paytypeCodeId: Int? = 0
)
