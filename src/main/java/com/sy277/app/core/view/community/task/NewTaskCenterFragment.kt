/*
 * Shows a task hub screen with a pull-to-refresh layout, tiles that each open another screen
 * through FragmentHolderActivity, a points label and a button for the booking task. Task data
 * comes from TaskViewModel.getTaskCenterData and is cached in mBean, which drives the red dots and
 * then setButton. Claiming the booking reward sets the cached status to 10 and redraws through
 * setButton without fetching again. Data is fetched once in initView, again on each pull, and each
 * time the fragment becomes visible after init is set.
 */
package com.sy277.app.core.view.community.task

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.community.UserIntegralVo
import com.sy277.app.core.data.model.community.task.TaskCenterVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app.core.view.community.integral.CommunityIntegralMallFragment
import com.sy277.app.core.view.community.qa.UserQaCollapsingCenterFragment
import com.sy277.app.core.view.user.welfare.GameWelfareFragment
import com.sy277.app.core.vm.community.task.TaskViewModel
import com.sy277.app.databinding.FragmentTaskCenterNew1Binding
import com.sy277.app.model.UserInfoModel
import com.sy277.app1.core.view.game.GameBookFragment

class NewTaskCenterFragment : BaseFragment<TaskViewModel>() {
    /**
     * Bound from rootView at the start of initView, before super.initView runs, so reading it any
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bd: FragmentTaskCenterNew1Binding
    /**
     * Last task-center data that came back with an OK state; while it is null, setButton treats
     * the booking status as 0.
     */
    private var mBean: TaskCenterVo.DataBean? = null
    /**
     * Set only at the end of initView, so onSupportVisible fetches only after bd is bound and the
     * first request has been sent.
     */
    var init = false

    override fun getLayoutResId(): Int {
        return R.layout.fragment_task_center_new1
    }

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getStateEventKey(): Nothing? = null

    override fun initView(state: Bundle?) {
        bd = FragmentTaskCenterNew1Binding.bind(rootView)
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.renwuzhongxin))
        // Only onRefresh does any work; the finishRefresh call in getTaskData's onAfter stops the
        // spinner.
        bd.fresh.setOnPullListener(object: QMUIPullRefreshLayout.OnPullListener{
            override fun onMoveTarget(offset: Int) {
            }

            override fun onMoveRefreshView(offset: Int) {
            }

            override fun onRefresh() {
                getTaskData()
            }
        })
        bd.clDiary.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, NewTaskDailyFragment())
        }
        bd.clDialySign.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, NewTaskSignFragment())
        }
        bd.clComment.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, GameWelfareFragment.newInstance(0))
        }
        bd.clQa.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, UserQaCollapsingCenterFragment.newInstance())
        }
        bd.clNewUser.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, NewTaskRookieFragment())
        }
        bd.clBook.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, GameBookFragment.newInstance(0))
        }
        //积分
        if (UserInfoModel.getInstance().isLogined) {
            // A logged-in user with no userInfo or no integral still gets 0, so the label reads
            // the wodejifenmao text followed by "0".
            val integral = UserInfoModel.getInstance()?.userInfo?.integral ?: 0
            bd.tvMyIntegral.text = getS(R.string.wodejifenmao) + integral
        } else {
            bd.tvMyIntegral.text = getS(R.string.wodejifenmao) + "0"
        }

        bd.tvIntegralMall.setOnClickListener {
            FragmentHolderActivity.startFragmentInActivity(_mActivity, CommunityIntegralMallFragment())
        }
        bd.tvMyIntegral.setOnClickListener {
            // The request is sent only when checkLogin passes; a non-OK state leaves the label's
            // old text in place.
            if (checkLogin()) {
                mViewModel?.getUserIntegral(object : OnBaseCallback<UserIntegralVo>() {
                    override fun onSuccess(data: UserIntegralVo?) {
                        if (data?.isStateOK == true) {
                            val integral = data.data?.integral ?: 0
                            bd.tvMyIntegral.text = getS(R.string.wodejifenmao) + integral
                        }
                    }
                })
            }
        }

        getTaskData()
        init = true
    }

    /**
     * Dots 1 to 3 hide only when their status is exactly 1, and dot 4 hides only when the booking
     * status is 10, so any other value shows the dot, including a null booking task. The booking
     * description falls back to the default string when the booking task or its description is
     * null.
     */
    private fun getTaskData() {
        mViewModel?.getTaskCenterData(object : OnBaseCallback<TaskCenterVo>() {
            override fun onSuccess(data: TaskCenterVo?) {
                if (data?.isStateOK == true) {
                    val taskCenter = data.data
                    mBean = taskCenter
                    bd.ivDot1.visibility = if (taskCenter.sign_status == 1) View.GONE else View.VISIBLE
                    bd.ivDot2.visibility = if (taskCenter.newbie_task_status == 1) View.GONE else View.VISIBLE
                    bd.ivDot3.visibility = if (taskCenter.daily_task_status == 1) View.GONE else View.VISIBLE
                    bd.ivDot4.visibility =
                        if (taskCenter.daily_task_reserver?.task_status == 10) View.GONE else View.VISIBLE
                    bd.tvBookDes.text = taskCenter.daily_task_reserver?.description
                        ?: getS(R.string.yuyuerenyiyikuanyouxikelingqu50jifen)
                    // setButton sets ivDot4 again from the same status, which agrees with the line
                    // above for 10 and shows the dot for every other value.
                    setButton()
                }
            }

            override fun onAfter() {
                super.onAfter()
                // Placed in onAfter rather than in the OK branch of onSuccess, so stopping the
                // refresh does not depend on the response state.
                bd.fresh.finishRefresh()
            }
        })
    }

    /**
     * Booking status 1 means claimable (main colour, claims the reward), 10 means done (white on
     * gray, tapping does nothing), and any other value, including missing data, opens
     * GameBookFragment. Every branch replaces the click listener, so the previous state's action
     * cannot remain attached.
     */
    fun setButton() {
        val mainColor = ContextCompat.getColor(_mActivity, R.color.color_main)
        val gray = ContextCompat.getColor(_mActivity, R.color.c9)
        when (mBean?.daily_task_reserver?.task_status ?: 0) {
            1 -> {
                bd.ivDot4.visibility = View.VISIBLE
                bd.tvBookStatus.text = getS(R.string.lingqu)
                bd.tvBookStatus.setTextColor(mainColor)
                bd.tvBookStatus.setBackgroundResource(R.drawable.bg_shape_main_14)
                bd.tvBookStatus.setOnClickListener {
                    // The tid is read from mBean when the button is tapped; if it is missing, 0 is
                    // sent.
                    getTaskReward(mBean?.daily_task_reserver?.tid ?: 0)
                }
            }

            10 -> {
                bd.ivDot4.visibility = View.GONE
                bd.tvBookStatus.text = getS(R.string.yiwancheng)
                bd.tvBookStatus.setTextColor(Color.WHITE)
                bd.tvBookStatus.setBackgroundResource(R.drawable.bg_gray_14)
                // The empty listener replaces the claim listener, so tapping a finished task
                // cannot send another claim.
                bd.tvBookStatus.setOnClickListener { }
            }

            else -> {
                bd.ivDot4.visibility = View.VISIBLE
                bd.tvBookStatus.text = getS(R.string.quwancheng)
                bd.tvBookStatus.setTextColor(mainColor)
                bd.tvBookStatus.setBackgroundResource(R.drawable.bg_shape_main_14)
                bd.tvBookStatus.setOnClickListener {
                    FragmentHolderActivity.startFragmentInActivity(_mActivity, GameBookFragment.newInstance(0))
                }
            }
        }
    }

    /**
     * On an OK state, only the cached status is changed to 10, and setButton redraws from it
     * without a new fetch. Otherwise the server's msg is shown, or the default failure text if msg
     * is null.
     */
    fun getTaskReward(tid: Int) {
        mViewModel?.getTaskReward(tid, object : OnBaseCallback<BaseVo>() {
            override fun onSuccess(data: BaseVo?) {
                if (data?.isStateOK == true) {
                    ToastT.success(getS(R.string.lingquchenggong))
                    mBean?.daily_task_reserver?.task_status = 10
                    setButton()
                } else {
                    ToastT.error(data?.msg ?: getS(R.string.lingqushibai))
                }
            }
        })
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Fetches again each time the fragment becomes visible after setup, for example after
        // returning from one of the screens the tiles open.
        if (init) getTaskData()
    }

}
