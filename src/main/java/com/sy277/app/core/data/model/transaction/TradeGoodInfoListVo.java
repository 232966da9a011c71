package com.sy277.app.core.data.model.transaction;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * Answer of the trade list api: one page of goods.
 */
public class TradeGoodInfoListVo extends BaseVo {
    /**
     * Keeps its null default when the answer sends no data, so check before looping.
     */
    private List<TradeGoodInfoVo> data;

    public List<TradeGoodInfoVo> getData() {
        return data;
    }
}
