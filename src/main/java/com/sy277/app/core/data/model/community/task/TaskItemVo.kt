package com.sy277.app.core.data.model.community.task

import com.sy277.app.core.data.model.BaseVo

/**
 * A list of daily or rookie tasks. task_status: 0 not done, 1 done with the reward to take,
 * 10 reward taken.
 */
class TaskItemVo : BaseVo() {
    /**
     * Null when the answer has no data. Mutable, so rows can be changed in place.
     */
    var data: MutableList<DataBean>? = null

    class DataBean {
        var tid = 0
        var task_icon: String? = null
        var task_name: String? = null
        var description: String? = null
        var reward_integral = 0
        var task_status = 0
    }
}
