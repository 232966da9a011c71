package com.sy277.app.core.data.model.rebate

import com.sy277.app.core.data.model.BaseVo
import java.io.Serializable

/**
 * A game the user may apply for a rebate in; apply_id is the user's application, 0 for none.
 */
class RebateInfoVo : Serializable {
    var gameid = 0
    var game_type = 0
    var gamename: String? = null
    var gameicon: String? = null
    var max_rate = 0
    var apply_id = 0
}

/**
 * One page of rebate games; data keeps its null default when the answer sends none.
 */
class RebateListVo : BaseVo() {
    var data: List<RebateInfoVo>? = null
}
