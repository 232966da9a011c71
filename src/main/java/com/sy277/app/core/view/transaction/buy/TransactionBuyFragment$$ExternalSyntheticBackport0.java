package com.sy277.app.core.view.transaction.buy;

/**
 * Holds no members.
 */
public final class TransactionBuyFragment$$ExternalSyntheticBackport0 {}
