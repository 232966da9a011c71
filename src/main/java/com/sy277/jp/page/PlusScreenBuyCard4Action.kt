/*
 * Click action for the fourth purchase option: it loads entry 4 of the page data into the shared
 * PlusDialogHelper, then opens PlusPurchaseFragment in the current JPPlusActivity.
 */
package com.sy277.jp.page

import androidx.compose.runtime.State

import com.sy277.app.core.view.FragmentHolderActivity
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.core.view.plus.PlusPurchaseFragment
import com.sy277.app1.model.plus.PlusPageDataVo
import com.sy277.jp.JPPlusActivity

import kotlin.jvm.functions.Function0

internal class PlusScreenBuyCard4Action (
    private val plusData: State<PlusPageDataVo?>,
) :
    Function0<Unit> {
    override fun invoke() {
        PlusDialogHelper.apply {
            // A missing page, list or entry falls back to level 0, total 0 and 7 days.
            type = plusData.value?.amount_arr?.get(4)?.vip_level ?: 0
            rmb = plusData.value?.amount_arr?.get(4)?.total ?: 0
            day = plusData.value?.amount_arr?.get(4)?.expiry_time ?: 7
        }

        // With no activity, the helper is still updated but nothing opens.
        JPPlusActivity.activity?.let {
            FragmentHolderActivity.startFragmentInActivity(it,PlusPurchaseFragment())
        }
    }
}
