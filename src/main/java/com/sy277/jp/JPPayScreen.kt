/*
 * Lays out card payment in Compose: the order's title and amount, one radio row per saved card, a
 * row that opens card binding, and a pay button that opens a modal bottom sheet. The chosen card
 * lives in vm.card. The sheet built by UnionPayScreenContent shares that state, along with derived
 * states for the phone's last four digits and for whether the card is a credit card. The code,
 * date and security-code text are kept in state remembered here and passed to the sheet. Loading
 * of the card list is keyed to JPPayActivity.state.
 */
package com.sy277.jp

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.sy277.app.R
import com.sy277.jp.component.StatusBar
import com.sy277.jp.component.TitleBar
import com.sy277.jp.page.UnionPayScreenContent
import com.sy277.jp.page.cardText
import com.sy277.jp.vm.BankCardVM
import kotlinx.coroutines.launch

/**
 * Card pay of the order in BankCardVM.order: the saved cards (reloaded whenever the page comes
 * back, e.g. from binding a new card), then the pay sheet for the chosen card.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun JPPayScreen() {
    // The cast requires a ComponentActivity host; any other context makes it throw.
    val activity = LocalContext.current as ComponentActivity
    val vm = remember { ViewModelProvider(activity)[BankCardVM::class.java] }
    val resumed by JPPayActivity.state
    // The effect runs on the first composition, and again only when resumed takes a new value.
    LaunchedEffect(resumed) { vm.loadCards() }
    val cards by vm.cards.collectAsState()
    val cardState = vm.card.collectAsState()
    // For a phone ending in 1234, this gives "1234"; a null phone gives an empty string, and a
    // phone shorter than four characters is shown whole. It is recomputed only when the chosen
    // card changes.
    val phone4State = remember { derivedStateOf { cardState.value.phone?.takeLast(4) ?: "" } }
    // Only card_type 2 counts as credit; any other value is treated as debit.
    val isCreditCardState = remember { derivedStateOf { cardState.value.card_type == 2 } }
    val codeState = remember { mutableStateOf("") }
    val codeStrState = vm.codeStr.collectAsState()
    val dateState = remember { mutableStateOf("") }
    val cvnState = remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    // The sheet starts hidden, and only the pay button shows it.
    val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // When order is null, the title is blank and the amount shows only the currency sign.
    val order = BankCardVM.order
    ModalBottomSheetLayout(sheetState = state, sheetContent = {
        LazyColumn(
            content = UnionPayScreenContent(
                scope, state, cardState, phone4State, codeState, codeStrState, vm,
                dateState, cvnState, isCreditCardState
            )
        )
    }) {
        Column(Modifier.fillMaxSize().background(bg)) {
            StatusBar()
            TitleBar(stringResource(R.string.jp_card_pay), { activity.finish() })
            Column(Modifier.fillMaxWidth().background(white).padding(15.dp)) {
                Text(order?.title ?: "", color = black, fontSize = 14.sp)
                Text("¥${order?.amount ?: ""}", color = red, fontSize = 24.sp)
            }
            Text(stringResource(R.string.jp_pay_card), Modifier.padding(15.dp), color = black, fontSize = 14.sp)
            // Tapping the row or its radio sets vm.card, which updates the selected radio and both
            // derived states.
            cards.forEach { card ->
                Row(
                    Modifier.fillMaxWidth().background(white).clickable { vm.card.value = card },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Selection compares ids, so a reloaded card object with the same id stays
                    // selected.
                    RadioButton(selected = card.id == cardState.value.id, onClick = { vm.card.value = card })
                    Text(cardText(card), color = c2, fontSize = 14.sp)
                }
            }
            Text(
                stringResource(R.string.jp_add_card),
                Modifier.fillMaxWidth().background(white).clickable { JPBindNewCardActivity.launch(activity) }
                    .padding(15.dp),
                color = red, fontSize = 14.sp
            )
            // A chosen card with id 0 counts as no card, so only a toast is shown. show suspends,
            // so it runs in the remembered scope.
            Button(
                onClick = {
                    if (cardState.value.id == 0) ToastUtils.showShort(R.string.jp_choose_card)
                    else scope.launch { state.show() }
                },
                modifier = Modifier.fillMaxWidth().padding(15.dp)
            ) { Text(stringResource(R.string.jp_go_pay)) }
        }
    }
}
