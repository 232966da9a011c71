package com.sy277.app.core.data.model.pay

/**
 * A picture of the top-up page's slider; tapping it opens page_type with jump_target and goods_id.
 */
data class RechargeSlider(
    var pic: String? = null,
    var page_type: String? = null,
    var jump_target: String? = null,
    var goods_id: String? = null
)
