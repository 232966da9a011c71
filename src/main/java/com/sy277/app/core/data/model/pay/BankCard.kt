package com.sy277.app.core.data.model.pay

/**
 * A bank card the user bound: card_no its last four digits, card_type 1 debit or 2 credit,
 * phone the bank's masked number for it. id 0 stands for no card.
 */
class BankCard(
    var id: Int = 0,
    var bank_name: String? = null,
    var card_no: String? = null,
    var card_type: Int = 1,
    var phone: String? = null,
)
