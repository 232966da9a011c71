package com.sy277.app.core.dialog

import android.content.Context
import com.sy277.app.R

/**
 * The rookie task "learn about discount games": how the discount works.
 */
class TaskBottomZKDialog(context: Context?) : TaskRulesDialog(context, R.string.task_zk_title, R.string.task_zk_rules)
