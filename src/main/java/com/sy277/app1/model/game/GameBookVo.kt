package com.sy277.app1.model.game

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.game.GameAppointmentListVo

/**
 * Answer of the game booking list api: the games to book, grouped by when they come out.
 */
class GameBookVo : BaseVo() {
    var data: List<GameBookGroupVo>? = null
}

/** One group of games to book, under its time label. */
class GameBookGroupVo {
    /**
     * Named after the answer's key as it is spelled, so keep the spelling when renaming.
     */
    var time_lable: String? = null
    var list: List<GameAppointmentListVo.DataBean>? = null
}
