/*
 * Models the 648 activity answer: a nullable list of games, each carrying its card id and card
 * content.
 */
package com.sy277.v21

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * Answer of the 648 activity api: the games, each with its card.
 */
class Active648Data : BaseVo() {
    var data: DataBean? = null

    class DataBean {
        var list: List<Active648Item>? = null
    }
}

class Active648Item {
    var gameid: Int? = null
    var game_type: Int? = null
    var gamename: String? = null
    var gameicon: String? = null
    var genre_str: String? = null
    var cardid: String? = null
    var cardinfo: CardInfo? = null

    class CardInfo {
        var cardcontent: String? = null
    }

    /**
     * Copies only id, type, name and icon into a GameInfoVo. A missing id or type becomes -1.
     */
    fun toGameInfo(): GameInfoVo {
        val vo = GameInfoVo()
        vo.gameid = gameid ?: -1
        vo.game_type = game_type ?: -1
        vo.gamename = gamename
        vo.gameicon = gameicon
        return vo
    }
}
