package com.sy277.app.core.data.model.game;

import com.sy277.app.core.data.model.BaseVo;

/**
 * Answer of the gift card apis: the code the user took.
 */
public class GetCardInfoVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the answer has no data, so check getData() first.
         */
        private String card;

        public String getCard() {
            return card;
        }
    }
}
