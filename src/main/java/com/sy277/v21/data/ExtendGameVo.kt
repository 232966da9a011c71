/*
 * Models the extend games answer: banner slides plus a nested game list, with every level
 * nullable.
 */
package com.sy277.v21.data

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.banner.BannerVo
import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * Answer of the extend games api.
 */
class ExtendGameVo : BaseVo() {
    var data: ExtendData? = null
}

class ExtendData {
    var slider_list: List<BannerVo>? = null
    var game_data: GameData? = null

    class GameData {
        var list: List<GameInfoVo>? = null
    }
}
