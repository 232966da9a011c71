package com.sy277.app1.core.data.model.game

import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * The "problem with this game?" row: feedback on vo or customer service.
 */
class GameProblemVo(val vo: GameInfoVo)
