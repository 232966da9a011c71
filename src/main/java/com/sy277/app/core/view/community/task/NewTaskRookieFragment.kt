/*
 * Shows the list of beginner tasks. initView builds the list and registers the fragment with the
 * adapter, and onResume then loads the tasks, so the list reloads each time the screen returns to
 * view. The adapter calls goToTask and getTaskReward back from row taps. Each successful reward
 * claim fetches the list again so that task statuses update.
 */
package com.sy277.app.core.view.community.task

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.community.task.TaskItemVo
import com.sy277.app.core.dialog.TaskBottomBTDialog
import com.sy277.app.core.dialog.TaskBottomZKDialog
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.user.UserInfoFragment
import com.sy277.app.core.vm.community.task.TaskViewModel
import com.sy277.app.databinding.FragmentTaskRookieBinding

class NewTaskRookieFragment : BaseFragment<TaskViewModel>() {
    override fun getStateEventKey(): Void? = null
    lateinit var vb: FragmentTaskRookieBinding
    var adapter: NewTaskItemAdapter? = null
    override fun getLayoutResId(): Int = R.layout.fragment_task_rookie


    /**
     * The adapter is created here and not in onResume, so it exists before the first load, and
     * later loads only replace its data.
     */
    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.xinshourenwu))
        vb = FragmentTaskRookieBinding.bind(getRootView())
        vb.rlv.layoutManager = LinearLayoutManager(_mActivity)
        adapter = NewTaskItemAdapter(R.layout.item_task_new, ArrayList())
        vb.rlv.adapter = adapter
        adapter?.setFragment(this)
    }

    /**
     * The rows are replaced only when the response is non-null and its state is OK. Otherwise the
     * current rows stay as they are and no message is shown.
     */
    private fun getRookieTask() {
        mViewModel?.getTaskNewData(object : OnBaseCallback<TaskItemVo>() {
            override fun onSuccess(data: TaskItemVo?) {
                data?.let {
                    if (it.isStateOK) {
                        adapter?.setNewData(it.data)
                    }
                }
            }
        })
    }

    /**
     * Ids 1 to 3 open the user info screen. Ids 4 and 5 claim the reward at once and show their
     * dialog; for example, tid 4 calls getKnowReward(4) and then shows TaskBottomBTDialog. Any
     * other id does nothing.
     */
    fun goToTask(tid: Int) {
        when (tid) {
            1, 2, 3 -> {
                startFragment(UserInfoFragment())
            }
            4 -> {
                getKnowReward(tid)
                TaskBottomBTDialog(activity).show()
            }
            5 -> {
                getKnowReward(tid)
                TaskBottomZKDialog(activity).show()
            }
        }
    }

    fun getTaskReward(tid: Int) {
        mViewModel?.getTaskReward(tid, object : OnBaseCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                if (data?.isStateOK == true) {
                    ToastT.success(getS(R.string.lingquchenggong))
                    getRookieTask()
                } else {
                    // The server's message is shown when there is one, and the generic failure
                    // text when the response or its msg is null.
                    ToastT.error(data?.msg ?: getS(R.string.lingqushibai))
                }
            }
        })
    }

    /**
     * This follows the same success and failure handling as getTaskReward, but it goes through
     * getKnowTaskReward.
     */
    fun getKnowReward(tid: Int) {
        mViewModel?.getKnowTaskReward(tid, object : OnBaseCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                if (data?.isStateOK == true) {
                    ToastT.success(getS(R.string.lingquchenggong))
                    getRookieTask()
                } else {
                    ToastT.error(data?.msg ?: getS(R.string.lingqushibai))
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloading here also refreshes the list after returning from UserInfoFragment.
        getRookieTask()
    }

    override fun getContentResId(): Int = R.id.ll_content_layout
}
