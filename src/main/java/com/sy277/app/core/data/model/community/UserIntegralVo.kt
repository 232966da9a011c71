package com.sy277.app.core.data.model.community

import com.sy277.app.core.data.model.BaseVo

/**
 * The user's current points, as the server has them.
 */
class UserIntegralVo : BaseVo() {
    var data: DataBean? = null

    class DataBean {
        /**
         * 0 when the server sends no integral.
         */
        var integral = 0
    }
}
