package com.sy277.app.core.data.model.community.task

/**
 * A row of the task center, built by the page: task id, icon, title and description.
 */
class TaskInfoVo(val taskId: Int, val iconRes: Int, val taskTitle: String?, val taskDescription: String?) {
    private var status = 0

    fun getTaskStatus(): Int = status

    /**
     * Returns this, so a row can be built and given its status in one expression.
     */
    fun setTaskStatus(taskStatus: Int): TaskInfoVo {
        status = taskStatus
        return this
    }
}
