package com.sy277.app1.model.game

/**
 * The Q&A row of a game: p players (ps as shown, e.g. "1.2万"), q questions, a of them answered.
 */
class GameQaVo(val gameid: Int, val p: Int, val ps: String, val q: Int, val a: Int)
