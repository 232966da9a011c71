package com.sy277.app.core.data.model.transaction;

import com.sy277.app.core.data.model.BaseVo;

/**
 * One good, as its detail page shows it.
 */
public class TradeGoodDetailVo extends BaseVo {
    /**
     * The same type as one row of the trade list.
     */
    private TradeGoodInfoVo data;

    public TradeGoodInfoVo getData() {
        return data;
    }
}
