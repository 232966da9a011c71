package com.sy277.app1.model.exchange;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/**
 * Answer of a gift-code exchange (api user_exchange_gift_code): what the code gave, one entry per
 * reward.
 */
public class ExchangeVo extends BaseVo {
    /**
     * Null when the answer has no data. One code can give several rewards, and each gets its own
     * entry.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** "integral", "vip" or "coupon". */
        private String code_type;
        private String desc;

        public String getCode_type() {
            return code_type;
        }

        public String getDesc() {
            return desc;
        }
    }
}
