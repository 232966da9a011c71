/*
 * Fills a lazy list with a sticky header followed by five items in a fixed order, each item being
 * a composable wrapper built from state the caller supplies. The same states and view model are
 * handed to several items, so those items read and write shared values instead of keeping their
 * own copies.
 */
package com.sy277.jp.page

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance

import com.sy277.app.core.data.model.pay.BankCard
import com.sy277.jp.vm.BankCardVM

import kotlinx.coroutines.CoroutineScope

/**
 * Implementing Function1 of LazyListScope lets an instance stand in for a LazyListScope receiver
 * lambda.
 */
internal class UnionPayScreenContent(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
    private val cardState: State<BankCard>,
    private val phone4State: State<String>,
    private val codeState: MutableState<String>,
    private val codeStrState: State<String>,
    private val vm: BankCardVM,
    private val dateState: MutableState<String>,
    private val cvnState: MutableState<String>,
    private val isCreditCardState: State<Boolean>
) : Function1<LazyListScope, Unit> {
    override fun invoke(listScope: LazyListScope) {
        // A sticky header stays pinned at the top while the items below it scroll.
        listScope.stickyHeader(null, PaySheet.title)
        listScope.item(null, composableLambdaInstance(-985537954, true, CardPickerItem(scope, state)))
        listScope.item(null, composableLambdaInstance(-985536525, true, CardFormItem(scope, state, cardState)))
        listScope.item(null, composableLambdaInstance(-985535807, true, PhoneItem(phone4State)))
        // codeState is mutable and is also passed to ExpiryItem, so a change made through either
        // item shows up in both.
        listScope.item(null, composableLambdaInstance(-985534505, true, CodeItem(codeState,codeStrState,vm,cardState)))
        listScope.item(null, composableLambdaInstance(-985541331, true, ExpiryItem(dateState,cvnState,isCreditCardState,vm,codeState)))
    }
}
