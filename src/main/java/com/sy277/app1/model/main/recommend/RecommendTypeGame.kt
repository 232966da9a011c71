package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.game.GameInfoVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/**
 * The games of a genre, shown six to a page.
 */
class RecommendTypeGame {
    var title: String? = null
    /**
     * Starts empty rather than null. Six games fill one page.
     */
    var list: List<GameInfoVo> = mutableListOf()
    var param: AppBaseJumpInfoBean.ParamBean? = null
}
