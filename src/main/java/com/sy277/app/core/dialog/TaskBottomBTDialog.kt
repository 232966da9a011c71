package com.sy277.app.core.dialog

import android.content.Context
import com.sy277.app.R

/**
 * The rookie task "learn about BT games": what a BT game is.
 */
class TaskBottomBTDialog(context: Context?) : TaskRulesDialog(context, R.string.task_bt_title, R.string.task_bt_rules)
