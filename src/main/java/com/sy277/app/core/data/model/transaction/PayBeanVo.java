package com.sy277.app.core.data.model.transaction;

import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.user.PayInfoVo;

/**
 * The order for a traded good: as PayInfoVo's, plus the pay page of the web channels (pay_url).
 */
public class PayBeanVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Extends PayInfoVo.DataBean, so pay_str, out_trade_no and version read as for a platform-coin
     * order; pay_url adds the web page.
     */
    public static class DataBean extends PayInfoVo.DataBean {
        private String pay_url;

        public String getPay_url() {
            return pay_url;
        }
    }
}
