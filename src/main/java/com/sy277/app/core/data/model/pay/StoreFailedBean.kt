/*
 * Reads the "fail_pay_max" JSON field as text, defaulting to an empty string.
 */
package com.sy277.app.core.data.model.pay

import com.google.gson.annotations.SerializedName

data class StoreFailedBean(
    @SerializedName("fail_pay_max")
    var failPayMax: String? = ""
)
