package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/**
 * A titled section of games; param.genre_id, when set, links its genre in the game center.
 */
class RecommendPage {
    var title: String? = null
    /**
     * May be null. It is mutable, unlike RecommendTypeGame.list.
     */
    var list: MutableList<GameInfoVo>? = null
    /**
     * With no param or no genre_id, the section has no genre link.
     */
    var param: AppBaseJumpInfoBean.ParamBean? = null
}
