package com.sy277.app.core.data.model.community.task

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/**
 * The user's sign-in record: streak, total days and the days around today.
 */
class TaskSignInfoVo : BaseVo() {
    var data: DataBean? = null

    class DataBean {
        var continued_days = 0
        var signed_days = 0
        /**
         * Empty rather than null when the answer omits sign_list.
         */
        var sign_list: MutableList<SignListBean> = ArrayList()
    }

    /**
     * is_sign: -1 missed, 0 to sign, 1 signed; is_today: 1 today, 2 a day to come, 0 a past day.
     */
    class SignListBean {
        var day_time: String? = null
        var integral = 0
        var is_sign = 0
        var is_today = 0

        /**
         * Only is_today 1 counts. 0 and 2 are past and future days.
         */
        val isToday: Boolean
            get() = is_today == 1
    }

    /**
     * A banner with its picture and the page it opens.
     */
    class TaskAppJumpInfoBean(page_type: String?, param: ParamBean?) : AppBaseJumpInfoBean(page_type, param) {
        /**
         * The banner's picture. page_type and param go to the base jump.
         */
        var ad_pic: String? = null
    }
}
