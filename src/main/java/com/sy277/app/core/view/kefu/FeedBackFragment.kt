/*
 * Sends the trimmed feedback text, the trimmed contact field and the stored user name through the
 * view model, and shows a logged-in user's feedback count. initView binds the views, wires the
 * commit button and asks for the count. A successful commit clears the message box and asks for
 * the count again, so the number stays current. The commit request is framed by the loading state
 * through the callback's onBefore and onAfter hooks.
 */
package com.sy277.app.core.view.kefu

import android.os.Bundle

import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.kefu.FeedBackCountVo
import com.sy277.app.core.inner.OnBaseCallback
import com.sy277.app.core.tool.ToastT
import com.sy277.app.core.vm.kefu.FeedBackViewModel
import com.sy277.app.databinding.FragmentFeedbackBinding
import com.sy277.app.model.UserInfoModel

/**
 * Feedback: a message and an optional contact, sent with the user's name; a logged-in user sees
 * how many they have sent.
 */
class FeedBackFragment : BaseFragment<FeedBackViewModel>() {
    private lateinit var vb: FragmentFeedbackBinding

    override fun getLayoutResId(): Int = R.layout.fragment_feedback

    override fun getContentResId(): Int = R.id.ll_content_layout

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(getS(R.string.yijianfankui))
        vb = FragmentFeedbackBinding.bind(rootView)
        vb.btnFeedbackCommit.setOnClickListener { commit() }
        getCount()
    }

    /**
     * Logged-out users get no request, so the count line keeps its layout text; a null data value
     * in an OK reply shows as 0.
     */
    private fun getCount() {
        if (!UserInfoModel.getInstance().isLogined) return
        mViewModel.getFeedBackCount(object : OnBaseCallback<FeedBackCountVo>() {
            override fun onSuccess(vo: FeedBackCountVo?) {
                if (vo != null && vo.isStateOK) vb.tvFeedbackCount.text = getString(R.string.feedback_count, vo.data ?: 0)
            }
        })
    }

    private fun commit() {
        val content = vb.etFeedbackContent.text.toString().trim()
        if (content.isEmpty()) {
            ToastT.warning(_mActivity, getS(R.string.qingshuruneirong))
            return
        }
        // A missing name is sent as an empty string rather than blocking the send.
        val user = UserInfoModel.getInstance().userName ?: ""
        val contact = vb.etFeedbackContact.text.toString().trim()
        mViewModel.commitFeedBack(content, user, contact, object : OnBaseCallback<BaseVo>() {
            override fun onBefore() {
                loading()
            }

            override fun onAfter() {
                loadingComplete()
            }

            override fun onSuccess(vo: BaseVo?) {
                if (vo == null) return
                if (vo.isStateOK) {
                    ToastT.success(_mActivity, vo.msg)
                    // Only the message is cleared; the contact stays filled for the next feedback.
                    vb.etFeedbackContent.text.clear()
                    getCount()
                } else {
                    ToastT.error(_mActivity, vo.msg)
                }
            }
        })
    }
}
