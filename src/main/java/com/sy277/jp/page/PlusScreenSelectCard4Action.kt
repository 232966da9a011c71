/*
 * Selection action for the fourth card: it loads entry 4 of the page data into PlusDialogHelper,
 * defaulting to level 0, total 0 and 7 days, then updates the select state.
 */
package com.sy277.jp.page

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.model.plus.PlusPageDataVo

import kotlin.jvm.functions.Function0

internal class PlusScreenSelectCard4Action (
    private val plusData: State<PlusPageDataVo?>,
    private val select: MutableState<Int>
) :
    Function0<Unit> {
    override fun invoke() {
        PlusDialogHelper.apply {
            type = plusData.value?.amount_arr?.get(4)?.vip_level ?: 0
            rmb = plusData.value?.amount_arr?.get(4)?.total ?: 0
            day = plusData.value?.amount_arr?.get(4)?.expiry_time ?: 7
        }
        // Writing 3 into the select state recomposes every composable that reads it.
        select.value = 3
    }
}
