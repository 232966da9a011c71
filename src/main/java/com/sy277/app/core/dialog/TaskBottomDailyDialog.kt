package com.sy277.app.core.dialog

import android.content.Context
import com.sy277.app.R

/**
 * How to finish a daily task; type is the task's tid (6 recharge, 7 sign-in, 8 game login).
 */
class TaskBottomDailyDialog(context: Context?, type: Int) : TaskRulesDialog(
    context,
    when (type) {
        /**
         * Any other tid falls back to the generic daily title and rules. Keep the cases of both
         * whens in step.
         */
        6 -> R.string.meirichongzhi
        7 -> R.string.meiriqiandao
        8 -> R.string.task_daily_login_title
        else -> R.string.meirirenwu
    },
    when (type) {
        6 -> R.string.task_daily_recharge_rules
        7 -> R.string.task_daily_sign_rules
        8 -> R.string.task_daily_login_rules
        else -> R.string.task_daily_rules
    }
)
