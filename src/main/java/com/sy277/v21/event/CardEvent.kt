package com.sy277.v21.event

/**
 * A tap on a card's claim button: s is the card id, position the row's place in the list.
 */
class CardEvent(val s: String, val position: Int)
