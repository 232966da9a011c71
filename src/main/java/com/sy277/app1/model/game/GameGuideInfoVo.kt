package com.sy277.app1.model.game

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.game.GameInfoVo

/**
 * Answer of the guide api: the guide and the game it is about.
 */
class GameGuideInfoVo : BaseVo() {
    var data: DataBean? = null

    class DataBean {
        /**
         * info is the guide, with its detail fields filled. gameinfo is the game the guide is
         * about.
         */
        var info: GameGuideItemVo? = null
        var gameinfo: GameInfoVo? = null
    }
}
