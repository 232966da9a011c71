package com.sy277.app1.model.game

/**
 * The Q&A row of a game: playCount players (playCountStr as shown, e.g. "1.2万"), questionCount
 * questions, answerCount of them answered.
 */
class GameQaVo(val gameid: Int, val playCount: Int, val playCountStr: String, val questionCount: Int, val answerCount: Int)
