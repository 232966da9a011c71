package com.sy277.app1.model.game

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app.core.data.model.jump.AppBaseJumpInfoBean

/**
 * Answer of the guide list api: a page of guides and, with every page, the recommended entries
 * shown above the list.
 */
class GameGuideVo : BaseVo() {
    var data: DataBean? = null

    class DataBean {
        /**
         * Comes with every page of the list, not only the first page.
         */
        var strategy_recommend: List<RecommendBean>? = null
        var list: List<GameGuideItemVo>? = null
    }

    /** A recommended entry: a picture that opens its jump. */
    class RecommendBean : AppBaseJumpInfoBean(null, null) {
        /**
         * This is the picture shown. A tap follows the jump fields inherited from
         * AppBaseJumpInfoBean.
         */
        var pic: String? = null
    }
}
