/*
 * Holds the state behind the card pay and bind-card pages: the server's card list, the chosen card
 * (id 0 read as none) and the send-code label. loadCards fills the list and keeps the choice
 * valid. sendCode asks for a code and runs a 60-second countdown in codeStr. pay and bindCard
 * check their forms in a fixed order, post to the server, and close their page on an ok answer.
 * pay charges the order that BaseJPVM.createOrder left in the companion.
 */
package com.sy277.jp.vm

import com.blankj.utilcode.util.ToastUtils
import com.sy277.app.BaseApp
import com.sy277.app.R
import com.sy277.app.core.data.model.pay.BankCard
import com.sy277.jp.JPBindNewCardActivity
import com.sy277.jp.JPPayActivity
import com.sy277.jp.api.JPApiHelper
import com.sy277.jp.api.isOk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * The user's bank cards: listing, binding a new one, and paying the order with one (the bank's
 * code sent to the card's phone, and expiry + security code for a credit card).
 */
class BankCardVM : BaseJPVM() {
    val cards: MutableStateFlow<List<BankCard>> = MutableStateFlow(emptyList())
    val card: MutableStateFlow<BankCard> = MutableStateFlow(BankCard())
    val codeStr: MutableStateFlow<String> = MutableStateFlow(BaseApp.getS(R.string.jp_get_code))

    fun loadCards() {
        launch {
            val map = newMap()
            map["api"] = "bank_card_list"
            JPApiHelper.apiCall<List<BankCard>>(map)?.data?.let { list ->
                cards.value = list
                // The chosen card is kept while a card with its id is still listed. Otherwise the
                // first card is chosen, or an empty BankCard if the list is empty. A null answer
                // changes nothing.
                if (list.none { it.id == card.value.id }) card.value = list.firstOrNull() ?: BankCard()
            }
        }
    }

    fun sendCode(c: BankCard) {
        if (c.id == 0) return ToastUtils.showShort(R.string.jp_choose_card)
        // While the countdown runs, codeStr holds a text like "42s" rather than the idle label, so
        // further taps are ignored until it ends.
        if (codeStr.value != BaseApp.getS(R.string.jp_get_code)) return
        launch {
            val map = newMap()
            map["api"] = "bank_card_code"
            map["card_id"] = c.id.toString()
            val rr = JPApiHelper.apiCall<Any>(map)
            ToastUtils.showShort(rr?.msg ?: "")
            if (isOk(rr)) {
                // On an ok answer the label counts down from 60s to 1s, one step per second, then
                // returns to the idle label. A failed answer leaves the label idle, so the user
                // can retry at once.
                for (s in 60 downTo 1) {
                    codeStr.value = "${s}s"
                    delay(1000)
                }
                codeStr.value = BaseApp.getS(R.string.jp_get_code)
            }
        }
    }

    fun pay(code: String, date: String, cvn: String) {
        val c = card.value
        // Checks run in order, and only the first failure is toasted: no card, an empty code, then
        // for card_type 2 a missing expiry or a CVN that is not exactly three digits (for example
        // "12" or "1234").
        val tip = when {
            c.id == 0 -> R.string.jp_choose_card
            code.isBlank() -> R.string.jp_input_code
            c.card_type == 2 && date.isEmpty() -> R.string.jp_input_expiry
            c.card_type == 2 && !cvn.matches(Regex("\\d{3}")) -> R.string.jp_input_cvn
            else -> 0
        }
        if (tip != 0) return ToastUtils.showShort(tip)
        launch {
            val map = newMap()
            map["api"] = "bank_card_pay"
            map["out_trade_no"] = order?.out_trade_no ?: ""
            map["card_id"] = c.id.toString()
            map["code"] = code
            map["expiry"] = date
            map["cvn"] = cvn
            val rr = JPApiHelper.apiCall<Any>(map)
            // The toast and finish run on the main thread, and the pay page closes only on an ok
            // answer.
            withContext(Dispatchers.Main) {
                ToastUtils.showShort(rr?.msg ?: "")
                if (isOk(rr)) JPPayActivity.activity?.finish()
            }
        }
    }

    /** Checks the new card's form, then binds it; the first wrong or empty field is refused. */
    fun bindCard(number: String, isCredit: Boolean, date: String, cvn: String, phone: String) {
        val tip = when {
            // The card number must be 16 to 19 digits with no spaces, and the phone must be 11
            // digits starting with 1.
            !number.matches(Regex("\\d{16,19}")) -> R.string.jp_input_card_no
            isCredit && date.isEmpty() -> R.string.jp_input_expiry
            isCredit && !cvn.matches(Regex("\\d{3}")) -> R.string.jp_input_cvn
            !phone.matches(Regex("1\\d{10}")) -> R.string.jp_input_phone
            else -> 0
        }
        if (tip != 0) return ToastUtils.showShort(tip)
        launch {
            val map = newMap()
            map["api"] = "bank_card_bind"
            map["card_no"] = number
            // Credit is sent as "2" and anything else as "1", matching the card_type 2 checks in
            // pay and cardText.
            map["card_type"] = if (isCredit) "2" else "1"
            map["expiry"] = date
            map["cvn"] = cvn
            map["phone"] = phone
            val rr = JPApiHelper.apiCall<Any>(map)
            withContext(Dispatchers.Main) {
                ToastUtils.showShort(rr?.msg ?: "")
                if (isOk(rr)) JPBindNewCardActivity.activity?.finish()
            }
        }
    }

    companion object {
        /** The order the card pay page pays (BaseJPVM.createOrder). */
        var order: JPOrder? = null
    }
}
