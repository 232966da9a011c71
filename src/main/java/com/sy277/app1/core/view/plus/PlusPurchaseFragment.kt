package com.sy277.app1.core.view.plus

import android.os.Bundle
import com.lorvinix.base.AbsViewModel
import com.sy277.app.R
import com.sy277.app.base.BaseFragment
import com.sy277.app.databinding.FragmentPlusPurchaseBinding
import com.sy277.app1.core.view.dlg.PlusDialogHelper

/**
 * Buys the PLUS plan that PlusDialogHelper holds (level, price, days) with a pay type of its
 * pay_sort.
 */
class PlusPurchaseFragment : BaseFragment<AbsViewModel<*>>() {
    override fun getLayoutResId() = R.layout.fragment_plus_purchase

    override fun getContentResId() = R.id.ll_content_layout

    override fun getStateEventKey(): Any? = null

    override fun initView(state: Bundle?) {
        super.initView(state)
        showSuccess()
        initActionBackBarAndTitle(R.string.plus_purchase)
        val b = FragmentPlusPurchaseBinding.bind(rootView)
        b.tvPlan.text = getString(R.string.plus_purchase_plan, PlusDialogHelper.type, PlusDialogHelper.day)
        b.tvPrice.text = "¥${PlusDialogHelper.rmb}"
    }
}
