/*
 * When invoked as a click handler, copies the level, total and expiry of the third amount_arr
 * entry (index 2) into PlusDialogHelper, then stores 2 in the shared selection state.
 */
package com.sy277.jp.page

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.model.plus.PlusPageDataVo

//游侠会员选择
internal class PlusSelectCard2Action(
    private val plusData: State<PlusPageDataVo?>,
    private val select: MutableState<Int>
): () -> Unit {
    override fun invoke() {
        val type = plusData.value?.amount_arr?.get(2)?.vip_level ?: 0
        PlusDialogHelper.setType(type)
        val rmb = plusData.value?.amount_arr?.get(2)?.total ?: 0
        PlusDialogHelper.setRmb(rmb)
        // If the page data or the entry is null, the helper gets type 0, rmb 0 and 7 days.
        val day = plusData.value?.amount_arr?.get(2)?.expiry_time ?: 7
        PlusDialogHelper.setDay(day)
        select.value = 2
    }
}
