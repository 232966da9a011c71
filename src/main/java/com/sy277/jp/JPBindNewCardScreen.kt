/*
 * Builds the add-card form in Compose. Each field's text lives in state remembered by this screen,
 * and the bind button passes all five values to BankCardVM.bindCard. The view model comes from the
 * hosting activity's ViewModelProvider, so it lives as long as that activity. Choosing debit hides
 * the expiry and security-code fields but keeps their text, and that text is still passed when
 * binding.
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
import androidx.compose.material.Button
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.sy277.app.R
import com.sy277.jp.component.CardField
import com.sy277.jp.component.StatusBar
import com.sy277.jp.component.TitleBar
import com.sy277.jp.page.ExpiryRow
import com.sy277.jp.vm.BankCardVM

/**
 * The new card's form: number, debit or credit (a credit card adds expiry and security code),
 * the bank's phone; BankCardVM checks and binds it.
 */
@Composable
fun JPBindNewCardScreen() {
    // The cast requires the composable to be hosted directly by a ComponentActivity; any other
    // context makes it throw.
    val activity = LocalContext.current as ComponentActivity
    // remember keeps one lookup across recompositions.
    val vm = remember { ViewModelProvider(activity)[BankCardVM::class.java] }
    var number by remember { mutableStateOf("") }
    var credit by remember { mutableStateOf(false) }
    var date by remember { mutableStateOf("") }
    var cvn by remember { mutableStateOf("") }
    var phone by remember { mutableStateOf("") }
    Column(Modifier.fillMaxSize().background(bg)) {
        StatusBar()
        // The back action finishes the whole activity.
        TitleBar(stringResource(R.string.jp_add_card), { activity.finish() })
        CardField(stringResource(R.string.jp_card_no), number, { number = it })
        Row(Modifier.fillMaxWidth().background(white), verticalAlignment = Alignment.CenterVertically) {
            // The radio and its label both set credit, so a tap on either one switches the type.
            RadioButton(selected = !credit, onClick = { credit = false })
            Text(stringResource(R.string.jp_debit), Modifier.clickable { credit = false })
            RadioButton(selected = credit, onClick = { credit = true })
            Text(stringResource(R.string.jp_credit), Modifier.clickable { credit = true })
        }
        if (credit) {
            // The picker opens through JPBindNewCardActivity's static activity; when that is null,
            // the tap does nothing. An empty year leaves date unchanged; otherwise date becomes
            // month and year joined by a slash.
            ExpiryRow(date) {
                JPBindNewCardActivity.activity?.showDatePicker { year, month ->
                    if (year.isNotEmpty()) date = "$month/$year"
                }
            }
            CardField(stringResource(R.string.jp_cvn), cvn, { cvn = it })
        }
        CardField(stringResource(R.string.jp_phone), phone, { phone = it })
        // Nothing is checked on this screen before the call; the raw field text goes to the view
        // model.
        Button(
            onClick = { vm.bindCard(number, credit, date, cvn, phone) },
            modifier = Modifier.fillMaxWidth().padding(15.dp)
        ) { Text(stringResource(R.string.jp_bind)) }
    }
}
