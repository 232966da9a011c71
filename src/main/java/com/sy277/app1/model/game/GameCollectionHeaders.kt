package com.sy277.app1.model.game

/** A game collection's header picture (p its address). */
class GameCollectionImageHeaderVo(val p: String?)

/** A game collection's header title (p the title). */
class GameCollectionNormalHeaderVo(val p: String?)
