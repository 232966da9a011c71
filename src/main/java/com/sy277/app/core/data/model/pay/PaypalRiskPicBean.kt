/*
 * Picture entry with two Int type codes plus nullable local path, HTTP URL and pic_id.
 */
package com.sy277.app.core.data.model.pay

data class PaypalRiskPicBean(
    var type: Int = 0,

    var imageType: Int = 0,

    var localUrl: String? = null, //本地文件Path

    var httpUrl: String? = null,

    var pic_id: String? = null
)
