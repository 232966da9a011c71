/*
 * Pay response mapping JSON "data" onto a PayUrlBean, left null when missing.
 */
package com.sy277.app.core.data.model.pay

import com.google.gson.annotations.SerializedName
import com.sy277.app.core.data.model.BaseVo

data class PayUrlVo(
    @SerializedName("data")
    var data: PayUrlBean? = null
) : BaseVo()
