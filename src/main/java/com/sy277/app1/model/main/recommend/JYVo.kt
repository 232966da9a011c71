/*
 * Holds a list of TradeGoodInfoVo items, defaulting to an empty mutable list.
 */
package com.sy277.app1.model.main.recommend

import com.sy277.app.core.data.model.transaction.TradeGoodInfoVo

class JYVo(data: List<TradeGoodInfoVo> = mutableListOf()) {
    var data: List<TradeGoodInfoVo> = mutableListOf()

    init {
        this.data = data
    }
}
