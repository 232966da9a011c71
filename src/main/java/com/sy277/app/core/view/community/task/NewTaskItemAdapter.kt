/*
 * Binds one task row per item: it picks an icon from the item's icon code, fills in the name,
 * points and description, and shows one status control chosen by task_status. Button taps are
 * forwarded to whichever host fragment was registered through a setFragment overload. Both hosts
 * are called through null-safe calls, so only the registered one reacts.
 */
package com.sy277.app.core.view.community.task

import android.view.View
import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.community.task.TaskItemVo
import com.sy277.app.databinding.ItemTaskNewBinding

class NewTaskItemAdapter constructor(layout: Int, data: MutableList<TaskItemVo.DataBean>) :
    BaseQuickAdapter<TaskItemVo.DataBean, BaseViewHolder>(layout, data) {
    /**
     * Each setFragment overload fills one of these two fields, and the field that is never set
     * stays null.
     */
    private var mDailyFragment: NewTaskDailyFragment? = null
    private var mRookieFragment: NewTaskRookieFragment? = null
    fun setFragment(fragment: NewTaskDailyFragment) {
        mDailyFragment = fragment
    }

    fun setFragment(fragment: NewTaskRookieFragment) {
        mRookieFragment = fragment
    }

    fun getS(id: Int): String {
        // Reads the string from the adapter's context while it is attached, and falls back to
        // BaseApp.getS when there is no context.
        return mContext?.run { this.resources?.getString(id) } ?: BaseApp.getS(id)
    }

    @DrawableRes
    private fun getImage(taskIcon: String?): Int {
        // A null icon code becomes an empty string, which lands in the else branch like any
        // unknown code.
        return when (taskIcon ?: "") {
            "dt_1" -> R.mipmap.ic_task_daily_recharge
            "dt_2" -> R.mipmap.ic_task_daily_jifen
            "dt_3" -> R.mipmap.ic_task_daily_game_login
            "nt_1" -> R.mipmap.ic_task_user_icon
            "nt_2" -> R.mipmap.ic_task_user_nick
            "nt_3" -> R.mipmap.ic_task_user_real
            "nt_4" -> R.mipmap.ic_task_user_know_bt
            "nt_5" -> R.mipmap.ic_task_user_know_zk
            else -> R.mipmap.ic_task_daily_jifen
        }
    }

    override fun convert(helper: BaseViewHolder, itemData: TaskItemVo.DataBean?) {
        itemData ?: return
        val vb: ItemTaskNewBinding = ItemTaskNewBinding.bind(helper.itemView)
        vb.iv1.setImageResource(getImage(itemData.task_icon))
        vb.tv1.text = itemData.task_name ?: ""
        vb.tvJifen.text = "+" + itemData.reward_integral + getS(R.string.jifen)
        vb.tvDescription.text = itemData.description
        // All three controls are hidden first because view holders are reused, so a row recycled
        // from a claimable task would otherwise keep its button. Any status other than -1, 0, 1 or
        // 10 shows none of them.
        vb.qmuiRB1.visibility = View.GONE
        vb.btnGet.visibility = View.GONE
        vb.qmuiRB3.visibility = View.GONE
        when (itemData.task_status) {
            -1, 0 -> {
                vb.qmuiRB1.visibility = View.VISIBLE
            }
            1 -> {
                vb.btnGet.visibility = View.VISIBLE
            }
            10 -> {
                vb.qmuiRB3.visibility = View.VISIBLE
            }
        }
        vb.btnGet.setOnClickListener {
            mDailyFragment?.getTaskReward(itemData.tid)
            mRookieFragment?.getTaskReward(itemData.tid)
        }
        // The same tap does different things per host: the daily host shows a tip dialog, and the
        // rookie host navigates through goToTask.
        vb.qmuiRB1.setOnClickListener {
            mDailyFragment?.showTipDialog(itemData.tid)
            mRookieFragment?.goToTask(itemData.tid)
        }
    }
}
