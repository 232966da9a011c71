/*
 * Runs the first step of account cancellation. It reads the typed login password, rejects short
 * input, stores the password in Step2Fragment's companion field and then opens Step2Fragment.
 */
package com.sy277.v22.ui

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.databinding.FragmentStep1Binding

class Step1Fragment : BaseFragment<DestroyUserViewModel>() {

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    override fun getStateEventKey(): Nothing? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_step1
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(R.string.zhuxiao)
        val binding = FragmentStep1Binding.bind(rootView)
        binding.btnSure.setOnClickListener {
            val password = binding.etVerifyCode.text.toString().trim()
            // After trimming, five or fewer characters are refused, for example "abcde" fails and
            // "abcdef" passes, so the isEmpty check adds nothing beyond the length test.
            if (password.isEmpty() || password.length <= 5) {
                ToastUtils.showShort("请输入登录密码")
                return@setOnClickListener
            }

            // Must be set before startFragment, since Step2Fragment reads this static field when
            // its button is tapped.
            Step2Fragment.password = password
            startFragment(Step2Fragment())
        }
    }
}
