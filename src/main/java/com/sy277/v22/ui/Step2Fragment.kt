/*
 * Runs the confirmation step of account cancellation. It sends the password that Step1Fragment
 * left in the companion field to DestroyUserViewModel.destroyUser. An OK response clears the local
 * user and opens Step3Fragment. A rejected response shows a toast and finishes the activity. A
 * network failure only shows a toast, leaving the screen open for another try. Cancelling or
 * popping clears the stored password.
 */
package com.sy277.v22.ui

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.core.data.model.BaseResponseVo
import com.sy277.app.core.inner.OnNetWorkListener
import com.sy277.app.databinding.FragmentStep2Binding
import com.sy277.app.model.UserInfoModel

class Step2Fragment : BaseFragment<DestroyUserViewModel>() {

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getStateEventKey(): Nothing? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_step2
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(R.string.zhuxiao)
        val binding = FragmentStep2Binding.bind(rootView)
        binding.btnNextStep.setOnClickListener {
            // Applies the same rule of more than five characters as Step1. A null password counts
            // as length 0, so the tap is silently ignored.
            if ((password?.length ?: 0) <= 5) {
                return@setOnClickListener
            }

            // A fresh view model is created on each tap.
            DestroyUserViewModel().destroyUser(password ?: "", object : OnNetWorkListener<BaseResponseVo<Any?>> {
                override fun onBefore() {

                }

                override fun onSuccess(data: BaseResponseVo<Any?>?) {
                    if (data?.isStateOK == true) {
                        // The local user is cleared only after the server reports an OK state.
                        UserInfoModel.getInstance().destroyUser()
                        startFragment(Step3Fragment())
                    } else {
                        ToastUtils.showShort(data?.msg ?: "注销失败")
                        // On rejection the whole hosting activity finishes, not just this
                        // fragment.
                        _mActivity.finish()
                    }
                }

                override fun onFailure(message: String?) {
                    ToastUtils.showShort(message ?: "注销失败")
                }

                override fun onAfter() {

                }
            })
        }
        binding.btnCancel.setOnClickListener {
            // The overridden pop clears the password before the activity finishes.
            pop()
            _mActivity?.finish()
        }
    }

    /**
     * Clears the static field so the password does not outlive this screen.
     */
    override fun pop() {
        password = null
        super.pop()
    }

    companion object {
        /**
         * A static handoff from Step1. It lives in the companion, so it persists across fragment
         * instances until pop clears it.
         */
        var password: String? = null
    }
}
