package com.sy277.app.core.data.model.community.task

import com.sy277.app.core.data.model.BaseVo

/**
 * The new task center's entries: 1 in a status means nothing is left to do there.
 */
class TaskCenterVo : BaseVo() {
    /**
     * Non-null when the answer omits data. An explicit null from the server still overwrites it.
     */
    var data: DataBean = DataBean()

    class DataBean {
        var sign_status = 0
        var newbie_task_status = 0
        var daily_task_status = 0
        var daily_task_reserver: TaskItemVo.DataBean? = null
    }
}
