package com.sy277.v21.data

import com.sy277.app.core.data.model.BaseVo
import com.sy277.app1.model.main.recommend.LimitDiscountContainerDataGameVo

/**
 * A page of new games with their coupons, or of discounted games.
 */
class NewGameListVo : BaseVo() {
    /**
     * This is null when the server sends no list; NewGameListFragment treats that as an empty
     * page.
     */
    var data: List<LimitDiscountContainerDataGameVo>? = null
}
