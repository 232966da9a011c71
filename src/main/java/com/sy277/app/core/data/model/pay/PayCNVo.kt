/*
 * Pay response mapping JSON "data" onto a PayBean, null when absent.
 */
package com.sy277.app.core.data.model.pay

import com.google.gson.annotations.SerializedName
import com.sy277.app.core.data.model.BaseVo

data class PayCNVo(
    @SerializedName("data")
    var data: PayBean? = null
) : BaseVo()
