/*
 * Pay response mapping JSON "data" onto a PayH5UrlBean, left null when missing.
 */
package com.sy277.app.core.data.model.pay

import com.google.gson.annotations.SerializedName
import com.sy277.app.core.data.model.BaseVo

data class PayH5UrlVo(
    @SerializedName("data")
    var data: PayH5UrlBean? = null
) : BaseVo()
