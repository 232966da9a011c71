/*
 * Extends BaseVo and maps the JSON "data" object to a StoreDataBean.
 */
package com.sy277.app.core.data.model.pay

import com.google.gson.annotations.SerializedName
import com.sy277.app.core.data.model.BaseVo

data class StoreDataVo(
    @SerializedName("data")
    var data: StoreDataBean? = null
) : BaseVo()
