/*
 * Builds the rows of the card pay sheet as ItemContent values: three-argument functions (scope,
 * composer, changed) that wrap a composable body. This lets them be held in ComposableLambda
 * instances and placed in a LazyColumn through the item and stickyHeader helpers. The row
 * factories take the screen's State holders and a BankCardVM instead of plain values. That way
 * each row reads current values when it composes and writes edits back: the code, expiry and CVN
 * into MutableStates, and the send-code and pay taps into the view model. Taps on the two card
 * rows only hide the bottom sheet.
 */
package com.sy277.jp.page

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.BankCard
import com.sy277.jp.JPPayActivity
import com.sy277.jp.black
import com.sy277.jp.c2
import com.sy277.jp.component.CardField
import com.sy277.jp.red
import com.sy277.jp.vm.BankCardVM
import com.sy277.jp.white
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/*
 * The rows of the card pay sheet (UnionPayScreenContent): the blocks of its
 * composableLambdaInstance calls, and the sheet's title (PaySheet.title).
 */

/** A row's block as the compiler would make it: (scope, composer, changed) running the row. */
internal class ItemContent(private val body: @Composable LazyItemScope.() -> Unit) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * A body that is already a ComposableLambda is invoked with the given scope, composer and
     * changed. Any other body is cast to the same three-argument function type and called with
     * them.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        val block: Any = body
        @Suppress("UNCHECKED_CAST")
        if (block is ComposableLambda) block.invoke(scope, composer, changed) else (block as (LazyItemScope, Composer, Int) -> Unit)(scope, composer, changed)
    }
}

internal object PaySheet {
    /**
     * The sheet title is a centred, bold, full-width text on white, held once as a
     * ComposableLambda.
     */
    val title: ComposableLambda = composableLambdaInstance(-985539822, false, ItemContent {
        Text(
            stringResource(R.string.jp_card_pay),
            Modifier.fillMaxWidth().background(white).padding(15.dp),
            color = c2, fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
        )
    })
}

/**
 * Passes a null content type and runs the held lambda with the current composer and a changed
 * value of 0. The item helper below does the same for plain items.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun LazyListScope.stickyHeader(key: Any?, content: ComposableLambda) =
    stickyHeader(key, null) { content(this, currentComposer, 0) }

internal fun LazyListScope.item(key: Any?, content: ComposableLambda) =
    item(key, null) { content(this, currentComposer, 0) }

/**
 * Joins bank name, type label and card number. card_type 2 gets the credit-card label and any
 * other value the savings-card label. For example, bank_name null, card_type 2 and card_no "6222"
 * give " 信用卡（6222）" with a leading space.
 */
internal fun cardText(card: BankCard): String =
    "${card.bank_name ?: ""} ${if (card.card_type == 2) "信用卡" else "储蓄卡"}（${card.card_no ?: ""}）"

@OptIn(ExperimentalMaterialApi::class)
internal fun CardPickerItem(scope: CoroutineScope, state: ModalBottomSheetState): ItemContent = ItemContent {
    Row(Modifier.fillMaxWidth().padding(15.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.jp_pay_card), Modifier.weight(1f), color = black, fontSize = 14.sp)
        Text(
            stringResource(R.string.jp_change_card),
            Modifier.clickable { scope.launch { state.hide() } },
            color = red, fontSize = 14.sp
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
internal fun CardFormItem(
    scope: CoroutineScope,
    state: ModalBottomSheetState,
    cardState: State<BankCard>
): ItemContent = ItemContent {
    // id 0 is read as "no card chosen" and shows the choose prompt instead of the card text.
    val card = cardState.value
    Text(
        if (card.id == 0) stringResource(R.string.jp_choose_card) else cardText(card),
        Modifier.fillMaxWidth().clickable { scope.launch { state.hide() } }.padding(15.dp),
        color = c2, fontSize = 15.sp
    )
}

internal fun PhoneItem(phone4State: State<String>): ItemContent = ItemContent {
    Text(
        stringResource(R.string.jp_code_to_phone, phone4State.value),
        Modifier.padding(horizontal = 15.dp), color = black, fontSize = 12.sp
    )
}

internal fun CodeItem(
    codeState: MutableState<String>,
    codeStrState: State<String>,
    vm: BankCardVM,
    cardState: State<BankCard>
): ItemContent = ItemContent {
    // The code field takes the free width. The label beside it shows codeStrState, which is either
    // the idle text or a countdown, and a tap sends a code for the card held at tap time.
    Row(verticalAlignment = Alignment.CenterVertically) {
        CardField(stringResource(R.string.jp_code), codeState.value, { codeState.value = it }, Modifier.weight(1f))
        Text(
            codeStrState.value,
            Modifier.clickable { vm.sendCode(cardState.value) }.padding(15.dp),
            color = red, fontSize = 14.sp
        )
    }
}

internal fun ExpiryItem(
    dateState: MutableState<String>,
    cvnState: MutableState<String>,
    isCreditCardState: State<Boolean>,
    vm: BankCardVM,
    codeState: MutableState<String>
): ItemContent = ItemContent {
    Column {
        // The expiry and CVN inputs exist only for credit cards.
        if (isCreditCardState.value) {
            ExpiryRow(dateState.value) {
                // The date picker opens only while the pay activity is open. A pick with an empty
                // year is ignored; otherwise, for example, month "08" and year "27" are stored as
                // "08/27".
                JPPayActivity.activity?.showDatePicker { year, month ->
                    if (year.isNotEmpty()) dateState.value = "$month/$year"
                }
            }
            CardField(stringResource(R.string.jp_cvn), cvnState.value, { cvnState.value = it })
        }
        // The button always passes all three values. For a debit card, date and CVN stay as they
        // are, and BankCardVM.pay checks them only for card_type 2.
        Button(
            onClick = { vm.pay(codeState.value, dateState.value, cvnState.value) },
            modifier = Modifier.fillMaxWidth().padding(15.dp)
        ) { Text(stringResource(R.string.jp_confirm_pay)) }
    }
}

/** The expiry row: its value (MM/YY), or a prompt; a tap opens the date picker. */
@Composable
internal fun ExpiryRow(date: String, pick: () -> Unit) {
    // A tap anywhere on the row opens the picker, not just on the value.
    Row(Modifier.fillMaxWidth().clickable(onClick = pick).padding(15.dp)) {
        Text(stringResource(R.string.jp_expiry), Modifier.weight(1f), color = black, fontSize = 14.sp)
        Text(date.ifEmpty { stringResource(R.string.jp_choose) }, color = c2, fontSize = 14.sp)
    }
}
