package com.sy277.app.core.data.model.community.integral

import com.sy277.app.core.data.model.BaseVo

/**
 * The points mall: the user's points and the memberships on offer.
 */
class IntegralMallListVo : BaseVo() {
    var data: DataBean? = null

    class DataBean {
        /**
         * The user's balance. A VipInfoVo can be exchanged when its integral is at most this.
         */
        var integral = 0
        var vip_list: List<VipInfoVo>? = null
    }

    /** days of membership for integral points. */
    class VipInfoVo {
        var goods_id = 0
        var days = 0
        var integral = 0
        var goods_pic: String? = null
    }
}
