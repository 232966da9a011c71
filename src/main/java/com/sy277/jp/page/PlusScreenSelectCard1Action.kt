/*
 * Selection action for the first card: it loads entry 1 of the page data into the shared
 * PlusDialogHelper, defaulting to level 0, total 0 and 7 days, then sets the select state to 1.
 */
package com.sy277.jp.page

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.sy277.app1.core.view.dlg.PlusDialogHelper
import com.sy277.app1.model.plus.PlusPageDataVo

import kotlin.jvm.functions.Function0

internal class PlusScreenSelectCard1Action(
    private val plusData: State<PlusPageDataVo?>,
    private val select: MutableState<Int>
) :
    Function0<Unit> {
    override fun invoke() {
        PlusDialogHelper.apply {
            type = plusData.value?.amount_arr?.get(1)?.vip_level ?: 0
            rmb = plusData.value?.amount_arr?.get(1)?.total ?: 0
            day = plusData.value?.amount_arr?.get(1)?.expiry_time ?: 7
        }
        select.value = 1
    }
}
