package com.sy277.app.core.data.model.community.task

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.tryplay.TryGameItemVo

/**
 * The task center's states (1 done today; the rookie tasks 0 to do, 1 all done), its banner and
 * the trial games.
 */
class TaskStatusVo : BaseVo() {
    var data: DataBean? = null

    class DataBean {
        var sign_status = 0
        var today_pay_status = 0
        var newbie_task_status = 0
        /**
         * The same banner type as TaskSignInfoVo's: ad_pic plus the page it opens.
         */
        var center_illustration: TaskSignInfoVo.TaskAppJumpInfoBean? = null
        var trial_count = 0
        var trial_list: List<TryGameItemVo.DataBean>? = null
    }
}
