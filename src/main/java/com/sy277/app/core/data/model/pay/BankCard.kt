package com.sy277.app.core.data.model.pay

/**
 * A bank card of the union-pay sheet (bank_list); its fields come with that sheet.
 */
class BankCard
