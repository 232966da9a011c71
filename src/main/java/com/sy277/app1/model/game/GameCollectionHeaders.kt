package com.sy277.app1.model.game

/** A game collection's header picture (pic its address). */
class GameCollectionImageHeaderVo(val pic: String?)

/** A game collection's header title. */
class GameCollectionNormalHeaderVo(val title: String?)
