/*
 * Lists daily tasks in a RecyclerView through NewTaskItemAdapter, which is given this fragment by
 * setFragment so it can call showTipDialog and getTaskReward. The list is fetched in onResume
 * rather than initView, so it reloads every time the screen resumes. A successful reward claim
 * fetches the whole list again instead of changing one item.
 */
package com.sy277.app.core.view.community.task

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.community.task.TaskItemVo
import com.sy277.app.core.dialog.TaskBottomDailyDialog
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.vm.community.task.TaskViewModel
import com.sy277.app.databinding.FragmentTaskDailyBinding

class NewTaskDailyFragment : BaseFragment<TaskViewModel>() {
    var adapter: NewTaskItemAdapter? = null
    lateinit var vb: FragmentTaskDailyBinding
    override fun getLayoutResId(): Int {
        return R.layout.fragment_task_daily
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getStateEventKey(): Nothing? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.meirirenwu))

        // Bound after super.initView and showSuccess; the adapter starts with an empty list until
        // getDailyTask returns.
        vb = FragmentTaskDailyBinding.bind(rootView)
        vb.rlv.layoutManager = LinearLayoutManager(_mActivity)
        adapter = NewTaskItemAdapter(R.layout.item_task_new, ArrayList())
        vb.rlv.adapter = adapter
        adapter?.setFragment(this)
    }

    /**
     * The adapter's data is replaced only on an OK state; any other state leaves the current list
     * on screen.
     */
    private fun getDailyTask() {
        mViewModel?.getDailyTaskList(object : OnBaseCallback<TaskItemVo>() {
            override fun onSuccess(data: TaskItemVo?) {
                if (data?.isStateOK == true) {
                    adapter?.setNewData(data.data)
                }
            }
        })
    }

    fun showTipDialog(type: Int) {
        TaskBottomDailyDialog(activity, type).show()
    }

    /**
     * On an OK state the list is fetched again, so the claimed task's new state comes from the
     * server.
     */
    fun getTaskReward(tid: Int) {
        mViewModel?.getTaskReward(tid, object : OnBaseCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                if (data?.isStateOK == true) {
                    ToastT.success(getS(R.string.lingquchenggong))
                    getDailyTask()
                } else {
                    ToastT.error(data?.msg ?: getS(R.string.lingqushibai))
                }
            }
        })
    }

    /**
     * Runs on every resume, including the first one after initView, which is where the first fetch
     * happens.
     */
    override fun onResume() {
        super.onResume()
        getDailyTask()
    }

}
