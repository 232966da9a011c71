/*
 * Shows the last page of the steps with its content at once, no loading state. Its title bar has
 * the back arrow turned off, and its button finishes the activity that holds the steps.
 */
package com.sy277.v22.ui

import android.os.Bundle
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.databinding.FragmentStep3Binding

/** The account is closed: the user is logged out; the button closes the steps. */
class Step3Fragment : BaseFragment<DestroyUserViewModel>() {

    override fun getContentResId(): Int {
        return R.id.ll_content_layout
    }

    /**
     * The return type Nothing? allows only null, so this page gives no state-event key.
     */
    override fun getStateEventKey(): Nothing? {
        return null
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_step3
    }

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(R.string.zhuxiao, false)
        // Binds to the root view that is already inflated instead of inflating the layout again.
        FragmentStep3Binding.bind(rootView).btnFinish.setOnClickListener { _mActivity.finish() }
    }
}
