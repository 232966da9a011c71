package com.sy277.v21.event

/**
 * A tap on a card's claim button: the card's id and the row's place in the list.
 */
class CardEvent(val cardId: String, val position: Int)
